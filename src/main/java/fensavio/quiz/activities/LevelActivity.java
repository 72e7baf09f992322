/*
 * Shows one level as a grid of logo thumbnails and opens GameWrapperActivity at the tapped
 * position. Thumbnails are loaded by a BitmapLoadTask into a SoftValueCache sized in initCache.
 * Each pending load is tied to its ImageView through a WeakTaskBitmapDrawable, so a reused cell
 * can cancel a stale task. onPause saves the grid's scroll position, and onResume rebuilds the
 * adapter and restores it, so cells are redrawn from the current completion state. A result of
 * 1000 from the game screen closes this one as well.
 */
package fensavio.quiz.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ads.rewardvideo.AdRequests;
import ads.rewardvideo.RewardedVideoManager;
import app.resources.AppUtils;
import app.resources.BitmapCache;
import app.resources.GameProgress;
import app.resources.GdprConsentManager;
import app.resources.LayoutIds;
import app.resources.PersistentPrefs;
import app.resources.RateUsHintsController;
import app.resources.ResourceIds;
import app.resources.SoftValueCache;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.api.VersionSource;
import model.Company;
import model.Level;
import ui.imageloader.BitmapLoadTask;
import ui.imageloader.WeakTaskBitmapDrawable;

public class LevelActivity extends AppCompatActivity implements
        VersionSource {

    private Level companyList;
    private GridView gridView;
    /**
     * Grid column count and base cell unit from computeLayout; thumbnails are drawn at twice
     * imageSize and the finished mark at imageSize.
     */
    private int columnCount;
    private int imageSize;
    /**
     * Shown inside each pending thumbnail's placeholder drawable, and used by initCache to
     * estimate bitmap size.
     */
    private Bitmap emptyBitmap;
    /**
     * First image of the finished mark in newly built cells.
     */
    private Bitmap placeholderBitmap;
    private LayoutInflater layoutInflater;
    private SoftValueCache thumbnailCache;
    private AdView adView;
    /**
     * Becomes true once a banner request in onResume reports success, so later resumes stop
     * asking.
     */
    private boolean adShown = false;
    private PersistentPrefs preferenceStore;
    private RateUsHintsController rateUsController;
    /**
     * Scroll position saved in onPause; -1 until the first pause, which tells onResume there is
     * nothing to restore.
     */
    int savedFirstVisible = -1;
    int savedTopOffset = 0;

    /**
     * Every ImageView created by createCellFor, so onDestroy can clear their drawables before the
     * shared bitmaps are recycled.
     */
    private Set loadedImageViews = new HashSet(20);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.levels_activity);

        final GameProgress gameProgress = AppUtils.initializeApp(this);

        companyList = AppUtils.getCurrentLevel(this);

        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        preferenceStore = new PersistentPrefs(this);

        // Premium levels show a title from getLevelTitle; others show the plain level number.
        if (companyList.isPremium()) {
            gameProgress.setupHeader(
                    this,
                    getString(StringIds.level_label)
                            + " "
                            + AppUtils.getLevelTitle(this,
                            companyList.getNumber()));
        } else {
            gameProgress.setupHeader(this, getString(StringIds.level_label) + " "
                    + companyList.getNumber());
        }

        // Order matters: computeLayout sets imageSize, which loadPlaceholders uses for decode
        // sizes, and initCache needs emptyBitmap from loadPlaceholders before initGrid starts
        // requesting thumbnails.
        computeLayout(gameProgress);
        loadPlaceholders();
        initCache();
        initGrid();
        adView = AppUtils.createBannerAd(this, preferenceStore, "ca-app-pub-0000000000000000/0000000002");
        rateUsController = new RateUsHintsController(this);
        AdRequests.showBanner(adView);
        gameProgress.getNativeAdManager().displayAd(this, preferenceStore);
    }

    @Override
    protected void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }

        layoutInflater = null;
        companyList = null;
        thumbnailCache = null;
        // Drawables are cleared before the bitmaps are recycled, so no view is left drawing a
        // recycled bitmap.
        for (Iterator it = loadedImageViews.iterator(); it.hasNext();) {
            ImageView view = (ImageView) it.next();
            if (view != null) {
                view.setImageDrawable(null);
            }
        }
        loadedImageViews = null;
        placeholderBitmap.recycle();
        placeholderBitmap = null;
        emptyBitmap.recycle();
        emptyBitmap = null;
        gridView.setAdapter(null);
        gridView = null;
        RewardedVideoManager.getInstance(this).onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Saves the first visible cell and its pixel offset from the top; an empty grid gives an
        // offset of 0.
        savedFirstVisible = gridView.getFirstVisiblePosition();
        View v = gridView.getChildAt(0);
        savedTopOffset = (v == null) ? 0 : v.getTop();
        if (adView != null) {
            adView.pause();
        }
        RewardedVideoManager.getInstance(this).onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (savedFirstVisible >= 0) {
            // A new adapter makes every cell rebuild from the current completion state after
            // returning from the game.
            gridView.setAdapter(new CompanyGridAdapter(companyList));
            gridView.setSelection(savedFirstVisible);
            gridView.setSelectionFromTop(savedFirstVisible, savedTopOffset);
        }
        GameProgress gameProgress = GameProgress.getInstance();
        gameProgress.refreshHintsText(this);
        gameProgress.updateHintIcon(this);
        if (adView != null) {
            if (!adShown) {
                adShown = AdRequests.showBanner(adView);
            }
            adView.resume();
        }
        AppUtils.showDailyBonusIfDue(this, gameProgress, rateUsController);
        RewardedVideoManager.getInstance(this).onActivityResumed(this);
        GdprConsentManager.getInstance().setActivity(this);

    }

    /**
     * Picks the number passed to SoftValueCache. maxCacheSize is the heap limit in kilobytes and
     * size is a fifth of it; count starts at 40, drops to how many emptyBitmaps fit in the heap
     * when 40 would not, and never exceeds size. With a 65536 KB heap and a 256 KB bitmap, 40 *
     * 256 = 10240 fits and size is 13107, so count stays 40. A bitmap under 1 KB gives a
     * bitmapSize of 0, the check fails and no division happens.
     */
    private void initCache() {
        int maxCacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);

        int size = maxCacheSize / 5;
        int count = 40;

        int bitmapSize = BitmapCache.getByteCount(emptyBitmap) / 1024;
        if (bitmapSize * 40 > maxCacheSize) {
            count = maxCacheSize / bitmapSize;
        }

        if (count > size) {
            count = size;
        }

        thumbnailCache = new SoftValueCache(count);
    }

    /**
     * The large empty bitmap backs pending thumbnails and the small one is the finished mark; both
     * are decoded at 45 or 90 from the getters below.
     */
    private void loadPlaceholders() {
        emptyBitmap = BitmapCache.decodeSampledBitmap(getResources(), ResourceIds.empty, getLargeImageSize(),
                getLargeImageSize());

        placeholderBitmap = BitmapCache.decodeSampledBitmap(getResources(),
                ResourceIds.emptypng, getSmallImageSize(), getSmallImageSize());
    }

    /**
     * Screens wider than 425 dp get 4 columns with imageSize at percentOfWidth(8), others 3
     * columns at percentOfWidth(11).
     */
    private void computeLayout(GameProgress progress) {

        if (progress.getDpWidth() > 425) {
            columnCount = 4;
            imageSize = progress.percentOfWidth(8);
        } else {
            columnCount = 3;
            imageSize = progress.percentOfWidth(11);
        }
    }

    /**
     * Decode targets are 45 or 90. With imageSize 40 the small size is 90, since 40 is not under
     * 60, and the large is 90, since 80 is not under 60; with imageSize 25 both are 45.
     */
    private int getSmallImageSize() {
        return imageSize < 60 ? 45 : 90;
    }

    private int getLargeImageSize() {
        return imageSize * 2 < 60 ? 45 : 90;
    }

    private void initGrid() {
        final LevelActivity activity = this;
        gridView = findViewById(ViewIds.gridview);
        gridView.setNumColumns(columnCount);
        gridView.setAdapter(new CompanyGridAdapter(companyList));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                // The extras carry the level number and the tapped position; request code 10000 is
                // matched in onActivityResult.
                Intent intent = new Intent(activity, GameWrapperActivity.class);
                intent.putExtra("level", companyList.getNumber());
                intent.putExtra("company", position);
                startActivityForResult(intent, 10000);
            }
        });
    }

    /**
     * Reuses convertView when given, otherwise inflates grid_item into a new RelativeLayout and
     * records its two image views. A reused cell still holds another company's state, so size,
     * image, visibility and alpha are all set again below.
     */
    private View createCellFor(int index, RelativeLayout convertView) {

        Company company = (Company) companyList.getCompanies().get(index);
        ImageView finishedImage;
        ImageView thumbnailImage;

        if (convertView != null) {
            finishedImage = convertView.findViewById(ViewIds.finished);
            thumbnailImage = convertView.findViewById(ViewIds.thumbnail);
        } else {

            convertView = new RelativeLayout(this);
            layoutInflater.inflate(LayoutIds.grid_item, convertView, true);

            finishedImage = convertView.findViewById(ViewIds.finished);
            finishedImage.setImageBitmap(placeholderBitmap);

            thumbnailImage = convertView.findViewById(ViewIds.thumbnail);

            loadedImageViews.add(thumbnailImage);
            loadedImageViews.add(finishedImage);
        }

        ViewGroup.LayoutParams params = thumbnailImage.getLayoutParams();
        params.height = imageSize * 2;
        params.width = imageSize * 2;
        thumbnailImage.requestLayout();

        // thumbnail
        if (company.isCompleted() && company.isPerfect()) {

            loadThumbnail(company.getLogo(), thumbnailImage,
                    getLargeImageSize());
        } else {
            loadThumbnail(company.getGrayImageId(),
                    thumbnailImage, getLargeImageSize());
        }

        // finished
        if (company.isCompleted()) {

            finishedImage.setVisibility(View.VISIBLE);

            params = finishedImage.getLayoutParams();
            params.height = imageSize;
            params.width = imageSize;
            finishedImage.requestLayout();

            // Completed cells are dimmed under the mark; the else branch restores full alpha
            // because a reused cell may have been a completed one.
            thumbnailImage.setAlpha(0.2f);
        } else {
            finishedImage.setVisibility(View.GONE);
            thumbnailImage.setAlpha(1.0f);
        }

        return convertView;
    }

    /**
     * Returns false only when the view already has a task loading this same imageId. A task with
     * image id 0 is always cancelled and replaced.
     */
    public static boolean cancelPotentialWork(int imageId, ImageView imageView) {

        final BitmapLoadTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {

            final int bitmapId = bitmapWorkerTask.getImageId();
            if ((bitmapId == 0) || (bitmapId != imageId)) {

                // Cancel previous task
                bitmapWorkerTask.cancel(true);
            } else {
                // The same work is already in progress
                return false;
            }
        }
        // No task associated with the ImageView, or an existing task was
        // cancelled
        return true;
    }

    private static BitmapLoadTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof WeakTaskBitmapDrawable) {
                final WeakTaskBitmapDrawable downloadedDrawable = (WeakTaskBitmapDrawable) drawable;
                return downloadedDrawable.getTask();
            }
        }
        return null;
    }

    public void loadThumbnail(int imageId, ImageView imageView, int maxScaleSize) {

        // Nothing is done when cancelPotentialWork reports the same image already loading.
        // Otherwise a cached bitmap is shown at once, or a task starts after its placeholder
        // drawable, wrapping emptyBitmap and the task, is set, so a later call on this view can
        // find and cancel it.
        if (cancelPotentialWork(imageId, imageView)) {

            Bitmap bitmap = getCachedBitmap(imageId);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            } else {
                BitmapLoadTask task = new BitmapLoadTask(imageView, maxScaleSize, this, thumbnailCache);
                final WeakTaskBitmapDrawable downloadedDrawable = new WeakTaskBitmapDrawable(
                        getResources(), emptyBitmap, task);
                imageView.setImageDrawable(downloadedDrawable);
                task.execute(imageId);
            }
        }
    }

    public Bitmap getCachedBitmap(Integer key) {
        return (Bitmap) thumbnailCache.get(key);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10000 is the request started from the grid, and 1000 is the result GameWrapperActivity
        // sets when a level has no next company, so both screens close together.
        if (requestCode == 10000) {
            // Runs on every return from the game screen, whatever the result.
            BitmapCache.clearRecycled();

            if (resultCode == 1000) {
                finish();
            }
        }
    }

    public class CompanyGridAdapter extends BaseAdapter {

        private Level companies;

        public CompanyGridAdapter(Level companyList) {
            companies = companyList;
        }

        @Override
        public int getCount() {
            return companies.getCompanies().size();
        }

        @Override
        public Object getItem(int position) {
            // The click listener in initGrid relies on the position, not on getItem or getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Positions past the end of the list return no view.
            if (companies.getCompanies().size() > position) {
                return createCellFor(position, (RelativeLayout) convertView);
            } else {
                return null;
            }
        }
    }

    @Override
    public RateUsHintsController getRateUsHintsController() {
        return rateUsController;
    }
}
