package app.resources;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;
import java.time.Duration;

import ads.rewardvideo.RewardedVideoManager;
import io.didomi.sdk.Didomi;

/** Clears the singletons the app and the stand-ins keep between tests. */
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
        Field field = type.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }

    static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
