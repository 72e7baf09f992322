/*
 * Holds a session's context and level. activate moves nextOrderNumber from -1 to 1.
 */
package quiz.game;

import android.content.Context;

import model.Level;

public class QuizSession {
    public Context context;
    public Level level;
    public int nextOrderNumber = -1;

    public void activate() {
        this.nextOrderNumber = 1;
    }
}
