/*
 * Two callbacks that report whether the player's filled answer was right.
 */
package app.quiz;

/**
 * Told by WordPuzzleView whether a filled answer is right.
 */
public interface HintCallback {
    void onWrongGuess();

    void onCorrectGuess();
}
