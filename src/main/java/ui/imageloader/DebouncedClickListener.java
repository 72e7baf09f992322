/*
 * A click listener that ignores clicks arriving while onDebouncedClick is still running.
 * Exceptions thrown by it are swallowed, so the busy flag is reset.
 */
package ui.imageloader;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private boolean busy = false;

    @Override
    public final void onClick(View v) {
        if (busy) {
            return;
        }
        busy = true;
        try {
            onDebouncedClick(v);
        } catch (Exception e) {
            // failures are ignored so the listener accepts clicks again
        }
        busy = false;
    }

    public abstract void onDebouncedClick(View v);
}
