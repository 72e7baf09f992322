/*
 * A BitmapDrawable that keeps a weak reference to the BitmapLoadTask filling its view. getTask
 * returns null once that task has been collected.
 */
package ui.imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

public class WeakTaskBitmapDrawable extends BitmapDrawable {
    private final WeakReference taskRef;

    public WeakTaskBitmapDrawable(Resources res, Bitmap bitmap, BitmapLoadTask task) {
        super(res, bitmap);
        this.taskRef = new WeakReference(task);
    }

    public BitmapLoadTask getTask() {
        return (BitmapLoadTask) this.taskRef.get();
    }
}
