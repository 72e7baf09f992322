/*
 * Drives the main screen's game-services buttons and statistics dialog through signed-out and
 * signed-in states, reading the most recent dialog and the activity started for result. Every test
 * calls Fresh.start() before the activity is built and set up. Sign-in only goes through after
 * GoogleApiClient.setSignInAllowed(true), so the tests first see the signed-out alerts and then
 * sign in by clicking N2 in a dialog.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fensavio.quiz.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        Fresh.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fresh.idle(1);
    }

    private Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signedOutAchievementsAndRankingAlertWithSignInThatThenWorks() {
        activity.findViewById(R.id.n2).performClick();
        assertEquals(activity.getString(R.string.y0), ((TextView) latest().findViewById(R.id.l)).getText().toString());
        activity.findViewById(R.id.j2).performClick();
        Dialog alert = latest();
        assertEquals(activity.getString(R.string.t0), ((TextView) alert.findViewById(R.id.l)).getText().toString());
        // While signed out, neither click starts an activity; each one only shows a dialog.
        assertNull(shadowOf(activity).getNextStartedActivity());

        GoogleApiClient.setSignInAllowed(true);
        // Sign-in happens from the alert itself; after idling, the same two clicks start
        // activities for result with the achievements and leaderboards actions.
        alert.findViewById(R.id.N2).performClick();
        Fresh.idle(1);
        activity.findViewById(R.id.j2).performClick();
        assertEquals("games.SHOW_ACHIEVEMENTS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
        activity.findViewById(R.id.n2).performClick();
        assertEquals("games.SHOW_LEADERBOARDS", shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void statisticsSwitchBetweenSignInAndSignOut() {
        activity.statistics(null);
        // Signed out, the statistics dialog shows N2 and hides O2; once signed in, the two swap.
        assertEquals(View.VISIBLE, latest().findViewById(R.id.N2).getVisibility());
        assertEquals(View.GONE, latest().findViewById(R.id.O2).getVisibility());

        GoogleApiClient.setSignInAllowed(true);
        latest().findViewById(R.id.N2).performClick();
        Fresh.idle(1);
        activity.statistics(null);
        Dialog stats = latest();
        assertEquals(View.GONE, stats.findViewById(R.id.N2).getVisibility());
        // Clicking O2 signs out without closing the dialog: the open dialog swaps its buttons
        // back, and the sign-out is stored in PersistentPrefs.
        stats.findViewById(R.id.O2).performClick();
        assertEquals(View.VISIBLE, stats.findViewById(R.id.N2).getVisibility());
        assertEquals(View.GONE, stats.findViewById(R.id.O2).getVisibility());
        assertTrue(PrefsHelper.getBoolean(new PersistentPrefs(activity), StatKey.GPS_SIGN_IN_CANCELED_OR_SIGNED_OUT));
    }
}
