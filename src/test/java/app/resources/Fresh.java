/*
 * Gives each check the same starting point. start resets game progress and its busy flag, and
 * empties the consent, rewarded video and Didomi singletons. It also turns ad-load failures and
 * sign-in off and empties the analytics event list. idle advances the main looper by a span of
 * time, so posted work and animations run before views are read.
 */
package app.resources;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

import ads.rewardvideo.RewardedVideoManager;
import io.didomi.sdk.Didomi;

/** Clears the singletons the app and the stand-ins keep between tests; opens the free hints popup. */
final class Fresh {
    private Fresh() {
    }

    static void start() throws Exception {
        GameProgress.getInstance().reset();
        GameProgress.getInstance().setBusy(false);
        clear(GdprConsentManager.class);
        clear(RewardedVideoManager.class);
        clear(Didomi.class);
        MobileAds.setLoadsFail(false);
        GoogleApiClient.setSignInAllowed(false);
        FirebaseAnalytics.getInstance(null).loggedEvents.clear();
    }

    private static void clear(Class<?> type) throws Exception {
        // Each class passed in must have a static field named instance; setting it to null means
        // the next access builds a new object.
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Taps a screen's hints button and returns the root of the free hints popup it shows. */
    static View openHints(Activity activity) {
        activity.findViewById(ViewIds.hintsButton).performClick();
        // One second lets the click's posted work show the dialog before it is read.
        idle(1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(ViewIds.freeHintHeader).getRootView();
    }

    static void idle(long seconds) {
        // idleFor runs every task on the main looper that falls due within the span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
