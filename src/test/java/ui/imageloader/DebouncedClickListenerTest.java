/*
 * Checks that DebouncedClickListener ignores a click arriving while its own handler is still
 * running, and that a handler which throws does not leave it blocked.
 */
package ui.imageloader;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DebouncedClickListenerTest {
    @Test
    public void ignoresClicksWhileBusyAndRecoversFromFailures() {
        final View view = new View(RuntimeEnvironment.getApplication());
        final int[] calls = {0};
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                calls[0]++;
                // This nested click must be ignored; if it were dispatched, the handler would call
                // itself without end.
                v.performClick();
                throw new IllegalStateException("failed");
            }
        });
        // The handler's exception is not expected to propagate, since the test goes on to a second
        // click.
        view.performClick();
        view.performClick();
        // One call for each outer click: the nested clicks add none, and the first click's failure
        // did not block the second.
        assertEquals(2, calls[0]);
    }
}
