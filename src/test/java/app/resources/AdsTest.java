/*
 * Drives the level list, level grid and game screens under Robolectric, checking the rewarded
 * video, native, banner and interstitial ads. Each check starts from Fresh.start and a level list
 * screen set up to the resumed state. It then advances the main looper with Fresh.idle so posted
 * work and animations finish before views or stored values are read. Hint points are read straight
 * from GamePrefs through PrefsHelper and start at 50.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import fensavio.quiz.activities.ChooseLevelActivity;
import fensavio.quiz.activities.GameWrapperActivity;
import fensavio.quiz.activities.LevelActivity;
import model.Company;
import model.Level;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<ChooseLevelActivity> controller;
    private ChooseLevelActivity activity;
    private GamePrefs prefs;

    @Before
    public void start() throws Exception {
        Fresh.start();
        // setup runs the screen through create, start and resume, which the pause and resume calls
        // below rely on.
        controller = Robolectric.buildActivity(ChooseLevelActivity.class).setup();
        activity = controller.get();
        // One second lets the work posted during start-up run before anything is read.
        Fresh.idle(1);
        prefs = new GamePrefs(activity);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Marks the first count companies of positive-numbered levels completed, in level then company
     * order, and every other company not completed. Because && skips i++ when the level number is
     * not positive, the companies of negative levels never use up the count.
     */
    private static void complete(int count) {
        int i = 0;
        for (Level level : (List<Level>) GameProgress.getInstance().getLevels())
            for (Company company : (List<Company>) level.getCompanies())
                company.setCompleted(level.getNumber() > 0 && i++ < count);
    }

    @Test
    public void watchingTheVideoGivesTwentyHintsWithItsAnimation() {
        View root = Fresh.openHints(activity);
        assertEquals(activity.getString(StringIds.watchVideo), text(root, ViewIds.watchText));
        root.findViewById(ViewIds.videoRewardLayout).performClick();
        Fresh.idle(1);
        // The video's 20 hints are saved at once, before any animation: 50 + 20 = 70.
        assertEquals(70, PrefsHelper.getInt(prefs, StatKey.HINT_POINTS));

        // Back from the ad's screen the button flies to the header, which counts up at the end.
        controller.pause().resume();
        // Until the animation ends, the header still shows the old 50.
        assertEquals("50", text(activity.getWindow().getDecorView(), ViewIds.hintPointsText));
        Fresh.idle(3);
        assertEquals("70", text(activity.getWindow().getDecorView(), ViewIds.hintPointsText));
        // After the animation, the watch button is back at its normal scale.
        assertEquals(1f, root.findViewById(ViewIds.watchButton).getScaleX(), 0f);
    }

    @Test
    public void closingAnOlderScreenOfTheSameKindKeepsTheVideoReady() {
        assertEquals(activity.getString(StringIds.watchVideo), text(Fresh.openHints(activity), ViewIds.watchText));
        ShadowDialog.getLatestDialog().dismiss();
        controller.pause();
        ActivityController<ChooseLevelActivity> newer = Robolectric.buildActivity(ChooseLevelActivity.class).setup();
        // The older screen is destroyed only after the newer one is set up; that teardown must not
        // leave the newer screen's video unready.
        controller.stop().destroy();
        newer.get().findViewById(ViewIds.hintsButton).performClick();
        View root = ShadowDialog.getLatestDialog().findViewById(ViewIds.freeHintHeader).getRootView();
        assertEquals(activity.getString(StringIds.watchVideo), text(root, ViewIds.watchText));
    }

    @Test
    public void unavailableVideoSaysSo() {
        // Every ad load fails from here on, so the video never becomes ready.
        MobileAds.setLoadsFail(true);
        View root = Fresh.openHints(activity);
        Dialog hints = ShadowDialog.getLatestDialog();
        root.findViewById(ViewIds.videoRewardLayout).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        // The tap opens a separate alert rather than changing the hints dialog.
        assertNotSame(hints, alert);
        assertEquals(activity.getString(StringIds.videoUnavailableTitle), text(alert.getWindow().getDecorView(), ViewIds.alertTitle));
        // The default of 50 comes back, so the points are either still unset or still 50: no
        // reward was given.
        assertEquals(50, PrefsHelper.getIntOrDefault(prefs, StatKey.HINT_POINTS, 50));
    }

    @Test
    public void hintsDialogShowsTheNativeAdLoadedForIt() {
        Fresh.openHints(activity);
        ShadowDialog.getLatestDialog().dismiss();
        // After a close and a reopen, the container must hold exactly one native ad view, and its
        // headline must not be empty.
        ViewGroup container = Fresh.openHints(activity).findViewById(ViewIds.nativeAdContainer);
        assertEquals(1, container.getChildCount());
        NativeAdView ad = (NativeAdView) container.getChildAt(0);
        assertFalse(text(ad, ViewIds.adHeadline).isEmpty());
    }

    /**
     * Reads the first child of the screen's ad container as an AdView; its text is "Test ad" once
     * a banner has loaded and empty while none has.
     */
    private static String banner(Activity screen) {
        ViewGroup container = screen.findViewById(ViewIds.adContainer);
        return ((AdView) container.getChildAt(0)).getText().toString();
    }

    @Test
    public void bannersLoadOnLevelListGridAndGame() {
        // The level list asked before the ads SDK was ready and asks again on resume.
        controller.pause().resume();
        Fresh.idle(1);
        assertEquals("Test ad", banner(activity));

        Intent intent = new Intent(activity, LevelActivity.class).putExtra("level", 1);
        Activity grid = Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
        Fresh.idle(1);
        assertEquals("Test ad", banner(grid));

        // Company 0 opens the game on the first page of level 1.
        intent = new Intent(activity, GameWrapperActivity.class).putExtra("level", 1).putExtra("company", 0);
        Activity game = Robolectric.buildActivity(GameWrapperActivity.class, intent).setup().get();
        Fresh.idle(1);
        assertEquals("Test ad", banner(game));
    }

    /**
     * Sets the completed count and the count at which the last interstitial showed (-1 for never),
     * then has a new manager check and load. The result says whether an ad was loaded within one
     * second.
     */
    private boolean interstitialLoads(int completed, int lastShowing) {
        complete(completed);
        PrefsHelper.putInt(prefs, StatKey.INTERSTITIAL_LAST_SHOWING, lastShowing);
        InterstitialAdManager manager = new InterstitialAdManager(activity);
        manager.initialize(activity);
        manager.checkAndLoad(prefs, GameProgress.getInstance(), activity);
        Fresh.idle(1);
        return manager.isLoaded();
    }

    @Test
    public void interstitialsLoadAroundTheirCountsAndSevenApart() {
        // With none shown yet, only certain counts load: 13, 30 and 58 do, while 12, 16 and 31 do
        // not.
        assertFalse(interstitialLoads(12, -1));
        assertTrue(interstitialLoads(13, -1));
        assertFalse(interstitialLoads(16, -1));
        assertTrue(interstitialLoads(30, -1));
        assertFalse(interstitialLoads(31, -1));
        assertTrue(interstitialLoads(58, -1));
        // After one showed, the gap decides: 65 is seven after 58 and loads while 64 does not; 28
        // loads after 13 while 15, only two later, does not.
        assertFalse(interstitialLoads(15, 13));
        assertTrue(interstitialLoads(28, 13));
        assertFalse(interstitialLoads(64, 58));
        assertTrue(interstitialLoads(65, 58));
    }

    @Test
    public void interstitialShowsBetweenCompaniesOnceSixtyAreSolved() {
        // With 60 solved and none shown yet, opening the game loads an interstitial.
        complete(60);
        Intent intent = new Intent(activity, GameWrapperActivity.class).putExtra("level", 3).putExtra("company", 10);
        GameWrapperActivity game = Robolectric.buildActivity(GameWrapperActivity.class, intent).setup().get();
        Fresh.idle(1);
        assertTrue(game.isInterstitialLoaded());

        // Moving on from company 10 shows the ad, records 60 as the count it was shown at, uses
        // the loaded ad up, and still advances the pager to company 11.
        game.showNextCompany((Company) GameProgress.getInstance().getLevel(3).getCompanies().get(10));
        Fresh.idle(1);
        assertEquals(60, PrefsHelper.getInt(prefs, StatKey.INTERSTITIAL_LAST_SHOWING));
        assertFalse(game.isInterstitialLoaded());
        assertEquals(11, ((androidx.viewpager.widget.ViewPager) game.findViewById(ViewIds.pager)).getCurrentItem());
    }

    @Test
    public void gameHintsPopupVideoUpdatesTheOpenPopup() {
        // Starting from zero makes the reward plain: 0 becomes 20.
        PrefsHelper.putInt(prefs, StatKey.HINT_POINTS, 0);
        Intent intent = new Intent(activity, GameWrapperActivity.class).putExtra("level", 1).putExtra("company", 0);
        ActivityController<GameWrapperActivity> game = Robolectric.buildActivity(GameWrapperActivity.class, intent).setup();
        Fresh.idle(1);
        // The pager also keeps neighbouring pages as fragments, so the hints button is taken from
        // the page whose arguments name company 0.
        for (androidx.fragment.app.Fragment page : game.get().getSupportFragmentManager().getFragments())
            if (page.getArguments().getInt("company") == 0)
                page.getView().findViewById(ViewIds.hintsButton).performClick();
        Fresh.idle(1);
        // The popup's root is kept so the same views can be read again after the reward animation.
        View popup = ShadowDialog.getLatestDialog().findViewById(ViewIds.hintPointsCount).getRootView();
        assertEquals("You have 0 hints", text(popup, ViewIds.hintPointsCount));
        popup.findViewById(ViewIds.videoRewardLayout).performClick();
        Fresh.idle(1);
        assertEquals(20, PrefsHelper.getInt(prefs, StatKey.HINT_POINTS));

        // Back from the ad's screen, the reward animation ends by updating the popup still open.
        game.pause().resume();
        // Three seconds lets the reward animation finish.
        Fresh.idle(3);
        assertEquals("You have 20 hints", text(popup, ViewIds.hintPointsCount));
    }
}
