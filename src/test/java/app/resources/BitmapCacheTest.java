/*
 * Checks that BitmapCache.setBackgroundFromResource keeps the whole image for a view whose width
 * comes from its parent. Such a view, never measured, has no size of its own. Its background
 * bitmap must still be as wide as a plain decode of the same resource.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapCacheTest {
    @Test
    public void viewSizedByItsParentGetsTheWholeImage() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        View view = new View(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BitmapCache.setBackgroundFromResource(res, ResourceIds.hintCostBackground, view);
        assertEquals(BitmapFactory.decodeResource(res, ResourceIds.hintCostBackground).getWidth(),
                ((BitmapDrawable) view.getBackground()).getBitmap().getWidth());
    }
}
