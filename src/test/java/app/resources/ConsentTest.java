/*
 * Checks how GDPR consent gates ads on the level list screen. Without a GDPR locale no notice
 * appears, the banner loads and the statistics dialog hides its consent row. With the de-rDE
 * qualifier, a notice shows and ads stay off until the Google vendor is accepted. The acceptance
 * is logged once to analytics, and the consent row then shows. While consent is pending, a tap on
 * the video explains why and opens the partners list.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import fensavio.quiz.activities.ChooseLevelActivity;
import fensavio.quiz.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    private ActivityController<ChooseLevelActivity> controller;

    @Before
    public void start() throws Exception {
        Fresh.start();
        controller = Robolectric.buildActivity(ChooseLevelActivity.class).setup();
        Fresh.idle(1);
        // The resume makes the screen ask for its banner again, after the start-up work has run.
        controller.pause().resume();
        Fresh.idle(1);
    }

    private String banner() {
        ViewGroup container = controller.get().findViewById(ViewIds.adContainer);
        return ((AdView) container.getChildAt(0)).getText().toString();
    }

    private static List<String> events() {
        // The analytics instance is shared across the app, so this list holds every event logged
        // since Fresh.start emptied it.
        return FirebaseAnalytics.getInstance(null).loggedEvents;
    }

    /** The statistics dialog's consent row, as MainActivity shows it. */
    private static int consentRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.statistics(null);
        return ShadowDialog.getLatestDialog().findViewById(R.id.s0).getVisibility();
    }

    @Test
    public void withoutGdprAdsLoadWithoutAsking() {
        // No alert at all means consent was never asked for.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(GdprConsentManager.getInstance().canShowAds());
        assertFalse(GdprConsentManager.getInstance().isConsentPending());
        assertEquals("Test ad", banner());
        // The consent row stays hidden where consent does not apply.
        assertEquals(View.GONE, consentRow());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void underGdprAdsWaitForTheGoogleVendor() {
        GdprConsentManager consent = GdprConsentManager.getInstance();
        // The notice is the alert that set-up already showed; nothing here opens it.
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertFalse(consent.canShowAds());
        assertTrue(consent.isConsentPending());
        // An empty banner text means no ad was loaded while consent is pending.
        assertEquals("", banner());
        assertFalse(consent.canPersonalizeAds());

        // Positive accepts; one second lets the consent result arrive before the flags are read.
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Fresh.idle(1);
        assertTrue(consent.canShowAds());
        // A frequency of exactly 1 shows the acceptance was logged once.
        assertEquals(Collections.frequency(events(), "gdpr_google_true"), 1);
        // Ads were allowed only after set-up, so a resume is needed for the screen to ask for a
        // banner again.
        controller.pause().resume();
        Fresh.idle(1);
        assertEquals("Test ad", banner());
        assertEquals(View.VISIBLE, consentRow());

        // A later change updates the flags but is not logged again.
        consent.showPreferences(controller.get());
        // Negative on the preferences alert withdraws consent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Fresh.idle(1);
        assertFalse(consent.canShowAds());
        assertFalse(events().contains("gdpr_google_false"));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void pendingConsentVideoTapExplainsAndOpensTheVendors() {
        // The notice is dismissed without an answer, so consent stays pending.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        controller.get().findViewById(ViewIds.hintsButton).performClick();
        Fresh.idle(1);
        // While consent is pending, the video row opens an explanation instead of a video.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.videoRewardLayout).performClick();
        Dialog explain = ShadowDialog.getLatestDialog();
        assertEquals(controller.get().getString(StringIds.gdprVideoTitle),
                ((TextView) explain.findViewById(ViewIds.alertTitle)).getText().toString());
        // OK both cancels and dismisses the alert; the vendors open once.
        explain.findViewById(ViewIds.alertButton).performClick();
        Fresh.idle(1);
        int partners = 0;
        // Only alerts still showing are counted, since getShownDialogs also keeps dialogs already
        // closed.
        for (Dialog shown : ShadowDialog.getShownDialogs())
            if (shown.isShowing() && shown instanceof AlertDialog
                    && "Our partners".equals(shadowOf((AlertDialog) shown).getTitle().toString()))
                partners++;
        assertEquals(1, partners);
    }
}
