/*
 * Decodes a drawable resource on a background thread via AsyncTask. When the task completes, it
 * sets the bitmap on an ImageView and also stores it in a cache keyed by resource id. View,
 * context and cache are held weakly, so a pending task keeps none of them alive, and each step is
 * skipped once its object has been collected.
 */
package ui.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.resources.BitmapCache;
import app.resources.SoftValueCache;

public class BitmapLoadTask extends AsyncTask {
    private final WeakReference contextRef;
    private final WeakReference cacheRef;
    private int imageId;
    private int size;
    private final WeakReference viewRef;

    public BitmapLoadTask(ImageView view, int size, Context context, SoftValueCache cache) {
        this.imageId = 0;
        this.size = 0;
        this.viewRef = new WeakReference(view);
        this.contextRef = new WeakReference(context);
        this.cacheRef = new WeakReference(cache);
        this.size = size;
    }

    private void storeInCache(Integer number, Bitmap bitmap) {
        SoftValueCache cache = (SoftValueCache) this.cacheRef.get();
        // Leaves an existing entry in place, so the first bitmap stored for an id is kept.
        if (cache != null && cache.get(number) == null) {
            cache.put(number, bitmap);
        }
    }

    /**
     * Runs on the background thread. params[0] is the resource id, and size is used as both the
     * target width and height.
     */
    protected Bitmap loadBitmap(Integer... params) {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            return null;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            return null;
        }
        Integer value = params[0];
        // Records the id before decoding, so getImageId reports it while the decode is still
        // running.
        this.imageId = value.intValue();

        Bitmap bitmap = BitmapCache.decodeSampledBitmap(resources, value.intValue(), this.size, this.size);

        // 把value和图片存入缓存中后续使用。
        storeInCache(Integer.valueOf(this.imageId), bitmap);
        return bitmap;
    }

    protected void showBitmap(Bitmap bitmap) {
        ImageView imageView;
        // Does nothing when decoding yielded no bitmap or the view has been collected.
        if (this.viewRef != null && bitmap != null && (imageView = (ImageView) this.viewRef.get()) != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public int getImageId() {
        return this.imageId;
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return loadBitmap((Integer) objArr[0]);
    }

    @Override
    protected void onPostExecute(Object obj) {
        showBitmap((Bitmap) obj);
    }
}
