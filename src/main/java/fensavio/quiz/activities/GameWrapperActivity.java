/*
 * Hosts one level as a swipeable pager of logo questions and turns answer and hint events into
 * achievement steps, leaderboard scores, streak counters and ad or bonus dialogs. onCreate loads
 * the current level and its starting position, builds a CompanyPagerAdapter whose pages each get
 * the level number, position and screen width, and sets up banner, interstitial and native ads.
 * The QuizCallbacks methods receive answer and hint events. Counts that must outlive the screen go
 * to gamePrefs, while per-level flags go to a GamePrefs built for that level. When showNextCompany
 * finds no next company, result code 1000 is returned so LevelActivity closes too.
 */
package fensavio.quiz.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import ads.rewardvideo.AdRequests;
import ads.rewardvideo.RewardedVideoManager;
import app.resources.AchievementType;
import app.resources.AppUtils;
import app.resources.BonusType;
import app.resources.GamePrefs;
import app.resources.GameProgress;
import app.resources.GdprConsentManager;
import app.resources.InterstitialAdManager;
import app.resources.LayoutIds;
import app.resources.PlayGamesHelper;
import app.resources.PersistentPrefs;
import app.resources.PrefsHelper;
import app.resources.RateUsHintsController;
import app.resources.StatKey;
import app.resources.StringIds;
import app.resources.ViewIds;
import app.api.GameFragment;
import app.api.VersionSource;
import model.Company;
import model.Level;
import quiz.game.QuizCategory;
import ui.imageloader.QuizCallbacks;

public class GameWrapperActivity extends AppCompatActivity
		implements QuizCallbacks,
				GoogleApiClient.ConnectionCallbacks,
				GoogleApiClient.OnConnectionFailedListener,
				VersionSource {

	/**
	 * Pager over the level's companies; its current item is the index into
	 * companyList.getCompanies() used by moveLeft, moveRight, moveToNext and verifyPage.
	 */
	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	/**
	 * Screen width from GameProgress, handed to every page in its arguments.
	 */
	private int screenWidth;
	/**
	 * The current Level, not a list; its getCompanies() size bounds the pager and the counter, and
	 * its getNextCompany and indexOfCompany drive showNextCompany.
	 */
	private Level companyList;
	private TextView counterText;
	private AdView adView;
	private InterstitialAdManager interstitialManager;
	private PersistentPrefs preferenceStore;
	/**
	 * Game-wide prefs holding points, streak counters, hint tallies and interstitial and bonus
	 * bookkeeping; distinct from the per-level GamePrefs built in onCompanySolved.
	 */
	private GamePrefs gamePrefs;
	/**
	 * Receives every achievement, step and score update; it is started in onStart and disconnected
	 * in onStop.
	 */
	private PlayGamesHelper achievementTracker;
	private RateUsHintsController rateUsController;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		gamePrefs = new GamePrefs(this);
		setContentView(LayoutIds.game_wrapper);

		// initializeApp returns the GameProgress used below for header setup, screen metrics and
		// the native ad manager.
		GameProgress gameProgress = AppUtils.initializeApp(this);

		preferenceStore = new PersistentPrefs(this);

		counterText = findViewById(ViewIds.counterText);
		gameProgress.setupHeader(this, "");
		
		screenWidth = gameProgress.getScreenWidth();
		
		// companyList must be loaded before updateCounter, which reads its company count.
		companyList = AppUtils.getCurrentLevel(this);
		
		// Starting index inside the level; shown in the counter now and selected in the pager
		// below.
		int companyNumber = AppUtils.getCompanyId(this);
		
		updateCounter(companyNumber);
		
		viewPager = findViewById(ViewIds.pager);
		viewPager.setOffscreenPageLimit(0);
		pagerAdapter = new CompanyPagerAdapter(getSupportFragmentManager(), companyList);
		viewPager.setAdapter(pagerAdapter);
		
		ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int number) {
				// Each page change updates the counter, then verifyPage logs whether the pager and
				// the selected index agree.
				updateCounter(number);
				verifyPage(number);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
		};
	
		viewPager.addOnPageChangeListener(pageChangeListener);

		// updateCounter was already called directly above, so the counter is right even if this
		// jump fires no page event.
		viewPager.setCurrentItem(companyNumber);

		achievementTracker = new PlayGamesHelper(this);

		rateUsController = new RateUsHintsController(this);
		adView = AppUtils.createBannerAd(this, preferenceStore, "ca-app-pub-0000000000000000/0000000001");
		// Banner height is converted from the ad size to pixels so it can be compared with the
		// screen height.
		int adHeight = gameProgress.dpToPx(adView.getAdSize().getHeight());

		int screenHeight = gameProgress.getScreenHeight();
		// Estimated height of the logo page as 1.3425 times the screen width; a width of 1080
		// gives 1449.
		int imageHeight = (int) (gameProgress.getScreenWidth() * 1.3425f);

		// the banner is only shown when it fits below the logo page
		if (screenHeight - imageHeight - adHeight > 0) {
			// With a screen height of 1920, image height 1449 and a 150-pixel banner, 1920 - 1449
			// - 150 = 321 is positive, so the banner is requested; a result of 0 or less hides its
			// wrapper instead.
			AdRequests.showBanner(adView);
		} else {
			findViewById(ViewIds.adMobWrapper).setVisibility(View.GONE);
		}

		interstitialManager = new InterstitialAdManager(this);
		// The manager is created and initialized once here; onResume and loadInterstitial later
		// ask it to load an ad through checkAndLoad.
		interstitialManager.initialize(this);
		gameProgress.getNativeAdManager().displayAd(this, preferenceStore);
	}
	
	@Override
	protected void onDestroy() {
		// References are dropped on destroy, the banner is destroyed, and the rewarded video
		// manager is told this activity is gone.
		pagerAdapter = null;
		viewPager = null;
		companyList = null;
		counterText = null;
		gamePrefs = null;
		achievementTracker = null;
		if (adView != null) {
			adView.destroy();
		}
		interstitialManager = null;
		RewardedVideoManager.getInstance(this).onActivityDestroyed(this);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		if (adView != null) {
			// Banner and rewarded video manager are paused with the activity and resumed again in
			// onResume.
			adView.pause();
		}
		RewardedVideoManager.getInstance(this).onActivityPaused(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		GameProgress gameProgress = GameProgress.getInstance();
		// Hint text is refreshed on each resume, so the header shows the current count after
		// returning from another screen.
		gameProgress.refreshHintsText(this);
		if (adView != null) {
			// bannerShown holds the result of showBanner, so later resumes request the banner
			// again only until a call reports success.
			if (!bannerShown) {
				bannerShown = AdRequests.showBanner(adView);
			}
			adView.resume();
		}
		RewardedVideoManager.getInstance(this).onActivityResumed(this);
		// Each resume gives the interstitial manager a chance to load an ad using the game-wide
		// prefs and progress.
		interstitialManager.checkAndLoad(gamePrefs, gameProgress, this);
		// The daily bonus is checked on every resume, not only at creation.
		AppUtils.showDailyBonusIfDue(this, GameProgress.getInstance(), rateUsController);
		// The consent manager is given this activity as its current one each time it comes to the
		// front.
		GdprConsentManager.getInstance().setActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with achievementTracker.disconnect in onStop.
		achievementTracker.onStart();
	}

	@Override
	protected void onStop() {
		achievementTracker.disconnect();
		super.onStop();
	}

	/**
	 * Called after an answer with the running totals. Counts are written as achievement steps, so
	 * every tier of one family receives the same total; an allAnsweredCompanies of 60 is sent
	 * alike to SOLVE_10 through SOLVE_1000.
	 */
	@Override
	public void onCompanySolved(Level currentLevel, Company answeredCompany, int allAnsweredCompanies, int wrongGuesses,
			boolean levelUnlocked, int perfectInRow, int allPerfectAnsweredCompanies) {
		
		GameProgress gameProgress = GameProgress.getInstance();
		// Prefs scoped to currentLevel; they hold the per-level USED_HINTS_IN_LEVEL and
		// NOT_A_PERFECT_LEVEL flags, separate from gamePrefs.
		GamePrefs levelPrefs = new GamePrefs(currentLevel, this);
		if (currentLevel.isCompleted()) {
			// Number of completed levels across the game, sent as steps to each level-count tier.
			int allCompletedLevelsCount = gameProgress.countCompletedLevels();
			achievementTracker.unlockAchievement(
					AchievementType.COMPLETED_1_LEVELS, 1);
			achievementTracker.setAchievementSteps(
					AchievementType.COMPLETED_5_LEVELS, allCompletedLevelsCount);
			achievementTracker.setAchievementSteps(
					AchievementType.COMPLETED_10_LEVELS,allCompletedLevelsCount);
			achievementTracker.setAchievementSteps(
					AchievementType.COMPLETED_15_LEVELS, allCompletedLevelsCount);
			achievementTracker.setAchievementSteps(
					AchievementType.COMPLETED_20_LEVELS, allCompletedLevelsCount);
			achievementTracker.setAchievementSteps(
					AchievementType.COMPLETED_25_LEVELS, allCompletedLevelsCount);
			
			// A missing flag reads as false, so a level with no hint use recorded earns the
			// no-hints award.
			if (!PrefsHelper.getBooleanOrDefault(levelPrefs, StatKey.USED_HINTS_IN_LEVEL, false)) {
				achievementTracker.unlockAchievement(AchievementType.COMPLETE_LEVEL_WITHOUT_USING_HINTS, 1);
			}
			
			if (!PrefsHelper.getBooleanOrDefault(levelPrefs, StatKey.NOT_A_PERFECT_LEVEL, false)) {
				achievementTracker.unlockAchievement(AchievementType.COMPLETE_LEVEL_PERFECTLY, 1);
			}
		}
		
		// levelUnlocked alone triggers this award; no level number is checked here.
		if (levelUnlocked) {
			achievementTracker.unlockAchievement(AchievementType.UNLOCK_LEVEL_25, 1);
		}
		
		// One call per category; see updateAchievement for how the in-a-row counters grow and
		// reset.
		updateAchievement(answeredCompany, QuizCategory.CARS,
				AchievementType.SOLVE_50_CAR_LOGOS, gameProgress, StatKey.CAR_LOGOS_IN_ROW,
				AchievementType.SOLVE_5_CAR_LOGOS_IN_ROW);
		
		updateAchievement(answeredCompany, QuizCategory.FINANCE,
				AchievementType.SOLVE_50_FINANCE_LOGOS, gameProgress,
				StatKey.FINANCE_LOGOS_IN_ROW,
				AchievementType.SOLVE_5_FINANCE_LOGOS_IN_ROW);
		
		updateAchievement(answeredCompany, QuizCategory.FASHIONBEAUTY,
				AchievementType.SOLVE_50_FASHION_LOGOS, gameProgress,
				StatKey.FASHION_LOGOS_IN_ROW,
				AchievementType.SOLVE_5_FASHION_LOGOS_IN_ROW);
		
		updateAchievement(answeredCompany, QuizCategory.ELECTRONICS,
				AchievementType.SOLVE_50_ELECTRONICS_LOGOS, gameProgress,
				StatKey.ELECTRONICS_LOGOS_IN_ROW,
				AchievementType.SOLVE_5_ELECTRONICS_LOGOS_IN_ROW);
		
		updateAchievement(answeredCompany, QuizCategory.GAMES,
				AchievementType.SOLVE_50_VIDEO_GAMES_LOGOS, gameProgress,
				StatKey.VIDEO_GAMES_LOGOS_IN_ROW,
				AchievementType.SOLVE_5_VIDEO_GAMES_LOGOS_IN_ROW);
		
		updateAchievement(answeredCompany, QuizCategory.TV,
				AchievementType.SOLVE_50_TELEVISION_LOGOS, gameProgress,
				StatKey.TELEVISION_LOGOS_IN_ROW,
				AchievementType.SOLVE_5_TELEVISION_LOGOS_IN_ROW);
		
		achievementTracker.setAchievementSteps(
				AchievementType.SOLVE_10_LOGOS, allAnsweredCompanies);
		
		achievementTracker.setAchievementSteps(
				AchievementType.SOLVE_50_LOGOS, allAnsweredCompanies);
		
		achievementTracker.setAchievementSteps(
				AchievementType.SOLVE_200_LOGOS, allAnsweredCompanies);
		
		achievementTracker.setAchievementSteps(
				AchievementType.SOLVE_500_LOGOS, allAnsweredCompanies);
		
		achievementTracker.setAchievementSteps(
				AchievementType.SOLVE_750_LOGOS, allAnsweredCompanies);
		
		achievementTracker.setAchievementSteps(
				AchievementType.SOLVE_1000_LOGOS, allAnsweredCompanies);

		// Only an answer without hints and with wrongGuesses at 0 counts toward the
		// perfect tiers. Any other answer marks the level imperfect in its own prefs, and that
		// flag blocks the perfect-level award checked above.
		if (!answeredCompany.isHintsUsed() && wrongGuesses == 0) {
			achievementTracker.setAchievementSteps(
					AchievementType.PERFECT_50, allPerfectAnsweredCompanies);
			
			achievementTracker.setAchievementSteps(
					AchievementType.PERFECT_100, allPerfectAnsweredCompanies);
			
			achievementTracker.setAchievementSteps(
					AchievementType.PERFECT_250, allPerfectAnsweredCompanies);
			
			achievementTracker.setAchievementSteps(
					AchievementType.PERFECT_500, allPerfectAnsweredCompanies);
			
			// The in-a-row awards are unlocked with perfectInRow as the second argument instead of
			// 1.
			achievementTracker.unlockAchievement(
					AchievementType.PERFECT_10_IN_A_ROW, perfectInRow);
			
			achievementTracker.unlockAchievement(
					AchievementType.PERFECT_25_IN_A_ROW, perfectInRow);
			
			achievementTracker.unlockAchievement(
					AchievementType.PERFECT_50_IN_A_ROW, perfectInRow);
			
			achievementTracker.unlockAchievement(
					AchievementType.PERFECT_100_IN_A_ROW, perfectInRow);
		} else {
			PrefsHelper.putBoolean(levelPrefs, StatKey.NOT_A_PERFECT_LEVEL, true);
		}
		

		// The second leaderboard gets the game-wide points total after every answer.
		achievementTracker.submitSecondScore(
				PrefsHelper.getInt(gamePrefs, StatKey.POINTS));
		
		// best perfect streak so far
		if (perfectInRow > PrefsHelper.getInt(gamePrefs, StatKey.MAX_PERFECT_IN_ROW)) {
			// The new best is stored before it is submitted, so the next call compares against it;
			// a streak equal to the old best submits nothing.
			PrefsHelper.putInt(gamePrefs, StatKey.MAX_PERFECT_IN_ROW, perfectInRow);
			achievementTracker.submitFirstScore(perfectInRow);
		}
	}

	@Override
	public void onWrongGuessCount(int wrongAnswerCount) {
		// The unlock is requested on every call once the count is 50 or more, not only when it
		// first gets there.
		if (wrongAnswerCount >= 50) {
			achievementTracker.unlockAchievement(
					AchievementType.WRONG_GUESS_50, 1);
		}
	}
	
	/**
	 * Builds pages on demand; a state pager adapter keeps only nearby page fragments alive and
	 * saves the state of the others, so each call must produce a fresh GameFragment from its
	 * arguments alone.
	 */
	private class CompanyPagerAdapter extends FragmentStatePagerAdapter{
		private Level level;

		public CompanyPagerAdapter(FragmentManager fm, Level level) {
			super(fm);
			this.level = level;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = new GameFragment();
			Bundle args = new Bundle();
	        // Arguments carry the level number, the zero-based position and the screen width.
	        args.putInt("level", level.getNumber());
	        args.putInt("company", position);
	        args.putInt("screenWidth", screenWidth);
	        fragment.setArguments(args);
			return fragment;
		}

		@Override
		public int getCount() {
			// Page count equals the number of companies, so positions run from 0 to size - 1.
			return level.getCompanies().size();
		}

	}

	@Override
	public void showNextCompany(Company company) {
		Company nextCompany = companyList.getNextCompany(company);
		boolean shownInterstitial = false;
		if (nextCompany == null) {
			setResult(1000);
			finish();
		} else {
			int nextCompanyNumber = companyList.indexOfCompany(nextCompany);
			// When an interstitial is due and loaded, the solved count is stored first so the gap
			// in shouldShowInterstitial restarts here. When it is due but not loaded, loadInterstitial
			// only asks the manager to load one for a later turn.
			if (shouldShowInterstitial()) {
				if (isInterstitialLoaded()) {
					int solved = GameProgress.getInstance().countCompletedCompanies();
					PrefsHelper.putInt(gamePrefs, StatKey.INTERSTITIAL_LAST_SHOWING, solved);
					shownInterstitial = true;
				} else {
					loadInterstitial();
				}
			}
			// The page moves first and the interstitial is shown after, so the ad opens over the
			// next company.
			viewPager.setCurrentItem(nextCompanyNumber);
			if (shownInterstitial) {
				showInterstitial();
			}
		}
	}

	/**
	 * Interstitials start after 60 solved companies and then need a gap of 9 from the count stored
	 * at the last showing. With a last showing at 60, solved 68 returns false and 69 returns true.
	 * The default of -1 means none was shown yet, so any count from 60 up qualifies.
	 */
	private boolean shouldShowInterstitial() {
		int solved = GameProgress.getInstance().countCompletedCompanies();

		if (solved < 60) {
			return false;
		}

		int solvedAtLastShowing =
				PrefsHelper.getIntOrDefault(gamePrefs, StatKey.INTERSTITIAL_LAST_SHOWING, -1);

		if (solvedAtLastShowing > 0) {
			if (solved < (solvedAtLastShowing + 9)) {
				return false;
			}
		}
		return true;
	}

	@Override
	public boolean isInterstitialLoaded() {
		return interstitialManager.isLoaded();
	}

	@Override
	public void showInterstitial() {
		interstitialManager.showAd(this);
	}

	@Override
	public void loadInterstitial() {
		// Uses the same arguments as the load request in onResume.
		interstitialManager.checkAndLoad(gamePrefs, GameProgress.getInstance(), this);
	}

	@Override
	public void showPoorMansBonus(int completedCount) {
		
		// The dialog and its cancel handler both get the bonus amount 100.
		Dialog dialog = AppUtils.createDailyBonusDialog(
				getString(StringIds.poor_mans_bonus_dialog_title), 
				getString(StringIds.poor_mans_bonus_dialog_title2), 
				100, this);
		
		rateUsController.attachCancelHandler(dialog, BonusType.POOR_MANS_BONUS, 100, true);
		
		// The count is stored before the dialog is shown, so it is recorded even if the dialog is
		// cancelled.
		PrefsHelper.putInt(gamePrefs, StatKey.POOR_MANS_LAST_GIVEAWAY, completedCount);
		
		dialog.show();
	}

	@Override
	public void showFirstCheckpointBonus(int completedCount) {
		String title;
		String text;

		// Only a count of exactly 50 gets the completion title; any other value reuses the bonus
		// texts. FIRST_CHECKPOINT is set true in both cases.
		if (completedCount == 50) {
			title = getString(StringIds.level_completed);
			text = getString(StringIds.level_completed2) +":  50";
		} else {
			title = getString(StringIds.poor_mans_bonus_dialog_title);
			text = getString(StringIds.poor_mans_bonus_dialog_title2);
		}
		
		LinearLayout rowLayout = new LinearLayout(this);
		Dialog dialog = AppUtils.createBonusDialog(
				LayoutIds.bonusDialog, title, text, 
				100, this, 
				rowLayout);
		rateUsController.attachCancelHandler(dialog, BonusType.FIRST_CHECKPOINT, 100, true);
		PrefsHelper.putBoolean(gamePrefs, StatKey.FIRST_CHECKPOINT, true);
		dialog.show();
	}

	/**
	 * Logging only: it compares the pager's current item with the selected index and, when they
	 * match, fetches that page through the adapter and logs the company name if the index lies
	 * inside the list.
	 */
	public void verifyPage(int companyNumber) {
		int item = viewPager.getCurrentItem();
		if (item != companyNumber) {
			AppUtils.logDebug("gameWrapper", "Current item: " + item + " diff than companyNumber: " + companyNumber);
		} else {
			GameFragment page = (GameFragment) pagerAdapter.instantiateItem(viewPager,
					companyNumber);
			if (page == null) {
				AppUtils.logDebug("gameWrapper", "page is NULL");
			} else {
				AppUtils.logDebug("gameWrapper", "page != null");
				if (companyList != null && companyList.getCompanies() != null && companyList.getCompanies().size() > companyNumber) {
					AppUtils.logDebug("gameWrapper", "we have a company");
					AppUtils.logDebug("gameWrapper", ""+((Company) companyList.getCompanies().get(companyNumber)).getName() );
				}
			}
		}
	}

	/**
	 * Click handlers taking a View; moveLeft stops at the first page.
	 */
	public void moveLeft(View v) {
		int current = viewPager.getCurrentItem();
		if (current > 0) {
			viewPager.setCurrentItem(current - 1);
		}
	}
	
	public void moveRight(View v) {
		int current = viewPager.getCurrentItem();
		if (current < companyList.getCompanies().size() ) {
			viewPager.setCurrentItem(current + 1);
		}
	}
	
	public void moveToNext(View v) {
		// The company on the current page is treated as the one just left, so skipping follows the
		// same next-company and interstitial path as solving.
		Company lastCompany = (Company) companyList.getCompanies().get(viewPager.getCurrentItem());
		
		showNextCompany(lastCompany);
	}
	
	/**
	 * Keeps a streak of consecutive answers per category. onCompanySolved calls this for all six
	 * categories, so one answer increments its own category's counter and resets the other five to
	 * 0. Four car logos and then a finance logo leave CAR_LOGOS_IN_ROW at 0. The fifth car logo in
	 * a row reaches 5 and unlocks the streak award, which is requested again on every further
	 * answer while the streak lasts.
	 */
	private void updateAchievement(Company answeredCompany, QuizCategory category, AchievementType achievementType, GameProgress gameProgress, StatKey statKey, AchievementType wholeAchievementType) {
		if (answeredCompany.getCategory().equals(category)) {
			int count = gameProgress.countCompletedCompaniesOf(category);
			achievementTracker
					.setAchievementSteps(achievementType, count);

			int inRow = PrefsHelper.increment(gamePrefs, statKey);

			if (inRow >= 5) {
				achievementTracker.unlockAchievement(wholeAchievementType, 1);
			}
		} else {
			PrefsHelper.putInt(gamePrefs, statKey, 0);
		}
	}
	
	/**
	 * Turns a zero-based index into a one-based number padded with two spaces below 10: index 4 of
	 * 20 companies ends the label with "  5 / 20", and index 11 with "12 / 20".
	 */
	private void updateCounter(int companyNumber) {
		StringBuilder builder = new StringBuilder(getString(StringIds.company_label));
		builder.append(" ");
		int displayCompanyNumber = companyNumber + 1;
		builder.append(displayCompanyNumber > 9 ? displayCompanyNumber :  "  " + displayCompanyNumber);
		
		builder.append(" / ");
		builder.append(companyList.getCompanies().size());
		counterText.setText(builder.toString());
	}
	
	@Override
	public void bindRewardedVideo(LinearLayout rowLayout, Dialog dialog) {
		RewardedVideoManager manager = RewardedVideoManager
				.getInstance(this);
		manager.loadAd(this);
		manager.bindLayout(rowLayout, this, "hintsPopup", dialog);
		if (dialog != null) {
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					refreshHintsState();
				}
			});
		}
	}

	private void refreshHintsState() {
		RewardedVideoManager manager = RewardedVideoManager
				.getInstance(this);
		manager.clearHandledLayout();
	}
	
	@Override
	public void onMarkClicked(Company company) {
		if (AppUtils.isNetworkConnected(this)) {
			String languageCode = AppUtils.getLanguageCode(this);
			if (languageCode != null
					&& ("be".equals(languageCode) || "in".equals(languageCode) || "ko"
							.equals(languageCode) || "ja".equals(languageCode))) {
				AppUtils.showAlertDialog(getString(StringIds.popup_tittle),
						"", this);
			} else {
				AppUtils.showAlertDialog(getString(StringIds.level_finished),
						"", this);
			}

		} else {
			String languageCode = AppUtils.getLanguageCode(this);
			if (languageCode != null
					&& ("be".equals(languageCode) || "in".equals(languageCode) || "ko"
							.equals(languageCode) || "ja".equals(languageCode))) {
				AppUtils.showAlertDialog(getString(StringIds.popup_tittle),
						getString(StringIds.popup_description), this);
			} else {
				AppUtils.showAlertDialog(getString(StringIds.level_finished),
						getString(StringIds.level_finished_description), this);
			}
		}
	}

	@Override
	public RateUsHintsController getRateUsHintsController() {
		return rateUsController;
	}

	@Override
	public boolean isHostFinishing() {
		return isFinishing();
	}

	@Override
	public void maybeShowRatePopup(int completedCount) {
		// No popup is started for an activity that is already finishing.
		if (isFinishing()) {
			return;
		}

		rateUsController.maybeShowRatePopup(completedCount);
	}

	private boolean bannerShown = false;

	@Override
	public void refreshHintsText() {
		GameProgress.getInstance().refreshHintsText(this);
	}

	@Override
	public void adjustLayoutWidth(LinearLayout rowLayout) {
		GameProgress.getInstance().adjustLayoutWidth(this, rowLayout);
	}

	@Override
	public void trackHintUse(AchievementType type, int steps) {
		achievementTracker.setAchievementSteps(type, steps);
		if (steps == 1) {
			int types = PrefsHelper.increment(gamePrefs, StatKey.HINT_TYPES_USED);
			if (types == 6) {
				achievementTracker.unlockAchievement(AchievementType.USE_EVERY_HINT_IN_A_BOOK, 1);
			}
		}

		int totalUsed = PrefsHelper.increment(gamePrefs, StatKey.TOTAL_HINTS_USED);
		achievementTracker.setAchievementSteps(AchievementType.USE_10_HINTS, totalUsed);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		achievementTracker.onConnectionSuspended(cause);
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		achievementTracker.onConnected(connectionHint);
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		achievementTracker.onConnectionFailed(result);
	}
}
