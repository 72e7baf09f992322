/*
 * Shows the quiz levels in a ListView and starts LevelActivity with a level's number when an
 * unlocked one is tapped. onCreate sets the layout and header, builds the list, attaches consent
 * UI and the banner and native ads, and creates the rate-us controller last. loadLevels gives the
 * list a LevelAdapter whose getView calls buildLevelView, which fills each row's badge, title,
 * points, lock text and progress from the Level's unlocked and premium state and the device
 * locale. onPause saves the scroll position; onResume refreshes unlocks, rebuilds the adapter at
 * that spot and retries a banner that had not loaded. Pause, resume and destroy also go to the
 * banner and RewardedVideoManager.
 */
package fensavio.quiz.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import io.didomi.sdk.Didomi;

import java.util.List;

import ads.rewardvideo.AdRequests;
import ads.rewardvideo.RewardedVideoManager;

import app.api.VersionSource;

import model.Level;

import app.resources.AppUtils;
import app.resources.BitmapCache;
import app.resources.GamePrefs;
import app.resources.GameProgress;
import app.resources.GdprConsentManager;
import app.resources.LayoutIds;
import app.resources.PersistentPrefs;
import app.resources.PrefsHelper;
import app.resources.RateUsHintsController;
import app.resources.ResourceIds;
import app.resources.SizeScaler;
import app.resources.StatKey;
import app.resources.StringIds;
import app.resources.ViewIds;

/**
 * Lists all levels and opens LevelActivity for opened ones. getRateUsHintsController exposes the
 * rate-us controller.
 */
public class ChooseLevelActivity
        extends AppCompatActivity
        implements VersionSource {
    private ListView levelList;
    private LayoutInflater inflater;
    private LevelAdapter adapter;
    private AdView adController;
    private PersistentPrefs preferenceStore;
    /**
     * Set from AdRequests.showBanner's result; while it stays false, onResume asks for the banner
     * again.
     */
    private boolean adLoaded = false;
    /**
     * -1 means onPause has not yet saved a position, so onResume keeps the adapter made in
     * loadLevels.
     */
    private int scrollPosition = -1;
    /**
     * Pixel top of the first visible row at pause time, used with scrollPosition by
     * setSelectionFromTop.
     */
    private int scrollOffset = 0;
    private RateUsHintsController rateUsController = null;



    private void loadLevels() {
        final GameProgress progress = GameProgress.getInstance();
        // Unlocks are refreshed before the level list is read, so the first drawn rows match
        // current progress.
        progress.refreshLevelUnlocks();
        // The click listener indexes this list by position, while LevelAdapter fetches its own
        // list from GameProgress.
        final List levels = progress.getLevels();
        final ChooseLevelActivity activity = this;

        this.levelList = this.findViewById(ViewIds.levelList);
        this.levelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View childView, int position, long id) {
                Level targetLevel = (Level) levels.get(position);
                if (targetLevel.isUnlocked()) {
                    Intent levelIntent = new Intent(activity, LevelActivity.class);
                    // The extra carries the level's number, not its list position.
                    levelIntent.putExtra("level", targetLevel.getNumber());
                    ChooseLevelActivity.this.startActivity(levelIntent);
                }
            }
        });

        this.adapter = new LevelAdapter();
        this.levelList.setAdapter(this.adapter);
    }
    private View buildLevelView(int position, Level level) {
        LinearLayout levelView = new LinearLayout(this);
        int layoutResId = LayoutIds.levelItem;
        // Each call builds a fresh row: the item layout is inflated and attached inside a new
        // LinearLayout.
        this.inflater.inflate(layoutResId, levelView, true);

        boolean isOpened = level.isUnlocked();
        TextView circleLabel = levelView.findViewById(ViewIds.solvedCountText);
        SizeScaler.TextSize circleTextSize = SizeScaler.TextSize.chooseLevelActivity_circleButton;
        circleLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(circleTextSize));

        // Some levels use the smaller title text in certain locales
        boolean useSmallTitle = false;

        int levelNumber = level.getNumber();
        // Russian or Ukrainian selects it for the first group of numbers, Dutch for the second;
        // every other level and locale keeps useSmallTitle false.
        if (levelNumber == -2 || levelNumber == -25 || levelNumber == -38) {
            useSmallTitle = AppUtils.isRussian(this) || AppUtils.isUkrainian(this);
        } else if (levelNumber == -1 || levelNumber == -11 || levelNumber == -30 || levelNumber == -37) {
            useSmallTitle = AppUtils.isDutch(this);
        }

        if (isOpened) {
            int badgeResId;
            // Opened premium levels show the flag for their number instead of a progress badge.
            if (level.isPremium()) {
                badgeResId = AppUtils.getLevelFlagResource(level.getNumber());
                this.setBadgeIcon(levelView, badgeResId);
            } else {
                int solvedCount = level.getSolvedCount();
                // Badge steps by solved count: 9 gives the low badge, 10 to 29 the medium one, 30
                // or more the high one.
                if (solvedCount < 10) {
                    badgeResId = ResourceIds.badgeLow;
                    this.setBadgeIcon(levelView, badgeResId);
                } else if (solvedCount < 30) {
                    badgeResId = ResourceIds.badgeMedium;
                    this.setBadgeIcon(levelView, badgeResId);
                } else {
                    badgeResId = ResourceIds.badgeHigh;
                    this.setBadgeIcon(levelView, badgeResId);
                }
            }
            int solvedCount = level.getSolvedCount();
            // The circle shows solved over total companies, e.g. 12 solved of 40 gives "12/40".
            String itemCount = String.valueOf(solvedCount) + "/" + level.getCompanies().size();
            circleLabel.setText(itemCount);
            final ChooseLevelActivity activity = this;

            // Opened rows also get their own click listener that starts LevelActivity with the
            // level number.
            levelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent levelIntent = new Intent(activity, LevelActivity.class);
                    levelIntent.putExtra("level", level.getNumber());
                    ChooseLevelActivity.this.startActivity(levelIntent);
                }
            });
        } else {
            levelView.setClickable(false);
            if (level.isPremium()) {
                // Locked premium levels pick their flag with getFlagForLevel on the Level, where
                // opened ones use getLevelFlagResource on the number.
                int flagResId = AppUtils.getFlagForLevel(level);
                this.setBadgeIcon(levelView, flagResId);
            } else {
                if (AppUtils.isPortuguese(this)) {
                    // In Portuguese the locked badge frame loses its padding.
                    View badgeFrame = levelView.findViewById(ViewIds.badgeFrame);
                    badgeFrame.setPadding(0, 0, 0, 0);
                }
                int lockedBadgeId = ResourceIds.badgeLocked;
                this.setBadgeIcon(levelView, lockedBadgeId);
            }
        }

        TextView levelLabel = levelView.findViewById(ViewIds.levelTitleText);
        if (useSmallTitle) {
            SizeScaler.TextSize specialSize = SizeScaler.TextSize.chooseLevelActivity_LevelTextSmall;
            levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(specialSize));
        } else {
            SizeScaler.TextSize normalSize = SizeScaler.TextSize.chooseLevelActivity_LevelText;
            levelLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(normalSize));
        }
        if (level.isPremium()) {
            String levelTitle = AppUtils.getLevelTitle(this, level.getNumber());
            levelLabel.setText(levelTitle);
        } else {
            String levelText = this.getString(StringIds.levelPrefix) + " " + level.getNumber();
            levelLabel.setText(levelText);
        }

        TextView pointsLabel = levelView.findViewById(ViewIds.pointsText);
        SizeScaler.TextSize pointsSize = SizeScaler.TextSize.chooseLevelActivity_pointsText;
        pointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(pointsSize));
        // GamePrefs is built for this level, so LEVEL_POINTS is read as this level's own score.
        GamePrefs gamePrefs = new GamePrefs(level, this);
        // Points show only for opened levels with more than 0 points.
        if (isOpened) {
            int levelPoints = PrefsHelper.getInt(gamePrefs, StatKey.LEVEL_POINTS);
            if (levelPoints > 0) {
                String pointsText = this.getString(StringIds.pointsPrefix) + " " + levelPoints;
                pointsLabel.setText(pointsText);
            } else {
                pointsLabel.setVisibility(View.GONE);
            }
        } else {
            pointsLabel.setVisibility(View.GONE);
            // Locked rows hide the progress bar; the progress set at the end of the method still
            // applies, just unseen.
            View progressBar = levelView.findViewById(ViewIds.levelProgress);
            progressBar.setVisibility(View.GONE);
            TextView neededPointsLabel = levelView.findViewById(ViewIds.lockedText);
            GameProgress gameProgress = GameProgress.getInstance();
            String neededPointsText;
            // Turkish text is the number followed by the suffix; other locales put the prefix
            // first, as prefix, number, suffix.
            if (AppUtils.isTurkish(this)) {
                int pointsNeeded = gameProgress.getPointsNeeded(level);
                neededPointsText = String.valueOf(pointsNeeded) + " " + this.getString(StringIds.unlockSuffix);
            } else {
                int pointsNeeded = gameProgress.getPointsNeeded(level);
                neededPointsText = this.getString(StringIds.unlockPrefix) + " " + pointsNeeded + " " + this.getString(StringIds.unlockSuffix);
            }
            neededPointsLabel.setText(neededPointsText);

            if (AppUtils.isJapanese(this)) {
                SizeScaler.TextSize smallSize = SizeScaler.TextSize.chooseLevelActivity_lockedTextSmall;
                neededPointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(smallSize));
            } else {
                SizeScaler.TextSize normalSize = SizeScaler.TextSize.chooseLevelActivity_lockedText;
                neededPointsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(normalSize));
            }

            // Locked rows always show the points-needed text.
            neededPointsLabel.setVisibility(View.VISIBLE);
        }

        ProgressBar progressBar = levelView.findViewById(ViewIds.levelProgress);
        int solvedCount = level.getSolvedCount();
        int itemCount = level.getCompanies().size();
        // Integer percentage of solved items, truncated: 7 of 20 gives 35, 1 of 3 gives 33.
        int progress = solvedCount * 100 / itemCount;
        progressBar.setProgress(progress);
        return levelView;
    }
    /**
     * Sizes the badge background from the badge view's layout-param width and height, letting
     * BitmapCache load the drawable at that size.
     */
    private void setBadgeIcon(LinearLayout parentView, int backgroundId) {
        RelativeLayout iconLayout = parentView.findViewById(ViewIds.badge);
        ViewGroup.LayoutParams layoutParams = iconLayout.getLayoutParams();
        int targetWidth = layoutParams.width;
        int targetHeight = layoutParams.height;
        Resources resources = this.getResources();
        BitmapCache.setBackgroundFromSize(resources, backgroundId, targetWidth, targetHeight, iconLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because loadLevels looks up the ListView in it.
        this.setContentView(LayoutIds.activityChooseLevel);

        // initializeApp returns the GameProgress used for the header and for the stats below.
        GameProgress gameProgress = AppUtils.initializeApp(this);
        // The inflater is in place before loadLevels attaches the adapter, since buildLevelView
        // uses it for every row.
        this.inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The same prefs store is passed to the banner and the native ad.
        this.preferenceStore = new PersistentPrefs(this);

        gameProgress.setupHeader(this, this.getString(StringIds.chooseLevelTitle));

        this.loadLevels();
        // Didomi's consent UI is attached once the list is set up.
        Didomi.getInstance().setupUI(this);

        String adUnitId = "ca-app-pub-0000000000000000/0000000000";
        this.adController = AppUtils.createBannerAd(this, this.preferenceStore, adUnitId);

        // A failed first request is retried in onResume through adLoaded.
        this.adLoaded = AdRequests.showBanner(adController);

        gameProgress.getNativeAdManager().displayAd(this, this.preferenceStore);

        // Created last, so getRateUsHintsController returns null until onCreate completes.
        this.rateUsController = new RateUsHintsController(this);
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before references are dropped and the rewarded-video manager is
        // told of the destroy.
        if (this.adController != null) this.adController.destroy();
        this.inflater = null;
        this.adapter = null;
        this.levelList = null;
        RewardedVideoManager.getInstance(this).onActivityDestroyed(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // First visible position and the top of its view are saved so onResume can restore the
        // scroll.
        this.scrollPosition = this.levelList.getFirstVisiblePosition();
        View firstChild = this.levelList.getChildAt(0);
        // With no child views the offset falls back to 0.
        if (firstChild != null) {
            this.scrollOffset = firstChild.getTop();
        } else {
            this.scrollOffset = 0;
        }

        if (this.adController != null) {
            this.adController.pause();
        }

        // Pause and resume are forwarded to RewardedVideoManager alongside the banner.
        RewardedVideoManager.getInstance(this).onActivityPaused(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GameProgress gameProgress = GameProgress.getInstance();
        // Unlocks are refreshed before the adapter is rebuilt below, so the new rows read the
        // updated state.
        gameProgress.refreshLevelUnlocks();
        gameProgress.refreshHintsText(this);

        if (this.scrollPosition >= 0) {
            // A new adapter makes every row be rebuilt from current data, then the saved position
            // and offset are restored.
            this.adapter = new LevelAdapter();
            this.levelList.setAdapter(this.adapter);
            this.levelList.setSelectionFromTop(this.scrollPosition, this.scrollOffset);
        }

        gameProgress.updateHintIcon(this);
        gameProgress = GameProgress.getInstance();
        // rateUsController is already set here, since onCreate creates it before the first resume.
        AppUtils.showDailyBonusIfDue(this, gameProgress, this.rateUsController);

        if (this.adController != null) {
            // Only an unloaded banner is requested again; a loaded one is just resumed.
            if (!this.adLoaded) {
                this.adLoaded = AdRequests.showBanner(adController);
            }
            this.adController.resume();
        }

        RewardedVideoManager.getInstance(this).onActivityResumed(this);

        GdprConsentManager.getInstance().setActivity(this);
    }

    @Override
    public RateUsHintsController getRateUsHintsController() {
        return this.rateUsController;
    }
    /**
     * Reads the level list once at construction; rows come from buildLevelView.
     */
    public class LevelAdapter extends BaseAdapter {
        private List levels;

        public LevelAdapter() {
            GameProgress gameProgress = GameProgress.getInstance();
            List levelList = gameProgress.getLevels();
            this.levels = levelList;
        }

        @Override
        public int getCount() {
            List levelList = this.levels;
            return levelList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem and getItemId give null and 0 for every position; clicks index loadLevels's
            // own list instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Level currentLevel = (Level) this.levels.get(position);
            View levelView = ChooseLevelActivity.this.buildLevelView(position, currentLevel);
            return levelView;
        }
    }

}
