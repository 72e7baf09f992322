/*
 * Decodes drawable resources into bitmaps sized for a view and sets them as view backgrounds.
 * getCachedBitmap keeps decoded bitmaps in a static two-level map, from resource id to requested
 * width to a soft reference, and decodes through decodeSampledBitmap on a miss; createDrawable and
 * the background helpers build on it. A second path, recycle with decodeReusableBitmap, keeps a
 * small static pool of soft-referenced bitmaps whose memory a later full-size decode can write
 * into through BitmapFactory.Options.inBitmap. Both stores are static, so every caller shares
 * them.
 */
package app.resources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class BitmapCache {

    /**
     * Maps a resource id to a SparseArray from requested width to a SoftReference of the bitmap;
     * the collector may clear any entry, which getCachedBitmap treats as a miss.
     */
    private static final SparseArray resourceCache = new SparseArray();

    private static final Set recycledBitmaps;
    static {
        recycledBitmaps = Collections.synchronizedSet(new HashSet());
    }


    public static void recycle(Bitmap bitmap, Context context) {
        // The pool holds at most 10 entries, and further bitmaps are not pooled; entries whose
        // bitmaps were collected still count until attachReusableBitmap prunes them.
        if (recycledBitmaps.size() < 10) {
            recycledBitmaps.add(new SoftReference(bitmap));
        }
    }
    private static void attachReusableBitmap(BitmapFactory.Options options, Context context) {
        // inMutable is set whether or not a pooled bitmap is found, so the decode yields a mutable
        // bitmap that passes the isMutable check if it is pooled later.
        options.inMutable = true;

        // Try to find a bitmap to use
        for (Iterator<SoftReference<Bitmap>> iterator = recycledBitmaps.iterator(); iterator.hasNext();) {
            Bitmap bitmap = iterator.next().get();
            // Collected or immutable entries are dropped during the scan; the first bitmap large
            // enough is taken and removed so no two decodes share it.
            if (null != bitmap && bitmap.isMutable()) {
                if (canReuse(bitmap, options, context)) {
                    options.inBitmap = bitmap;
                    iterator.remove();
                    break;
                }
            } else {
                iterator.remove();
            }
        }
    }

    /**
     * Expects options filled by a bounds-only decode. Example: a 2000x1000 image with a 300x200
     * request gives half sizes 1000 and 500; the loop passes at 1 (1000>300, 500>200) and at 2
     * (500>300, 250>200), reaching 4, then stops as 125 is not above 200, so the image decodes at
     * 500x250.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // A side given as MATCH_PARENT or WRAP_CONTENT (negative) sets no limit; with both so,
        // the image is decoded whole.
        if ((requestedHeight >= 0 || requestedWidth >= 0)
                && (height > requestedHeight || width > requestedWidth)) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > requestedHeight
                    && (halfWidth / inSampleSize) > requestedWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    static boolean canReuse(Bitmap bitmap, BitmapFactory.Options options, Context context) {

        // Size the pending decode needs, priced with the pooled bitmap's own config: a 1000x500
        // image at sample size 1 into an ARGB_8888 bitmap needs 1000*500*4 = 2,000,000 bytes,
        // which must fit that bitmap's allocation.
        int width = options.outWidth / options.inSampleSize;
        int height = options.outHeight / options.inSampleSize;
        int byteCount = width * height * bytesPerPixel(bitmap.getConfig());
        return byteCount <= bitmap.getAllocationByteCount();
    }

    /**
     * Entries are keyed by resId and requestedWidth only, so requestedHeight shapes the first
     * decode for a width but takes no part in the lookup.
     */
    public static Bitmap getCachedBitmap(
            Resources res,
            int resId,
            int requestedWidth,
            int requestedHeight
    ) {

        SparseArray widthCache = (SparseArray) resourceCache.get(resId);
        if (widthCache == null) {
            widthCache = new SparseArray();
            resourceCache.put(resId, widthCache);
        }

        SoftReference bitmapReference = (SoftReference) widthCache.get(requestedWidth);
        if (bitmapReference != null) {
            Bitmap cachedBitmap = (Bitmap) bitmapReference.get();
            if (cachedBitmap != null) {
                return cachedBitmap;
            } else {
                widthCache.remove(requestedWidth);
            }
        }

        Bitmap newBitmap = decodeSampledBitmap(res, resId, requestedWidth, requestedHeight);
        widthCache.put(requestedWidth, new SoftReference(newBitmap));
        return newBitmap;
    }

    /**
     * Bytes per pixel used by canReuse; any config not listed counts as 1.
     */
    static int bytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;

        } else if (config == Bitmap.Config.RGB_565) {
            return 2;

        } else {
            if (config == Bitmap.Config.ARGB_4444) {
                return 2;

            } else if (config == Bitmap.Config.ALPHA_8) {
                return 1;

            } else {
                return 1;

            }
        }
    }

    public static Bitmap decodeSampledBitmap(
            Resources res,
            int resId,
            int requestedWidth,
            int requestedHeight
    ) {

        // Construct a BitmapFactory.Options object with inJustDecodeBounds set to true
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, which calculateSampleSize needs; the
        // second decodes pixels at the chosen sample size.
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateSampleSize(options, requestedWidth, requestedHeight);
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap decodeReusableBitmap(Resources res,
                                              int resId,
                                              Context context) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        // inScaled false and sample size 1 keep the decoded size at the raw outWidth by outHeight
        // from the bounds pass, the figures canReuse checks.
        options.inScaled = false;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;

        attachReusableBitmap(options, context);

        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static void setBackgroundFromResource(
            Resources res,
            int resId,
            View content
    ) {

        // The view's layout width and height become the requested size, so the view must already
        // have layout parameters; a negative MATCH_PARENT or WRAP_CONTENT lifts the limit on that
        // side.
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        Drawable drawable = createDrawable(res, resId, layoutParams.width, layoutParams.height);
        applyBackground(drawable, content);

    }

    public static void setPressedBackground(
            Resources res,
            int pressedResId,
            int resId,
            View content
    ) {

        StateListDrawable states = new StateListDrawable();
        ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
        // StateListDrawable picks the first matching state set, so the pressed entry must precede
        // the WILD_CARD entry, which matches every state and would otherwise hide it.
        states.addState(
                new int[]{android.R.attr.state_pressed},
                createDrawable(res, pressedResId, layoutParams.width, layoutParams.height)
        );

        states.addState(
                StateSet.WILD_CARD,
                createDrawable(res, resId, layoutParams.width, layoutParams.height)
        );

        applyBackground(states, content);
    }

    public static void applyBackground(Drawable drawable, View content) {
        content.setBackground(drawable);
    }

    public static void clearRecycled() {
        recycledBitmaps.clear();
    }

    public static int getByteCount(Bitmap bitmap) {
        return bitmap.getByteCount();
    }

    public static BitmapDrawable createDrawable(
            Resources res,
            int resId,
            int requestedWidth,
            int requestedHeight
    ) {

        return new BitmapDrawable(
                res,
                getCachedBitmap(res, resId, requestedWidth, requestedHeight)
        );
    }

    public static void setBackgroundFromSize(
            Resources res,
            int resId,
            int requestedWidth,
            int requestedHeight,
            View content
    ) {

        Drawable drawable = createDrawable(res, resId, requestedWidth, requestedHeight);
        applyBackground(drawable, content);
    }

}
