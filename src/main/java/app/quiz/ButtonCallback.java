/*
 * One callback that reports which Button the player picked for a hint.
 */
package app.quiz;

import android.widget.Button;

/**
 * Told by WordPuzzleView when the player has picked a letter or word button for a hint.
 */
public interface ButtonCallback {
    void onSelectionDone(Button button);
}
