/*
 * Holds the app-wide game state in one lazily created instance: the levels, the companies filed
 * under them, the screen measures, the analytics handle and a busy flag. initialize measures the
 * display once, and only while no companies are loaded; the scaling helpers and logEvent read what
 * it stores. createLevel and createCompany fill the two lists, and refreshCompanies reloads each
 * company's completion from preferences, borrowing it from a completed alias when needed. Level
 * unlocking compares the count of completed companies with a threshold built from the order of
 * levels. The header helpers wire the title bar, back button, hint points label and hints icon of
 * whichever activity passes itself in.
 */
package app.resources;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.imageloader.DebouncedClickListener;
import quiz.game.QuizCategory;
import quiz.game.QuizSession;
import quiz.ResourceGenerator;
import model.Company;
import model.Level;

public class GameProgress {

	/**
	 * Pixel size of the default display, written only by initialize; the scaling helpers return 0
	 * until it runs.
	 */
	private int screenWidth;
	private int screenHeight;
	private int screenRatio;
	/**
	 * Display width in density-independent pixels, and the density factor that dpToPx multiplies
	 * by.
	 */
	private int dpWidth;
	private float density;

	private NativeAdManager nativeAdManager;

	/**
	 * Raw lists of Company and Level objects, filled by createCompany and createLevel and emptied
	 * by reset; initialize refuses to run while companies is non-empty.
	 */
	private List companies = new ArrayList();
	private List levels = new ArrayList();

	private boolean busy = false;

	/**
	 * Set by initialize; logEvent calls through it, so initialize must run before any event is
	 * logged.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;

	/**
	 * Created by the first getInstance call and then kept.
	 */
	private static GameProgress instance;

	private void setActiveHintIcon(Activity activity) {
		ImageView hintsIcon = activity.findViewById(ViewIds.hintsIcon);
		hintsIcon.setImageBitmap(BitmapCache.decodeReusableBitmap(activity.getResources(), ResourceIds.HINTS_ICON_ACTIVE, activity));
	}

	/**
	 * Shows the active hints icon while hints wait to be claimed, else the plain one.
	 */
	public void updateHintIcon(Activity activity) {
		if (HintsDialog.hasUnclaimedHints(new GamePrefs(activity)))
			setActiveHintIcon(activity);
		else
			setPlainHintIcon(activity);
	}

	/**
	 * Shows the stored HINT_POINTS (50 when absent) minus pointsUsed, with no lower bound and
	 * without saving; e.g. 50 stored and 10 used shows 40.
	 */
	private void setHintPointsText(Activity activity, int pointsUsed) {
		TextView pointsLabel = activity.findViewById(ViewIds.hintPointsText);
		int hintPoints = PrefsHelper.getIntOrDefault(new GamePrefs(activity), StatKey.HINT_POINTS, 50);
		pointsLabel.setText("" + (hintPoints - pointsUsed));
	}

	public static GameProgress getInstance() {
		if (instance == null) {
			instance = new GameProgress();
		}

		return instance;
	}

	/**
	 * Private, so getInstance is the only way in; the ad manager is made once here.
	 */
	private GameProgress() {
		nativeAdManager = new NativeAdManager();
	}

	/**
	 * Sends the event with an empty parameter bundle.
	 */
	public void logEvent(String eventName) {
		Bundle bundle = new Bundle();
		mFirebaseAnalytics.logEvent(eventName, bundle);
	}

	/**
	 * Reloads each company's completed, category-shown and hints-used flags from its own
	 * GamePrefs. Only companies still incomplete go on to updateCompanyProgress, which may mark
	 * them complete from an alias.
	 */
	public void refreshCompanies(Context context) {
		for (Company company : (List<Company>) companies) {
			GamePrefs gamePref = new GamePrefs(company, context);
			company.setCompleted(PrefsHelper.getBoolean(gamePref, StatKey.COMPANY_COMPLETED));
			company.setCategoryShown(PrefsHelper.getBoolean(gamePref, StatKey.CATEGORY_SHOWN));
			// Any stored count above zero counts as hints used.
			company.setHintsUsed(PrefsHelper.getInt(gamePref, StatKey.HINTS_USED) > 0);

			if (!company.isCompleted())
				updateCompanyProgress(company, context, gamePref);
		}
	}

	/**
	 * Empties both lists so that initialize will accept a new call; screen measures and the
	 * analytics handle keep their values.
	 */
	public void reset() {
		companies.clear();
		levels.clear();
	}

	/**
	 * Stretches the layout from the hints icon's left edge to the screen's right edge, e.g. screen
	 * 1080 and icon x 900 give 180 px. Returns quietly when the layout or icon is absent; the
	 * layout's params must be RelativeLayout.LayoutParams.
	 */
	public void adjustLayoutWidth(final Activity activity, LinearLayout layout) {
		if (layout == null)
			return;

		ImageView hintsIcon = activity.findViewById(ViewIds.hintsIcon);
		if (hintsIcon == null)
			return;

		int[] location = new int[2];
		hintsIcon.getLocationOnScreen(location);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		params.width = screenWidth - location[0];
	}

	public void setPlainHintIcon(Activity activity) {
		ImageView hintsIcon = activity.findViewById(ViewIds.hintsIcon);
		hintsIcon.setImageBitmap(BitmapCache.decodeReusableBitmap(activity.getResources(), ResourceIds.HINTS_ICON, activity));
	}

	/**
	 * Unlocks at most one level: the first locked one in list order that passes canUnlockLevel,
	 * returning its number, or 0 when none qualifies. Completed companies are counted once before
	 * the scan.
	 */
	public int unlockNextLevel() {
		int completed = countCompletedCompanies();

		for (Iterator<Level> iterator = levels.iterator(); iterator.hasNext(); ) {
			Level level = iterator.next();

			if (level.isUnlocked())
				continue;

			if (!canUnlockLevel(level, completed))
				continue;

			level.setUnlocked(true);

			return level.getNumber();
		}

		return 0;
	}

	/**
	 * A level opens by any of three routes: coins were spent on it; it is not premium and a
	 * higher-numbered non-premium level was bought with coins; or completed companies reach
	 * pointsForLevel. A premium level opens only through its own coins or the count.
	 */
	private boolean canUnlockLevel(Level level, int completed) {
		int number = level.getNumber();

		if (level.getCoinsSpent() > 0)
			return true;

		if (!level.isPremium()) {
			if (hasAffordableLevelAbove(number))
				return true;
		}

		int required = pointsForLevel(number);
		return required - completed <= 0;
	}

	/**
	 * True when any non-premium level numbered above the given one has coins spent on it; premium
	 * levels never count.
	 */
	private boolean hasAffordableLevelAbove(int number) {
		for (Iterator<Level> iterator = levels.iterator(); iterator.hasNext(); ) {
			Level level = iterator.next();
			if (level.isPremium())
				continue;

			if (level.getNumber() > number && level.getCoinsSpent() > 0)
				return true;
		}
		return false;
	}

	/**
	 * Recomputes every level's flag from scratch, so a level whose rule no longer holds is locked
	 * again, whereas unlockNextLevel only unlocks.
	 */
	public void refreshLevelUnlocks() {
		int count = countCompletedCompanies();

		List<Level> levels = this.levels;
		for (Level level : levels) {
			level.setUnlocked(canUnlockLevel(level, count));
		}
	}

	/**
	 * Wires the title bar of the given activity: title text, a back button that finishes the
	 * activity, scaled text sizes, the hint points label and the hints button. The icon is set
	 * active only when unclaimed hints exist and is left untouched otherwise.
	 */
	public void setupHeader(final Activity activity, String title) {
		TextView headerTitle = activity.findViewById(ViewIds.headerTitle);
		headerTitle.setText(title);

		LinearLayout backButton = activity.findViewById(ViewIds.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});

		TextView hintsText = activity.findViewById(ViewIds.headerHintsText);
		TextView pointsText = activity.findViewById(ViewIds.hintPointsText);

		// Sizes are passed as raw pixels because getScaledSize has already scaled them to the
		// screen width.
		headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.global_headerTitle));

		String lang = AppUtils.getLanguageCode(activity);

		// These three language codes get the smaller hints label size; any other code, or null,
		// gets the regular one.
		if (lang != null && ("be".equals(lang) || "hu".equals(lang) || "ro".equals(lang)))
			hintsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.global_headerHintsSmall));
		else
			hintsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.global_headerHints));

		pointsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.global_headerHints));

		updateHintsText(activity);

		LinearLayout hintsButton = activity.findViewById(ViewIds.hintsButton);
		hintsButton.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				AppUtils.logDebug("videoRewardAd", "Handling bulb click for " + activity.getClass().getSimpleName());

				GamePrefs pref = new GamePrefs(activity);
				AppUtils.logDebug("videoRewardAd", "Created resetable storage");

				int reminder = PrefsHelper.getIntOrDefault(pref, StatKey.FREE_HINTS_REMINDER_SHOWN, 0);
				AppUtils.logDebug("videoRewardAd", "Retrieved reminder");

				int completed = countCompletedCompanies();
				AppUtils.logDebug("videoRewardAd", "Created completed companies count");

				AppUtils.logDebug("videoRewardAd", "Got eventType");

				HintsDialog hintsDialog = new HintsDialog(activity);
				AppUtils.logDebug("videoRewardAd", "Created hints dialog");

				PersistentPrefs storage = new PersistentPrefs(activity);
				AppUtils.logDebug("videoRewardAd", "Created non resetarble storage");

				// The clicked flag goes to PersistentPrefs, not the GamePrefs read above.
				PrefsHelper.putBoolean(storage, StatKey.FREE_HINTS_ICON_CLICKED, true);
				AppUtils.logDebug("videoRewardAd", "saved bool key");

				hintsDialog.show();

				AppUtils.logDebug("videoRewardAd", "Showing hints dialog");
			}
		});

		if (HintsDialog.hasUnclaimedHints(new GamePrefs(activity))) {
			setActiveHintIcon(activity);
		}
	}

	/**
	 * Searches the target's aliases for one whose stored record is complete. The first match is
	 * copied field by field into the target object and its GamePrefs, and the loop stops; if no
	 * alias is complete, nothing changes.
	 */
	private void updateCompanyProgress(Company target, Context context, GamePrefs targetPrefs) {
		List<String> aliases = target.getAliases();
		for (String alias : aliases) {
			// This Company, built from the alias name, serves only to open that alias's GamePrefs.
			Company aliasCompany = new Company(alias, target.getResourceGenerator());
			GamePrefs aliasPrefs = new GamePrefs(aliasCompany, context);

			if (PrefsHelper.getBoolean(aliasPrefs, StatKey.COMPANY_COMPLETED)) {
				boolean categoryShown = PrefsHelper.getBoolean(aliasPrefs, StatKey.CATEGORY_SHOWN);
				int hintsUsed = PrefsHelper.getInt(aliasPrefs, StatKey.HINTS_USED);
				int wrongGuesses = PrefsHelper.getInt(aliasPrefs, StatKey.WRONG_GUESS);
				// When the alias never stored POINTS_TO_GET, the target's maximum score is used.
				int pointsToGet = PrefsHelper.getIntOrDefault(aliasPrefs, StatKey.POINTS_TO_GET, target.getScoring().getMaxPoints());
				boolean perfect = PrefsHelper.getBooleanOrDefault(aliasPrefs, StatKey.SOLVED_PERFECTLY, false);
				int extra = PrefsHelper.getInt(aliasPrefs, StatKey.EXTRA_POINTS);

				target.setCompleted(true);
				target.setCategoryShown(categoryShown);
				target.setHintsUsed(hintsUsed > 0);

				// Writing to the target's own prefs lets later refreshCompanies calls read its
				// completion directly.
				PrefsHelper.putBoolean(targetPrefs, StatKey.COMPANY_COMPLETED, true);
				PrefsHelper.putBoolean(targetPrefs, StatKey.CATEGORY_SHOWN, categoryShown);
				PrefsHelper.putInt(targetPrefs, StatKey.HINTS_USED, hintsUsed);
				PrefsHelper.putInt(targetPrefs, StatKey.WRONG_GUESS, wrongGuesses);
				PrefsHelper.putInt(targetPrefs, StatKey.POINTS_TO_GET, pointsToGet);
				PrefsHelper.putBoolean(targetPrefs, StatKey.SOLVED_PERFECTLY, perfect);
				PrefsHelper.putInt(targetPrefs, StatKey.EXTRA_POINTS, extra);
				break;
			}
		}
	}

	private void updateHintsText(Activity activity) {
		setHintPointsText(activity, 0);
	}

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	public void updateHintPoints(Activity activity, int pointsSubtracted) {
		setHintPointsText(activity, pointsSubtracted);
	}

	public void refreshHintsText(Activity activity) {
		updateHintsText(activity);
	}

	public int getCompanyCount() {
		return companies.size();
	}

	/**
	 * Counts the levels before this one in list order, giving 25 per normal level and 5 per
	 * premium level, less 25, or less 35 when this level is premium. E.g. with normal, normal,
	 * premium, normal, the fourth needs 2*25+5-25 = 30, the premium third needs 50-35 = 15 and the
	 * first needs -25, so it always qualifies. An unknown number counts every level and uses the
	 * normal offset.
	 */
	private int pointsForLevel(int levelNumber) {
		int normalLevels = 0;
		int premiumLevels = 0;

		Level searchedLevel = null;

		Iterator<Level> iterator = levels.iterator();
		while (iterator.hasNext()) {
			Level level = iterator.next();

			if (level.getNumber() == levelNumber) {
				searchedLevel = level;
				break;
			}

			if (level.isPremium())
				premiumLevels++;
			else
				normalLevels++;
		}

		int result;
		if (searchedLevel != null && searchedLevel.isPremium()) {
			result = normalLevels * 25 + premiumLevels * 5 - 35;
		} else {
			result = normalLevels * 25 + premiumLevels * 5 - 25;
		}

		return result;
	}

	/**
	 * A positive result is how many more companies must be completed; zero or below means the
	 * count rule is met, e.g. 30 needed with 34 done gives -4.
	 */
	public int getPointsNeeded(Level level) {
		return pointsForLevel(level.getNumber()) - countCompletedCompanies();
	}

	public int getDpWidth() {
		return dpWidth;
	}

	public NativeAdManager getNativeAdManager() {
		return nativeAdManager;
	}

	public List getLevels() {
		return levels;
	}

	public int countCompletedLevels() {
		int count = 0;
		for (Iterator<Level> iterator = levels.iterator(); iterator.hasNext(); ) {
			Level level = iterator.next();
			if (level.isCompleted())
				count++;
		}

		return count;
	}

	public int countCompletedCompanies() {
		int completed = 0;
		for (Iterator<Company> iterator = companies.iterator(); iterator.hasNext(); ) {
			Company company = iterator.next();
			if (company.isCompleted())
				completed++;
		}

		return completed;
	}

	/**
	 * Each company's category must be non-null, since equals is called on it.
	 */
	public int countCompletedCompaniesOf(QuizCategory category) {
		int completed = 0;
		for (Iterator<Company> iterator = companies.iterator(); iterator.hasNext(); ) {
			Company company = iterator.next();
			if (company.isCompleted() && company.getCategory().equals(category))
				completed++;
		}

		return completed;
	}

	public int countSolvedLevels() {
		int count = 0;
		for (Iterator<Level> iterator = levels.iterator(); iterator.hasNext(); ) {
			Level level = iterator.next();
			if (level.isCompleted())
				count++;
		}

		return count;
	}

	/**
	 * Linear search by number; throws IllegalStateException when no level matches.
	 */
	public Level getLevel(int levelNumber) {
		Level level;
		for (Iterator<Level> iterator = levels.iterator(); iterator.hasNext(); ) {
			level = iterator.next();
			if (level.getNumber() == levelNumber)
				return level;
		}


		StringBuilder message = new StringBuilder();
		message.append("Unrecognized level number");
		throw new IllegalStateException(message.toString());
	}

	/**
	 * Appends a new level and returns a session pointing at it, so that createCompany calls with
	 * this session file their companies under the new level.
	 */
	protected QuizSession createLevel(int levelNumber, Context context) {
		Level level = new Level(levelNumber);
		levels.add(level);
		QuizSession result = new QuizSession();
		result.level = level;
		result.context = context;
		return result;
	}

	/**
	 * Delegates to createCompany, then stores the year.
	 */
	protected Company addCompany(String companyName, int hints, int year, QuizCategory category, QuizSession session, ResourceGenerator resourceGenerator) {
		Company company = createCompany(companyName, hints, category, session, resourceGenerator);

		company.setYear(year);
		return company;
	}

	/**
	 * An order number is assigned only when session.nextOrderNumber is positive, and it then
	 * advances by one. With 0, companies stay unnumbered.
	 */
	protected Company createCompany(String companyName, int hints, QuizCategory category, QuizSession session, ResourceGenerator resourceGenerator) {
		Level level = session.level;
		Company company = new Company(companyName, resourceGenerator, hints, level, category);

		int orderNumber = session.nextOrderNumber;
		if (orderNumber > 0) {
			company.setOrderNumber(orderNumber);
			session.nextOrderNumber++;
		}

		// Registered both in its level and in the global list that the counters scan.
		level.addCompany(company);
		companies.add(company);
		return company;
	}

	public int getLevelCount() {
		return levels.size();
	}

	/**
	 * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
	 */
	public int dpToPx(int dp) {
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Integer result, e.g. 50 percent of 1080 is 540.
	 */
	public int percentOfWidth(int percent) {
		return screenWidth * percent / 100;
	}

	/**
	 * Scales a size drawn for a 320-px-wide screen, e.g. 18 on a 1080-px screen gives 60 (60.75
	 * truncated); multiplying before dividing keeps precision.
	 */
	public int scaleToWidth(int width) {
		return width * screenWidth / 320;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenRatio() {
		return screenRatio;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int countOpenedLevels() {
		int opened = 0;

		Iterator<Level> iterator = levels.iterator();
		while (iterator.hasNext()) {
			Level level = iterator.next();
			if (level.isUnlocked())
				opened++;
		}

		return opened;
	}

	/**
	 * Hands both lists to PlacementSlots and returns its result.
	 */
	public boolean buildLevels(Activity activity) {
		return PlacementSlots.buildLevels(companies, levels, activity);
	}

	/**
	 * Returns false without changing anything once companies exist, and true after measuring.
	 * Lists must therefore be filled after this call; reset makes it usable again.
	 */
	public boolean initialize(Activity activity) {
		if (companies.size() > 0)
			return false;

		Display display = activity.getWindowManager().getDefaultDisplay();

		Point size = new Point();
		display.getSize(size);

		screenWidth = size.x;
		screenHeight = size.y;
		// Width as a percent of height, e.g. 1080x1920 gives 56.
		screenRatio = screenWidth * 100 / screenHeight;

		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);

		// Density comes from the resources' metrics, while widthPixels comes from the display's
		// metrics.
		density = activity.getResources().getDisplayMetrics().density;
		dpWidth = (int) (metrics.widthPixels / density);

		mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);

		return true;
	}
}
