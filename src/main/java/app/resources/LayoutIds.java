/*
 * Maps layout names to integer resource IDs that other classes pass to the inflater, as
 * RateUsHintsController does with rateUsPopup. The fields are static and not final, so callers
 * read the current value at each use; the first group holds fixed numbers, the second copies its
 * values from the generated R class.
 */
package app.resources;

/**
 * Contains IDs of all supported layout definitions.
 */
public abstract class LayoutIds {

	/**
	 * Each field in this group holds the number its name ends with, so a name and its value must
	 * be changed together.
	 */
	public static int layout_2131427356 = 2131427356;
	public static int layout_2131427357 = 2131427357;
	public static int layout_2131427358 = 2131427358;
	public static int layout_2131427359 = 2131427359;
	public static int layout_2131427360 = 2131427360;
	public static int layout_2131427374 = 2131427374;
	public static int layout_2131427375 = 2131427375;
	public static int layout_2131427376 = 2131427376;
	public static int layout_2131427377 = 2131427377;
	public static int layout_2131427381 = 2131427381;
	public static int layout_2131427384 = 2131427384;
	public static int layout_2131427385 = 2131427385;
	public static int layout_2131427503 = 2131427503;
	public static int layout_2131427507 = 2131427507;
	public static int layout_2131427509 = 2131427509;
	public static int layout_2131427566 = 2131427566;
	/**
	 * RateUsHintsController.showRatePopup inflates this into a new LinearLayout, so the layout
	 * must contain the title, content, larger content and yes/no button views it looks up.
	 */
	public static int rateUsPopup = 2131427583;
	public static int layout_2131427587 = 2131427587;
	public static int layout_2131427606 = 2131427606;
	
	// Layouts read by name; each value comes from R. bonusDialog (the bonus shown by
	// GameWrapperActivity.showFirstCheckpointBonus) shares its layout with dailyBonusLayout.
	public static int activityChooseLevel = R.layout.activity_choose_level;
	public static int alertLayout = R.layout.alert_layout;
	public static int bonusDialog = R.layout.bonus_dialog;
	public static int dailyBonusLayout = R.layout.bonus_dialog;
	public static int dialogHints = R.layout.dialog_hints;
	public static int dialogLevelComplete = R.layout.dialog_level_complete;
	public static int dialogPoints = R.layout.dialog_points;
	public static int dialogRetry = R.layout.dialog_retry;
	public static int fragmentGame = R.layout.fragment_game;
	public static int game_wrapper = R.layout.game_wrapper;
	public static int grid_item = R.layout.grid_item;
	public static int hintsDialog = R.layout.free_hints_dialog;
	public static int levelItem = R.layout.level_item;
	public static int levels_activity = R.layout.levels_activity;
	public static int nativeAdView = R.layout.native_ad_view;
}
