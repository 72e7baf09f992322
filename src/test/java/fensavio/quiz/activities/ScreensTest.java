/*
 * Drives the app's screens under Robolectric, following the path a player takes from the main
 * screen to the level list, a level's grid of logos and the game pager. Each test builds an
 * activity with start, clicks a view, then reads either the intent that activity launched, through
 * next, or the dialog it showed, through dialogText. The intent one screen launched is passed to
 * start to build the next screen, so extras travel as the app sends them. The expected texts and
 * counts are those of a game with no logo solved.
 */
package fensavio.quiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.resources.GameProgress;
import app.resources.R;
import app.resources.ViewIds;
import model.Company;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * setup() takes the activity through create, start, post-create, resume and visible; idling
     * the main looper afterwards runs the messages those steps posted, so views are settled before
     * the test reads them.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // The shadow hands each launched intent out once and gives null when the click launched
        // nothing, in which case the next line throws instead of asserting.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String dialogText(int id) {
        // Only the most recently shown dialog is seen, so each click's dialog must be read before
        // the next click replaces it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenShowsTitlePlayAndSolvedCount() {
        MainActivity main = start(MainActivity.class, null);
        assertEquals("Logo Quiz", ((TextView) main.findViewById(R.id.p2)).getText().toString());
        assertEquals("Play", ((TextView) main.findViewById(R.id.k2)).getText().toString());
        // The label holds its caption and the solved/total count, separated by a newline.
        assertEquals("Logos solved\n0/950", ((TextView) main.findViewById(R.id.l2)).getText().toString());
    }

    @Test
    public void playOpensTheLevelList() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.k2).performClick();
        ChooseLevelActivity levels = start(ChooseLevelActivity.class, next(main, ChooseLevelActivity.class));
        assertEquals(86, ((ListView) levels.findViewById(ViewIds.levelList)).getAdapter().getCount());
    }

    @Test
    public void levelOneOpensItsGridOfLogos() {
        ChooseLevelActivity levels = start(ChooseLevelActivity.class, null);
        ListView list = levels.findViewById(ViewIds.levelList);
        // Position 0 is sent as level 1, so list positions are zero-based while level numbers
        // start at 1.
        list.performItemClick(null, 0, 0);
        Intent intent = next(levels, LevelActivity.class);
        assertEquals(1, intent.getIntExtra("level", 0));
        // Thumbnails load in the task at once, so the first logo's is in the cache when shown.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The executor override has to come before start, because the thumbnail task is launched
        // while the activity is being set up.
        LevelActivity level = start(LevelActivity.class, intent);
        assertEquals(25, ((GridView) level.findViewById(ViewIds.gridview)).getAdapter().getCount());
        // Index 0 of level 1's companies is the first cell of the grid.
        Company first = (Company) GameProgress.getInstance().getLevel(1).getCompanies().get(0);
        assertNotNull(level.getCachedBitmap(first.getGrayImageId()));
    }

    @Test
    public void logoOpensTheGameOnThatCompany() {
        // The intent is built by hand with level 1, so this test doesn't pass through the level
        // list.
        LevelActivity level = start(LevelActivity.class, new Intent().putExtra("level", 1));
        GridView grid = level.findViewById(ViewIds.gridview);
        // Position 3 arrives unchanged as the company extra, and the pager opens on page 3, so in
        // level 1 grid positions and pager pages match.
        grid.performItemClick(null, 3, 3);
        Intent intent = next(level, GameWrapperActivity.class);
        assertEquals(3, intent.getIntExtra("company", -1));
        GameWrapperActivity game = start(GameWrapperActivity.class, intent);
        assertEquals(3, ((ViewPager) game.findViewById(ViewIds.pager)).getCurrentItem());
    }

    @Test
    public void statisticsAchievementsAndRankingOpenTheirDialogs() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.o2).performClick();
        // The statistics dialog writes the count with spaces around the slash, unlike the main
        // screen's label.
        assertEquals("0 / 950", dialogText(R.id.Y2));
        main.findViewById(R.id.j2).performClick();
        assertEquals("Achievements", dialogText(R.id.l));
        main.findViewById(R.id.n2).performClick();
        // The achievements and ranking dialogs use the same title view id.
        assertEquals("Ranking", dialogText(R.id.l));
    }

    /** Native graphics measure the real text, which wraps in a window that is too narrow. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void statisticsButtonsGetTheirFullHeightOnAPhone() {
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.o2).performClick();
        // The dialog is laid out by messages posted when it is shown, so the looper is idled again
        // before anything is measured.
        shadowOf(Looper.getMainLooper()).idle();
        View window = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int id : new int[] {R.id.h3, R.id.alertButton}) {
            Button button = window.findViewById(id);
            int[] at = new int[2];
            button.getLocationInWindow(at);
            // A button squeezed by the layout would end up shorter than its minimum height.
            assertTrue(button.getHeight() >= button.getMinimumHeight());
            // at[1] is the button's top in window coordinates; adding its height gives its bottom,
            // which must lie inside the decor view so that no button is cut off.
            assertTrue(at[1] + button.getHeight() <= window.getHeight());
        }
    }
}
