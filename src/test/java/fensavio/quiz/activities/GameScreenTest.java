/*
 * Opens GameWrapperActivity with a level number and a company index as extras, then plays it the
 * way a user would. It finds the page the ViewPager shows, taps letter buttons by their labels,
 * clicks hint options in the latest dialog and reads the answer slots back as a string. Results
 * are checked in the views, in the global, level, company and persistent stores, and in the shared
 * GameProgress model, which is reset before each test. To reach states such as a checkpoint or a
 * low hint balance, some tests mark companies solved on the model or write stored values first.
 */
package fensavio.quiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import app.api.GameFragment;
import app.resources.AchievementType;
import app.resources.GamePrefs;
import app.resources.GameProgress;
import app.resources.PersistentPrefs;
import app.resources.PrefsHelper;
import app.resources.SharedPreferencesStore;
import app.resources.StatKey;
import app.resources.StringIds;
import app.resources.ViewIds;
import model.Company;
import model.Level;

/**
 * The game screen as LevelActivity opens it: level and company extras, letters tapped into the
 * slots, the hints popup, dialogs and paging.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Each call to open replaces both fields; the previous activity is not destroyed unless a test
     * does it through controller first.
     */
    private GameWrapperActivity activity;
    private ActivityController<GameWrapperActivity> controller;

    @Before
    public void freshProgress() {
        GameProgress.getInstance().reset();
    }

    /** Fixes the guessing letters, extra ones included, before the page first lays them out. */
    private static void preset(String name, String letters) {
        // Goes through a Company built from the name alone; the tests rely on this reaching the
        // same stored letters as the level's company of that name, so it must run before open.
        PrefsHelper.putString(new GamePrefs(new Company(name, null), RuntimeEnvironment.getApplication()),
                StatKey.GUESSING_LETTERS, letters);
    }

    private GameWrapperActivity open(int level, int company) {
        // company is an index within the level; it is also the pager position and the fragment
        // argument that page() matches on.
        Intent intent = new Intent().putExtra("level", level).putExtra("company", company);
        controller = Robolectric.buildActivity(GameWrapperActivity.class, intent).setup();
        activity = controller.get();
        // Setup leaves posted work queued; idling lets the pager build its pages before a test
        // looks for one.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(ViewIds.pager);
    }

    private View page() {
        // Matches each page's company argument against the current item, so fragments kept for
        // neighbouring pages are skipped and a fragment whose view was dropped counts as absent;
        // every fragment must carry arguments.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("company") == pager().getCurrentItem() && f.getView() != null)
                return f.getView();
        throw new AssertionError("no page");
    }

    private Company company(int level, int index) {
        return (Company) GameProgress.getInstance().getLevel(level).getCompanies().get(index);
    }

    private GamePrefs prefs(Company company) {
        return new GamePrefs(company, activity);
    }

    private GamePrefs global() {
        return new GamePrefs(activity);
    }

    /** Taps the visible letter buttons for the given letters. */
    private void tap(String letters) {
        // Spaces are removed so that two-word names can be typed, and each letter is upper-cased
        // to match the button labels.
        for (char c : letters.replace(" ", "").toCharArray()) {
            // The page is searched again for every letter. A used button stops being visible, so a
            // repeated letter finds its next copy, and a letter with no visible button gives null
            // and a NullPointerException on the click.
            Button b = letter(page(), ("" + c).toUpperCase());
            b.performClick();
        }
        idle();
    }

    private static Button letter(View page, String text) {
        ViewGroup rows = (ViewGroup) page.findViewById(ViewIds.lettersLayout);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                Button b = (Button) row.getChildAt(i);
                if (b.getVisibility() == View.VISIBLE && b.getText().toString().equals(text))
                    return b;
            }
        }
        return null;
    }

    /**
     * Joins the visible labels in row order; tests compare it before and after a rebuild to show
     * that the same letters came back in the same places.
     */
    private String visibleLetters() {
        StringBuilder sb = new StringBuilder();
        ViewGroup rows = (ViewGroup) page().findViewById(ViewIds.lettersLayout);
        for (int r = 0; r < rows.getChildCount(); r++)
            for (int i = 0; i < ((ViewGroup) rows.getChildAt(r)).getChildCount(); i++) {
                Button b = (Button) ((ViewGroup) rows.getChildAt(r)).getChildAt(i);
                sb.append(b.getVisibility() == View.VISIBLE ? b.getText() : "");
            }
        return sb.toString();
    }

    private String slots() {
        StringBuilder sb = new StringBuilder();
        collect((ViewGroup) page().findViewById(ViewIds.answerLayout), sb);
        return sb.toString();
    }

    /**
     * Walks the answer rows depth first with no separator between words and writes _ for an empty
     * slot, so a name of 7 and 4 letters with only the second word filled reads as seven _
     * followed by those four letters.
     */
    private static void collect(ViewGroup group, StringBuilder sb) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof ViewGroup)
                collect((ViewGroup) v, sb);
            else if (v instanceof Button)
                sb.append(((Button) v).getText().length() == 0 ? "_" : ((Button) v).getText());
        }
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the most recently shown dialog, even if it has since been dismissed, so tests call
     * it right after the click that opens the dialog they mean.
     */
    private View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void typedLettersUndoClearAndSurviveReopening() {
        open(1, 0);
        assertEquals("Kiarix", company(1, 0).getName());
        tap("KIA");
        assertEquals("KIA___", slots());
        page().findViewById(ViewIds.undoButton).performClick();
        assertEquals("KI____", slots());
        page().findViewById(ViewIds.clearButton).performClick();
        assertEquals("______", slots());
        tap("KX");
        String shown = visibleLetters();
        // Two letter buttons are in use in the slots, so 12 stay visible.
        assertEquals(12, shown.length());

        // Two pages away the page is dropped; coming back rebuilds it from the stored letters.
        pager().setCurrentItem(2);
        idle();
        pager().setCurrentItem(0);
        idle();
        assertEquals("KX____", slots());
        assertEquals(shown, visibleLetters());
        // Destroying and reopening shows that the slots and letters come from storage rather than
        // from the old instance.
        controller.pause().stop().destroy();
        open(1, 0);
        assertEquals("KX____", slots());
        assertEquals(shown, visibleLetters());
    }

    @Test
    public void correctAnswerShowsCompletionScoresAndMovesOn() {
        open(1, 0);
        Company kiarix = company(1, 0);
        int max = kiarix.getScoring().getMaxPoints();
        tap("KIARIX");
        View page = page();
        assertEquals(View.VISIBLE, page.findViewById(ViewIds.completionLayout).getVisibility());
        assertEquals(View.GONE, page.findViewById(ViewIds.hintsBar).getVisibility());
        assertEquals("Kiarix", text(page, ViewIds.logoNameText));
        // No hints were used, so the page shows the full maximum and the perfect rating.
        assertEquals("" + max, text(page, ViewIds.completedPointsButton));
        assertEquals(activity.getString(StringIds.perfect), text(page, ViewIds.completionText));
        assertEquals(max, PrefsHelper.getInt(global(), StatKey.POINTS));
        assertEquals(max, PrefsHelper.getInt(new GamePrefs(GameProgress.getInstance().getLevel(1), activity), StatKey.LEVEL_POINTS));
        // The balance is the starting 50 (the same default hintPoints() uses), plus the company's
        // hint reward, plus 1, the extra hint that the points dialog lists with the bonus.
        assertEquals(50 + kiarix.getScoring().getHintReward() + 1, PrefsHelper.getInt(global(), StatKey.HINT_POINTS));
        // The first perfect solve raises the next logo's bonus to 10 percent; this logo itself got
        // no extra points.
        assertEquals(10, PrefsHelper.getInt(global(), StatKey.NEXT_LOGO_EXTRA_PERCENT));
        SharedPreferencesStore achievements = new SharedPreferencesStore(activity);
        assertEquals(1, PrefsHelper.getInt(achievements, AchievementType.SOLVE_10_LOGOS));

        page.findViewById(ViewIds.nextButton).performClick();
        idle();
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void lastCompanyClosesTheLevel() {
        open(1, 24);
        tap(company(1, 24).getName());
        page().findViewById(ViewIds.nextButton).performClick();
        assertTrue(activity.isFinishing());
        // Solving the last of the 25 and pressing next finishes the activity with result code 1000
        // for its caller.
        assertEquals(1000, shadowOf(activity).getResultCode());
    }

    @Test
    public void wrongAnswerCountsResetsStreakAndOffersRetry() {
        // The preset letters make both wrong guesses typeable. The first guess differs from the
        // six-letter name only in its last letter and gets the almost-correct title; the second
        // differs in every letter and gets the wrong-answer title.
        preset("Kiarix", "ABBIIKLMRTUXXY");
        open(1, 0);
        PrefsHelper.putInt(global(), StatKey.CURRENT_PERFECT_COUNT, 3);
        tap("KIARIY");
        assertEquals(1, PrefsHelper.getInt(prefs(company(1, 0)), StatKey.WRONG_GUESS));
        assertEquals(1, PrefsHelper.getInt(global(), StatKey.WRONG_GUESS));
        // A wrong guess is counted for the company and globally, and it ends the stored perfect
        // streak of 3.
        assertEquals(0, PrefsHelper.getInt(global(), StatKey.CURRENT_PERFECT_COUNT));
        assertEquals(activity.getString(StringIds.almostCorrect), text(dialogView(), ViewIds.dialogTitle));
        assertFalse(company(1, 0).isCompleted());

        page().findViewById(ViewIds.clearButton).performClick();
        tap("XXBBLM");
        assertEquals(2, PrefsHelper.getInt(global(), StatKey.WRONG_GUESS));
        assertEquals(activity.getString(StringIds.wrongAnswer), text(dialogView(), ViewIds.dialogTitle));
    }

    private View hints() {
        page().findViewById(ViewIds.hintsButton).performClick();
        idle();
        return dialogView();
    }

    private int hintPoints() {
        return PrefsHelper.getIntOrDefault(global(), StatKey.HINT_POINTS, 50);
    }

    private int points(Company company) {
        return PrefsHelper.getIntOrDefault(prefs(company), StatKey.POINTS_TO_GET, company.getScoring().getMaxPoints());
    }

    @Test
    public void hintsChargeHintPointsAndAShareOfThePoints() {
        open(1, 2);
        Company company = company(1, 2);
        assertEquals("Roumume Bank", company.getName());
        int max = company.getScoring().getMaxPoints();
        ViewGroup answer = (ViewGroup) page().findViewById(ViewIds.answerLayout);
        ViewGroup lastRow = (ViewGroup) answer.getChildAt(answer.getChildCount() - 1);
        hints().findViewById(ViewIds.selectedWordOption).performClick();
        assertEquals(45, hintPoints());
        // The word hint takes 5 hint points and 20 percent of the maximum with integer division; a
        // maximum of 55, for example, would leave 55 - 11 = 44.
        assertEquals(max - max * 20 / 100, points(company));
        assertEquals(View.VISIBLE, page().findViewById(ViewIds.selectionText).getVisibility());
        // After the word hint, the next slot click picks the word to fill; clicking the last slot
        // of the last row picks the second word and hides the selection prompt.
        lastRow.getChildAt(lastRow.getChildCount() - 1).performClick();
        assertEquals("_______BANK", slots());
        assertEquals(View.GONE, page().findViewById(ViewIds.selectionText).getVisibility());

        hints().findViewById(ViewIds.randomLetterOption).performClick();
        assertEquals(44, hintPoints());
        // A random letter costs 1 hint point and fills one more slot, giving 4 + 1.
        assertEquals(5, slots().replace("_", "").length());

        hints().findViewById(ViewIds.categoryOption).performClick();
        idle();
        assertEquals(43, hintPoints());
        assertEquals(View.VISIBLE, dialogView().findViewById(ViewIds.categoryName).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        hints().findViewById(ViewIds.categoryOption).performClick();
        // Once bought, the category can be shown again for free.
        assertEquals(43, hintPoints());
        ShadowDialog.getLatestDialog().dismiss();

        hints().findViewById(ViewIds.selectedLetterOption).performClick();
        assertEquals(41, hintPoints());
        // The letter hint costs 2, and afterwards slots can show ?; the first ? falls in the first
        // word, which still has empty slots, so its index in the flattened string is also its
        // index in row 0.
        int slot = slots().indexOf('?');
        ((ViewGroup) answer.getChildAt(0)).getChildAt(slot).performClick();
        assertEquals("ROUMUME".charAt(slot), slots().charAt(slot));
        assertEquals(6, slots().replace("_", "").length());

        hints().findViewById(ViewIds.extraLettersOption).performClick();
        assertEquals(38, hintPoints());
        // Extra letters cost 3 and can be bought only once, so the reopened popup no longer offers
        // them.
        assertEquals(View.GONE, hints().findViewById(ViewIds.extraLettersOption).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        // Only 8 points left: solving (9) is greyed and does nothing.
        PrefsHelper.putInt(global(), StatKey.HINT_POINTS, 8);
        int before = points(company);
        hints().findViewById(ViewIds.solveOption).performClick();
        assertEquals(8, hintPoints());
        assertEquals(before, points(company));
        ShadowDialog.getLatestDialog().dismiss();

        PrefsHelper.putInt(global(), StatKey.HINT_POINTS, 9);
        hints().findViewById(ViewIds.solveOption).performClick();
        idle();
        assertTrue(company.isCompleted());
        assertEquals(0, hintPoints());
        // A solve bought with hints completes the company with the OK rating instead of the
        // perfect one and spends the balance from 9 down to 0.
        assertEquals(activity.getString(StringIds.ratingOk), text(page(), ViewIds.completionText));
    }

    @Test
    public void wordOptionOnlyForNamesOfSeveralWords() {
        open(1, 0);
        // The first company's name is a single word, so the word hint is not offered.
        assertEquals(View.GONE, hints().findViewById(ViewIds.selectedWordOption).getVisibility());
    }

    @Test
    public void pointsDialogBeforeAndAfterSolving() {
        preset("Kiarix", "ABBIIKLMRTUXXY");
        open(1, 0);
        page().findViewById(ViewIds.pointsButton).performClick();
        // Before solving, the dialog shows the points left over the maximum and the bonus with its
        // extra hint; the wrong-guess row stays hidden while there are no wrong guesses.
        assertEquals("50 / 50", text(dialogView(), ViewIds.statsPointsValue));
        assertEquals("1 (+1 " + activity.getString(StringIds.hint) + ")", text(dialogView(), ViewIds.statsBonusValue));
        assertEquals(View.GONE, dialogView().findViewById(ViewIds.statsWrongRow).getVisibility());

        tap("KIARIY");
        page().findViewById(ViewIds.undoButton).performClick();
        // After one wrong guess, undo replaces its last letter and the retyped X solves it; the
        // completed dialog then switches to its completed labels and lists the 1 wrong guess.
        tap("X");
        page().findViewById(ViewIds.completedPointsButton).performClick();
        assertEquals(activity.getString(StringIds.statsPointsCompleted), text(dialogView(), ViewIds.statsPointsLabel));
        assertEquals(activity.getString(StringIds.statsBonusCompleted), text(dialogView(), ViewIds.statsBonusLabel));
        assertEquals("1", text(dialogView(), ViewIds.statsBonusValue));
        assertEquals("1", text(dialogView(), ViewIds.statsWrongValue));
    }

    /**
     * Sets only the model flag without playing, so the next played solve is the one that completes
     * the level.
     */
    private void complete(int level, int from, int to) {
        for (int i = from; i < to; i++)
            company(level, i).setCompleted(true);
    }

    @Test
    public void levelCompletionRewardsAndAnnouncesUnlocks() {
        open(1, 24);
        complete(1, 0, 24);
        Company last = company(1, 24);
        tap(last.getName());
        // Level 1 is done (100 + 10 points, 10 + 1 hints) and the 25th solve unlocks special level -1.
        assertEquals(last.getScoring().getMaxPoints() + 110, PrefsHelper.getInt(global(), StatKey.POINTS));
        assertEquals(50 + last.getScoring().getHintReward() + 1 + 11, hintPoints());
        View dialog = dialogView();
        // The bonus dialog names level 1 and announces the special level's title among the
        // unlocks.
        assertEquals("1", text(dialog, ViewIds.levelBonusNumber));
        assertTrue(text(dialog, ViewIds.giveawayMessage).contains(app.resources.AppUtils.getLevelTitle(activity, -1)));
        assertTrue(GameProgress.getInstance().getLevel(-1).isUnlocked());
        assertTrue(PrefsHelper.getBoolean(new SharedPreferencesStore(activity), AchievementType.COMPLETED_1_LEVELS));

        // The 30th solve unlocks level 3 while level 2 is still open.
        open(2, 0);
        complete(2, 1, 5);
        tap(company(2, 0).getName());
        assertEquals(View.GONE, dialogView().findViewById(ViewIds.levelBonusLayout).getVisibility());
        assertEquals("3", text(dialogView(), ViewIds.giveawayNumber));
    }

    @Test
    public void allSolvedMessageOnceEveryCompanyIsSolved() {
        open(1, 0);
        for (Level level : (List<Level>) GameProgress.getInstance().getLevels())
            for (Company c : (List<Company>) level.getCompanies())
                c.setCompleted(true);
        // Every company in every level is marked solved except the one about to be played, so this
        // solve is the last one.
        company(1, 0).setCompleted(false);
        tap("KIARIX");
        assertEquals(activity.getString(StringIds.allCompletedTitle), text(dialogView(), ViewIds.alertTitle));
    }

    /** Marks companies solved, none first or last of its level, until count are solved. */
    private static void solveUpTo(int count) {
        GameProgress progress = GameProgress.getInstance();
        for (Level level : (List<Level>) progress.getLevels())
            for (int i = 1; i < level.getCompanies().size() - 1; i++)
                if (progress.countCompletedCompanies() < count)
                    ((Company) level.getCompanies().get(i)).setCompleted(true);
        // Unlocks are recomputed from the new completions.
        progress.refreshLevelUnlocks();
    }

    @Test
    public void checkpointAndLowHintsPopupsOnTheirConditions() {
        open(1, 0);
        solveUpTo(49);
        tap("KIARIX");
        // The 49 marked companies plus this solve make 50, which shows the checkpoint alert and
        // stores its flag.
        assertEquals(activity.getString(StringIds.level_completed), text(dialogView(), ViewIds.alertTitle));
        assertTrue(PrefsHelper.getBoolean(global(), StatKey.FIRST_CHECKPOINT));

        // Over 200 solved, fewer than 50 hint points and a daily bonus on record.
        open(2, 0);
        // The 50 already solved count toward 210, so only the difference is marked.
        solveUpTo(210);
        PrefsHelper.putInt(global(), StatKey.HINT_POINTS, 10);
        PrefsHelper.putInt(new PersistentPrefs(activity), StatKey.LAST_DAILY_BONUS_DATE, 20240101);
        tap(company(2, 0).getName());
        assertEquals(activity.getString(StringIds.poor_mans_bonus_dialog_title), text(dialogView(), ViewIds.alertTitle));
        // The solve that showed the popup, the 211th, is stored with it.
        assertEquals(211, PrefsHelper.getInt(global(), StatKey.POOR_MANS_LAST_GIVEAWAY));
    }

    @Test
    public void pagingWithArrowsSwipeAndNextKeepsTheCounter() {
        open(1, 0);
        TextView counter = (TextView) activity.findViewById(ViewIds.counterText);
        assertEquals("Logo   1 / 25", counter.getText().toString());
        page().findViewById(ViewIds.nextArrow).performClick();
        idle();
        assertEquals(1, pager().getCurrentItem());
        assertEquals("Logo   2 / 25", counter.getText().toString());
        page().findViewById(ViewIds.previousArrow).performClick();
        idle();
        assertEquals(0, pager().getCurrentItem());

        pager().beginFakeDrag();
        // A drag to the left of more than half the width settles on the next page.
        pager().fakeDragBy(-pager().getWidth() * 0.6f);
        pager().endFakeDrag();
        idle();
        assertEquals(1, pager().getCurrentItem());
        assertEquals("Logo   2 / 25", counter.getText().toString());

        // The Next button beside the counter leaves from the page shown.
        ((ViewGroup) counter.getParent()).getChildAt(1).performClick();
        idle();
        assertEquals(2, pager().getCurrentItem());
        // The counter is one-based, so item 2 reads 3 / 25.
        assertEquals("Logo   3 / 25", counter.getText().toString());
    }

    // Rules: points floor, streak bonus, level reward (unlock order: GameProgressTest).

    @Test
    public void hintsNeverTakePointsBelowAQuarter() {
        open(1, 0);
        GameFragment fragment = null;
        // The fragment showing the current page is found by comparing views.
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f.getView() == page())
                fragment = (GameFragment) f;
        Company kiarix = company(1, 0);
        int[] left = new int[4];
        // Each call takes 40 percent of the points still to get. With this company's 50, as the
        // points dialog shows, 50 - 20 = 30 and 30 - 12 = 18; then 18 - 7 = 11 falls below a
        // quarter, 50 / 4 = 12, so the result stays at 12.
        for (int i = 0; i < left.length; i++)
            left[i] = fragment.spendPoints(kiarix, 40, (ViewGroup) page());
        assertEquals("[30, 18, 12, 12]", java.util.Arrays.toString(left));
    }

    @Test
    public void perfectStreakRaisesTheNextLogoBonusAndAMistakeEndsIt() {
        preset("Klonara", "AABKLNNOQRSTUY");
        open(1, 0);
        int[] percent = new int[4];
        for (int i = 0; i < 4; i++) {
            tap(company(1, i).getName());
            percent[i] = PrefsHelper.getInt(global(), StatKey.NEXT_LOGO_EXTRA_PERCENT);
            page().findViewById(ViewIds.nextButton).performClick();
            idle();
        }
        // Each perfect solve adds 10 percent to the next logo's bonus, up to 30.
        assertEquals("[10, 20, 30, 30]", java.util.Arrays.toString(percent));
        int max1 = company(1, 1).getScoring().getMaxPoints();
        // The second logo got the 10 percent earned by the first, rounded.
        assertEquals(Math.round(max1 / 10f), PrefsHelper.getInt(prefs(company(1, 1)), StatKey.EXTRA_POINTS));

        tap("KLONARY");
        page().findViewById(ViewIds.clearButton).performClick();
        // The mistake ends the streak, yet the 30 percent earned before it still pays out on this
        // logo's full points.
        tap("KLONARA");
        int max4 = company(1, 4).getScoring().getMaxPoints();
        assertEquals(Math.round(max4 * 0.3f), PrefsHelper.getInt(prefs(company(1, 4)), StatKey.EXTRA_POINTS));
        assertEquals(0, PrefsHelper.getInt(global(), StatKey.NEXT_LOGO_EXTRA_PERCENT));
        assertEquals(0, PrefsHelper.getInt(global(), StatKey.CURRENT_PERFECT_COUNT));
        assertEquals("" + (max4 + Math.round(max4 * 0.3f)), text(page(), ViewIds.completedPointsButton));
    }

    @Test
    public void levelRewardGrowsWithTheLevelNumberAndIsFlatForSpecialLevels() {
        open(7, 24);
        complete(7, 0, 24);
        Company last = company(7, 24);
        tap(last.getName());
        // Level 7 pays 170 points and 14 hints, against 110 and 11 for level 1.
        assertEquals(last.getScoring().getMaxPoints() + 170, PrefsHelper.getInt(global(), StatKey.POINTS));
        assertEquals(50 + last.getScoring().getHintReward() + 1 + 14, hintPoints());

        open(-2, 4);
        complete(-2, 0, 4);
        // The earlier solve in this test left a 10 percent bonus and changed both balances;
        // resetting them lets the special level's reward be read on its own.
        PrefsHelper.putInt(global(), StatKey.NEXT_LOGO_EXTRA_PERCENT, 0);
        PrefsHelper.putInt(global(), StatKey.POINTS, 0);
        PrefsHelper.putInt(global(), StatKey.HINT_POINTS, 50);
        last = company(-2, 4);
        tap(last.getName());
        // A special level pays a flat 100 points and 10 hints.
        assertEquals(last.getScoring().getMaxPoints() + 100, PrefsHelper.getInt(global(), StatKey.POINTS));
        assertEquals(50 + last.getScoring().getHintReward() + 1 + 10, hintPoints());
    }
}
