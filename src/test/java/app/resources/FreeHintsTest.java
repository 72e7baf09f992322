/*
 * Checks the free hints popup on the level list screen, the bonuses behind it, the header icon
 * that marks unclaimed hints, and the rate popup that can follow a claim. The bonuses are the
 * beginner, fifteen-minute, weekend, everyday, holiday and new-day ones. Their state is read and
 * written through GamePrefs and PersistentPrefs with PrefsHelper, so each check sets stored keys
 * and times around a Calendar value. Hint points start at 50.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import fensavio.quiz.activities.ChooseLevelActivity;
import model.Company;
import quiz.game.QuizItem;

@RunWith(RobolectricTestRunner.class)
public class FreeHintsTest {
    private ActivityController<ChooseLevelActivity> controller;
    private ChooseLevelActivity activity;
    private GamePrefs prefs;

    @Before
    public void start() throws Exception {
        Fresh.start();
        controller = Robolectric.buildActivity(ChooseLevelActivity.class).setup();
        activity = controller.get();
        Fresh.idle(1);
        prefs = new GamePrefs(activity);
    }

    /** Marks every bonus but the beginner hints as claimed. */
    private Calendar claimAllButBeginner() {
        Calendar now = Calendar.getInstance();
        // The clone keeps now unchanged for the everyday key below, whatever lastFridayKey does to
        // its argument.
        PrefsHelper.putInt(prefs, StatKey.LAST_WEEKEND_BONUS_DATE, RateUsHintsController.lastFridayKey((Calendar) now.clone()));
        // Holiday bonuses are turned off by storing false under each dated event's achievement;
        // events with no matched date are skipped.
        for (QuizItem event : HolidayCalendar.events)
            if (event.getMatchedDate() != null)
                PrefsHelper.putBoolean(prefs, new SpecialEventAchievement(event), false);
        // Today's date key marks the everyday bonus as taken.
        PrefsHelper.putInt(prefs, StatKey.LAST_EVERYDAY_BONUS_DATE, dateKey(now));
        return now;
    }

    private int hintsIcon() {
        ImageView icon = activity.findViewById(ViewIds.hintsIcon);
        // The bitmap remembers the resource it was made from, which tells the active icon from the
        // plain one.
        return shadowOf(((BitmapDrawable) icon.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    @Test
    public void headerButtonOpensFreeHintsAndClaimingRecordsTheBonus() {
        claimAllButBeginner();
        // The resume makes the screen check for unclaimed hints again and pick its icon.
        controller.pause().resume();
        assertEquals(ResourceIds.HINTS_ICON_ACTIVE, hintsIcon());
        View root = Fresh.openHints(activity);
        TextView beginner = root.findViewById(ViewIds.easyHintFirst);
        assertEquals("+30", beginner.getText().toString());
        assertEquals(View.GONE, root.findViewById(ViewIds.mediumHintFirst).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(ViewIds.mediumHintEighth).getVisibility());

        beginner.performClick();
        // Claiming adds the 30 beginner hints to the starting 50 at once.
        assertEquals(80, PrefsHelper.getInt(prefs, StatKey.HINT_POINTS));
        assertFalse(RateUsHintsController.areBeginnerHintsEnabled(prefs));
        assertEquals("+30", ((TextView) root.findViewById(ViewIds.easyHintNinth)).getText().toString());

        // Three seconds lets the claim animation run to its end.
        Fresh.idle(3);
        // The row comes back as the fifteen-minute bonus, counting down.
        assertEquals(activity.getString(StringIds.shortlyBonus), ((TextView) root.findViewById(ViewIds.easyHintText)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(ViewIds.easyHintEighth).getVisibility());
        assertEquals(View.GONE, root.findViewById(ViewIds.easyHintFirst).getVisibility());
        // The header now shows the saved 80.
        assertEquals("80", ((TextView) activity.findViewById(ViewIds.hintPointsText)).getText().toString());

        ShadowDialog.getLatestDialog().dismiss();
        Fresh.idle(1);
        // With the popup closed and nothing left to claim, the icon goes back to plain.
        assertEquals(ResourceIds.HINTS_ICON, hintsIcon());
    }

    private void completeCompanies(int count) {
        for (int i = 0; i < count; i++)
            ((Company) GameProgress.getInstance().getLevel(1 + i / 25).getCompanies().get(i % 25)).setCompleted(true);
    }

    private static Calendar day(int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2026, Calendar.DECEMBER, dayOfMonth, 12, 0);
        return calendar;
    }

    private static int dateKey(Calendar day) {
        // Packs a day as a yyyymmdd number; MONTH counts from zero, hence the + 1, so zero-based
        // month 2 and day 5 give year * 10000 + 305.
        return day.get(Calendar.YEAR) * 10000 + (day.get(Calendar.MONTH) + 1) * 100 + day.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void bonusesFallDueByTheirRules() {
        // Weekend bonus: Friday to Sunday, once per weekend (17 December 2026 is a Thursday).
        assertFalse(RateUsHintsController.isWeekendBonusDue(prefs, day(17)));
        assertTrue(RateUsHintsController.isWeekendBonusDue(prefs, day(18)));
        // Claiming on the Saturday stores that weekend's Friday key, so neither its Friday nor its
        // Sunday is due, while the next Friday is.
        PrefsHelper.putInt(prefs, StatKey.LAST_WEEKEND_BONUS_DATE, RateUsHintsController.lastFridayKey(day(19)));
        assertFalse(RateUsHintsController.isWeekendBonusDue(prefs, day(18)));
        assertFalse(RateUsHintsController.isWeekendBonusDue(prefs, day(20)));
        assertTrue(RateUsHintsController.isWeekendBonusDue(prefs, day(25)));

        // With everything else claimed, the fifteen-minute and everyday bonuses decide.
        PrefsHelper.putBoolean(prefs, StatKey.BEGINNER_HINTS, false);
        Calendar now = claimAllButBeginner();
        // 14 minutes ago is too soon, while 16 minutes ago is due: the bonus comes back after 15
        // minutes.
        PrefsHelper.putLong(prefs, StatKey.LAST_SHORTLY_BONUS_TIME, now.getTimeInMillis() - 14 * 60000);
        assertFalse(HintsDialog.hasUnclaimedHints(prefs));
        PrefsHelper.putLong(prefs, StatKey.LAST_SHORTLY_BONUS_TIME, now.getTimeInMillis() - 16 * 60000);
        assertTrue(HintsDialog.hasUnclaimedHints(prefs));
        // The fifteen-minute bonus is taken just now, so the everyday bonus, last taken yesterday,
        // alone makes hints unclaimed.
        PrefsHelper.putLong(prefs, StatKey.LAST_SHORTLY_BONUS_TIME, now.getTimeInMillis());
        now.add(Calendar.DAY_OF_YEAR, -1);
        PrefsHelper.putInt(prefs, StatKey.LAST_EVERYDAY_BONUS_DATE, dateKey(now));
        assertTrue(HintsDialog.hasUnclaimedHints(prefs));
    }

    @Test
    public void newDayGivesThirtyHintsOnce() {
        // A last played day long past makes the resume count as a new day.
        PrefsHelper.putInt(new PersistentPrefs(activity), StatKey.LAST_PLAYED_DATE, 20000101);
        controller.pause().resume();
        Dialog bonus = ShadowDialog.getLatestDialog();
        assertTrue(bonus.isShowing());
        assertEquals("+30", ((TextView) bonus.findViewById(ViewIds.valueText)).getText().toString());
        // The new-day dialog already saved its 30: 50 + 30 = 80.
        assertEquals(80, PrefsHelper.getInt(prefs, StatKey.HINT_POINTS));
        bonus.findViewById(ViewIds.alertButton).performClick();
        Fresh.idle(3);

        controller.pause().resume();
        // A second resume on the same day shows no new dialog and adds nothing.
        assertSame(bonus, ShadowDialog.getLatestDialog());
        assertEquals(80, PrefsHelper.getInt(prefs, StatKey.HINT_POINTS));
    }

    @Test
    public void ratePopupFollowsAClaimAndItsYesOpensTheStore() {
        // Fifty solved companies reach the count at which the rate popup may first show.
        completeCompanies(50);
        View root = Fresh.openHints(activity);
        root.findViewById(ViewIds.mediumHintFirst).performClick();
        Dialog hints = ShadowDialog.getLatestDialog();
        // Closing the hints dialog after a claim is what brings up the rate popup.
        hints.cancel();
        Fresh.idle(1);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotSame(hints, popup);

        popup.findViewById(ViewIds.rateYesButton).performClick();
        assertFalse(popup.isShowing());
        assertTrue(PrefsHelper.getBoolean(new PersistentPrefs(activity), StatKey.ASKED_TO_RATE_AT_THE_STORE));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Yes opens a market details link with a view intent.
        assertTrue(store.getDataString().startsWith("market://details?id="));
        // Once the player has been sent to the store, the popup is not offered again, even at 200.
        assertFalse(activity.getRateUsHintsController().shouldShowRatePopup(200));
    }

    @Test
    public void ratePopupNoJustCloses() {
        completeCompanies(50);
        activity.getRateUsHintsController().showRatePopupFromHints(50);
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(ViewIds.rateNoButton).performClick();
        assertFalse(popup.isShowing());
        // No only closes the popup: nothing starts and the asked flag stays unset.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(PrefsHelper.getBoolean(new PersistentPrefs(activity), StatKey.ASKED_TO_RATE_AT_THE_STORE));
    }

    @Test
    public void ratePopupCounts() {
        RateUsHintsController rate = activity.getRateUsHintsController();
        // The first popup comes at 50 completions, not 49.
        assertFalse(rate.shouldShowRatePopup(49));
        assertTrue(rate.shouldShowRatePopup(50));

        // After a daily bonus at 50 completions the popup waits for 7 more.
        completeCompanies(50);
        Dialog bonus = AppUtils.createDailyBonusDialog("t", "m", 30, activity);
        rate.attachCancelHandler(bonus, BonusType.DAILY_BONUS, 30, false);
        bonus.show();
        bonus.cancel();
        Fresh.idle(3);
        // The bonus dialog is still the latest after cancelling, so the cancel showed no rate
        // popup at once.
        assertSame(bonus, ShadowDialog.getLatestDialog());
        assertFalse(rate.shouldShowRatePopup(60));
        rate.maybeShowRatePopup(56);
        // 56 is one short of the wait, so nothing new shows.
        assertSame(bonus, ShadowDialog.getLatestDialog());
        rate.maybeShowRatePopup(57);
        // 57, seven after 50, shows the popup.
        assertNotSame(bonus, ShadowDialog.getLatestDialog());

        // Once shown, it comes back only 60 completions later.
        assertFalse(rate.shouldShowRatePopup(116));
        // 57 + 60 = 117 is the first count at which it is due again.
        assertTrue(rate.shouldShowRatePopup(117));
    }
}
