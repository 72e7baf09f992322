/*
 * Checks the level and unlock bookkeeping of the shared GameProgress object. Each test starts from
 * a reset instance that is rebuilt from the activity, has its stored company progress reloaded and
 * its unlocks recomputed, in that order. Completions are set directly on the Company objects, and
 * then counts, points needed and unlocks are read back. The last test checks that the global,
 * level, company and persistent stores each keep their own values.
 */
package app.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import model.Company;
import model.Level;

@RunWith(RobolectricTestRunner.class)
public class GameProgressTest {
    private Activity activity;
    private GameProgress progress;

    /**
     * GameProgress.getInstance() gives every test the same object, so reset() must come first;
     * unlocks are computed last because they depend on the completions that refreshCompanies
     * loads.
     */
    @Before
    public void buildLevels() {
        activity = Robolectric.buildActivity(Activity.class).get();
        progress = GameProgress.getInstance();
        progress.reset();
        progress.buildLevels(activity);
        progress.refreshCompanies(activity);
        progress.refreshLevelUnlocks();
    }

    /**
     * Marks the first count companies of a level as solved; a second call with a larger count
     * marks the earlier ones again, so complete(1, 14) followed by complete(1, 25) leaves 25
     * solved, not 39.
     */
    private void complete(int levelNumber, int count) {
        List<Company> companies = progress.getLevel(levelNumber).getCompanies();
        for (int i = 0; i < count; i++)
            companies.get(i).setCompleted(true);
    }

    @Test
    public void levelsUnlockAtTheirThresholdsInListOrder() {
        // There are 26 levels of 25 companies and 60 of 5, so 86 levels and 650 + 300 = 950
        // companies.
        assertEquals(26 + 60, progress.getLevelCount());
        assertEquals(26 * 25 + 60 * 5, progress.getCompanyCount());
        assertTrue(progress.getLevel(1).isUnlocked());
        assertTrue(progress.getLevel(2).isUnlocked());
        assertFalse(progress.getLevel(3).isUnlocked());
        assertFalse(progress.getLevel(-1).isUnlocked());

        // The special level after levels 1 and 2 needs 2 * 25 - 35 = 15 completions, level 3 after
        // them and that special level 2 * 25 + 5 - 25 = 30.
        complete(1, 14);
        // 14 of the 15 needed are solved, so one more is missing and the next call unlocks
        // nothing.
        assertEquals(1, progress.getPointsNeeded(progress.getLevel(-1)));
        assertEquals(0, progress.unlockNextLevel());
        complete(1, 25);
        complete(2, 5);
        // With 30 solved both thresholds are met, yet each call unlocks only one level, in list
        // order, and returns its number; 0 means nothing is left to unlock.
        assertEquals(-1, progress.unlockNextLevel());
        assertEquals(3, progress.unlockNextLevel());
        assertEquals(0, progress.unlockNextLevel());

        assertEquals(30, progress.countCompletedCompanies());
        // Only level 1 counts as completed, because level 2 has 5 of its 25 solved.
        assertEquals(1, progress.countCompletedLevels());
        assertTrue(progress.getLevel(1).isCompleted());
        assertEquals(5, progress.getLevel(2).getSolvedCount());

        // Unlocks are recomputed, so lost completions lock them again.
        for (Object company : progress.getLevel(1).getCompanies())
            ((Company) company).setCompleted(false);
        progress.refreshLevelUnlocks();
        assertFalse(progress.getLevel(-1).isUnlocked());
        assertFalse(progress.getLevel(3).isUnlocked());
    }

    @Test
    public void incompleteCompanyTakesProgressOfCompletedAlias() {
        Company target = null;
        for (Level level : (List<Level>) progress.getLevels())
            for (Company company : (List<Company>) level.getCompanies())
                if (target == null && !company.getAliases().isEmpty())
                    target = company;
        // Progress is written under the alias name only, and refreshCompanies must carry it to the
        // target and also write completion and the full points to get into the target's own store.
        GamePrefs alias = new GamePrefs(new Company(target.getAliases().get(0), null), activity);
        PrefsHelper.putBoolean(alias, StatKey.COMPANY_COMPLETED, true);
        PrefsHelper.putInt(alias, StatKey.HINTS_USED, 2);

        progress.refreshCompanies(activity);

        assertTrue(target.isCompleted());
        assertTrue(target.isHintsUsed());
        GamePrefs own = new GamePrefs(target, activity);
        assertTrue(PrefsHelper.getBoolean(own, StatKey.COMPANY_COMPLETED));
        assertEquals(target.getScoring().getMaxPoints(), PrefsHelper.getInt(own, StatKey.POINTS_TO_GET));
    }

    @Test
    public void storageScopesStayApartAndResetClearsOnlyGameProgress() {
        GamePrefs global = new GamePrefs(activity);
        GamePrefs level1 = new GamePrefs(progress.getLevel(1), activity);
        GamePrefs level2 = new GamePrefs(progress.getLevel(2), activity);
        GamePrefs company = new GamePrefs((Company) progress.getLevel(1).getCompanies().get(0), activity);
        PersistentPrefs kept = new PersistentPrefs(activity);
        PrefsHelper.putInt(global, StatKey.POINTS, 1);
        PrefsHelper.putInt(level1, StatKey.POINTS, 2);
        PrefsHelper.putInt(company, StatKey.POINTS, 3);
        PrefsHelper.putInt(kept, StatKey.POINTS, 4);
        // Nothing was written for level 2 and an unset int reads as 0, so the two level scopes do
        // not share values.
        assertEquals(0, PrefsHelper.getInt(level2, StatKey.POINTS));
        assertEquals(1, PrefsHelper.getInt(global, StatKey.POINTS));
        assertEquals(2, PrefsHelper.getInt(level1, StatKey.POINTS));
        assertEquals(3, PrefsHelper.getInt(company, StatKey.POINTS));

        // Clearing from one level scope also wipes the global and company values, while
        // PersistentPrefs keeps its 4.
        PrefsHelper.clearAll(level1);

        assertEquals(0, PrefsHelper.getInt(global, StatKey.POINTS));
        assertEquals(0, PrefsHelper.getInt(company, StatKey.POINTS));
        assertEquals(4, PrefsHelper.getInt(kept, StatKey.POINTS));
    }
}
