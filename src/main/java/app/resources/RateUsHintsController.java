package app.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Handles the rate-us popup and the hint points animation.
 */
public class RateUsHintsController {
	
	private Activity activity;
	private PersistentPrefs appPrefs;
	private GamePrefs gamePrefs;
	
	/**
	 * Set by handlePopupReason for reasons with no delay and consumed once in onAnimationEnd, so
	 * such a popup appears only after a points animation ends.
	 */
	private boolean showPopupAfterHints = false;
	private BonusType popupReason = BonusType.UNKNOWN;
	private boolean rateAccepted = false;
	private Animation alphaAnim;
	private TranslateAnimation slideAnim;
	private AnimationSet hintsAnimSet;
	
	/**
	 * Initializes controller.
	 * @param activity is the activity to participate.
	 */
	public RateUsHintsController(Activity activity) {
		this.activity = activity;
		appPrefs = new PersistentPrefs(activity);
		gamePrefs = new GamePrefs(activity);
		// This reads views from the activity at once, so the activity's content view must be set
		// before the constructor runs.
		setupAnimations();
	}
	
	private void setupAnimations() {
		
		//setup alpha animation (fade out)
		alphaAnim = new AlphaAnimation(1.0f, 0.3f);
		alphaAnim.setInterpolator(new AccelerateInterpolator());
		TextView hintsAnimText = activity.findViewById(ViewIds.hintsAnimText);
		final LinearLayout hintsLayout = activity.findViewById(ViewIds.hintsAnimLayout);
		hintsAnimText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_hintsAnimText));
		
		//setup slide animation (fade up)
		int screenWidth = GameProgress.getInstance().getScreenWidth(); 
		// Multiply before dividing to keep precision in integer math: a 720 px wide screen gives
		// 720 * 95 / 320 = 213 px of upward travel.
		int slideDistance = screenWidth * 95 / 320;
		slideAnim = new TranslateAnimation(0, 0, 0, -slideDistance);
		slideAnim.setFillAfter(false);
		
		//create a common animation set and add both animations to it
		hintsAnimSet = new AnimationSet(true);
		hintsAnimSet.addAnimation(slideAnim);
		hintsAnimSet.addAnimation(alphaAnim);
		
		//the listener must wait until all animations inside set are finished
		hintsAnimSet.setAnimationListener(new AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				// The layout stays GONE between runs and is sized and shown only when a run
				// starts.
				GameProgress.getInstance().adjustLayoutWidth(activity, hintsLayout);
				hintsLayout.setVisibility(View.VISIBLE);
				hintsLayout.bringToFront();
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				//ignore
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				// The view snaps back when the set ends, so it is hidden here.
				hintsLayout.setVisibility(View.GONE);
				
				GameProgress gameProgress = GameProgress.getInstance();
				
				//text in hints layout changed
				gameProgress.refreshHintsText(activity);

				//show a popup if requested
				if (showPopupAfterHints) {
					// Cleared before showing, so a later animation end does not open the popup
					// again.
					showPopupAfterHints = false;//one time
					showRatePopup(popupReason, 0, gameProgress.countCompletedCompanies());
				}
			}
		});
	}
	
	/**
	 * @param cal is a calendar.
	 * @return key of the last friday as year * 10000 + zero-based month * 100 + day of month.
	 */
	public static int lastFridayKey(Calendar cal) {
		
		// This moves the passed calendar back in place, so pass a clone to keep the caller's date.
		// On a Friday the day itself is used; otherwise at most six steps back are taken.
		while (cal.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY) {
			
			//go back one day immediately
			cal.add(Calendar.DAY_OF_YEAR, -1);
		}
		
		// Month and day add at most 11 * 100 + 31 = 1131, which is below 10000, so keys from
		// different dates sort in the same order as the dates.
		return cal.get(Calendar.YEAR) * 10000
			+ cal.get(Calendar.MONTH) * 100
			+ cal.get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * @return <code>true</code> if we are online.
	 */
	private boolean isOnline() {
		ConnectivityManager connectivityManager = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if ((activeNetworkInfo != null) && (activeNetworkInfo.isConnected())) {
			return true;
		}
		return false;
	}
	
	/**
	 * Shows rate popup intent.
	 * @param activity is the activity.
	 */
	public static void openRateAppStore(Activity activity) {
		
		AppUtils.logDebug("rateHandler", "Trying to show rate intent...");
		String packageName = "com.example.trivia";
		Uri uri = Uri.parse("market://details?id=" + packageName);
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		// Only the market intent gets these flags; the browser fallback is started without them.
		setNewTaskFlags(goToMarket);
		try {
			AppUtils.logDebug("rateHandler", "Going to: " + uri);
			activity.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			AppUtils.logDebug("rateHandler", "Exception on: " + uri);
			try {
				uri = Uri.parse("http://play.google.com/store/apps/details?id=" + packageName);
				AppUtils.logDebug("rateHandler", "Going to: " + uri);
				activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			} catch (ActivityNotFoundException e1) {
				AppUtils.logDebug("rateHandler", "Exception on: " + uri);
			}
		}
	}

	/**
	 * Schedules the rate popup for the given reason. A reason without a delay makes the popup
	 * show once the points animation ends; other reasons postpone it by a number of
	 * completed companies.
	 * @param dialog is the popup to be shown.
	 * @param reason is the reason.
	 * @param completedCompanies is the number of completed companies.
	 */
	private void handlePopupReason(Dialog dialog, BonusType reason, int completedCompanies) {
		int companiesToWait = 0;
		if (BonusType.FIRST_CHECKPOINT.equals(reason) || BonusType.POOR_MANS_BONUS.equals(reason)) {
			companiesToWait = 8;
		} else if (BonusType.DAILY_BONUS.equals(reason)) {
			companiesToWait = 7;
		} else if (BonusType.HINTS_POPUP.equals(reason)) {
			companiesToWait = 0;
		}
		// Zero covers HINTS_POPUP and every reason not listed above, including UNKNOWN.
		if (companiesToWait == 0) {
			showPopupAfterHints = true;
			popupReason = reason;
		} else {
			//kind of delayed preference
			PrefsHelper.putInt(gamePrefs, StatKey.SHOW_RATE_US_POPUP_COUNT, completedCompanies + companiesToWait);
			PrefsHelper.putString(gamePrefs, StatKey.SHOW_RATE_US_POPUP_EVENT_TYPE, reason.toString());
			PrefsHelper.putInt(gamePrefs, StatKey.SHOW_RATE_US_POPUP_COUNT_FROM_EVENT, companiesToWait);
		}
	}
	
	/**
	 * @param pref new and altered preferences.
	 * @param cal is current time in user's timezone.
	 * @return <code>true</code> if weekend bonus is due.
	 */
	public static boolean isWeekendBonusDue(GamePrefs pref, Calendar cal) {
		
		//if we are not inside the weekend
		int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
		if ((dayOfWeek != Calendar.FRIDAY)
				&& (dayOfWeek != Calendar.SATURDAY)
				&& (dayOfWeek != Calendar.SUNDAY)) {
			return false;
		}
		
		//if weekend bonus has never been granted
		int lastDateWhenBonusGranted = PrefsHelper.getIntOrDefault(pref, StatKey.LAST_WEEKEND_BONUS_DATE, -1); 
		// A real key from lastFridayKey is positive, so -1 never collides with a stored date.
		if (lastDateWhenBonusGranted == -1) {
			return true;
		}
		
		//if the last friday is later than the last granted bonus
		if (lastFridayKey((Calendar)cal.clone()) > lastDateWhenBonusGranted) {
			return true;
		}
		
		return false;
	}
	
	private void showRatePopup(final BonusType eventType, final int companiesFromEvent, final int companiesCompleted) {
		final Dialog dialog = new Dialog(activity, StyleIds.dialogTheme);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout popupLayout = new LinearLayout(activity);
		inflater.inflate(LayoutIds.rateUsPopup, popupLayout, true);
		
		TextView tvTitle = popupLayout.findViewById(ViewIds.alertTitle);
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_title));

		TextView tvContent = popupLayout.findViewById(ViewIds.alertContent);
		tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_content));
		tvContent.setText(activity.getString(StringIds.rateUsContent));

		TextView tvContentLarger = popupLayout.findViewById(ViewIds.alertContentLarger);
		tvContentLarger.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_content_larger));
		tvContentLarger.setText(activity.getString(StringIds.rateUsContentLarger));

		Button btYes = popupLayout.findViewById(ViewIds.rateYesButton);
		btYes.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_button));
		btYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				rateAccepted = true;
				dialog.cancel();
				// This is stored before leaving for the store, so shouldShowRatePopup returns
				// false from then on.
				PrefsHelper.putBoolean(appPrefs, StatKey.ASKED_TO_RATE_AT_THE_STORE, true);
				openRateAppStore(activity);
			}
		});

		Button btNo = popupLayout.findViewById(ViewIds.rateNoButton);
		btNo.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_button));
		btNo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				if (rateAccepted) {
					return;
				}

				rateAccepted = false;
			}
		});

		dialog.setContentView(popupLayout);
		// Closing is possible only with the buttons or the back key, and both of these cancel.
		dialog.setCanceledOnTouchOutside(false);

		//wipe out preferences to rate popup after it is shown
		PrefsHelper.putInt(gamePrefs, StatKey.SHOW_RATE_US_POPUP_COUNT, -1);
		PrefsHelper.putString(gamePrefs, StatKey.SHOW_RATE_US_POPUP_EVENT_TYPE, null);
		PrefsHelper.putInt(gamePrefs, StatKey.SHOW_RATE_US_POPUP_COUNT_FROM_EVENT, -1);
		PrefsHelper.putInt(gamePrefs, StatKey.SHOW_RATE_US_POPUP_NEXT_COUNT, companiesCompleted + 60);
		dialog.show();
	}

	/**
	 * Shows the animation where the number of points floats up.
	 * @param credits is a number of credits.
	 * @param duration is the duration of the animation.
	 */
	public void showPointsAnimation(int credits, int duration) {
		// The one shared set is reused, so each call sets the durations anew before starting it.
		alphaAnim.setDuration(duration);
		slideAnim.setDuration(duration);
		TextView hintsAnimText = activity.findViewById(ViewIds.hintsAnimText);
		LinearLayout hintsLayout = activity.findViewById(ViewIds.hintsAnimLayout);
		hintsAnimText.setText("+" + credits);
		hintsLayout.startAnimation(hintsAnimSet);
	}

	/**
	 * @param completedGames is a number of all completed games.
	 * @return <code>true</code> if we should show a popup.
	 */
	public boolean shouldShowRatePopup(int completedGames) {

		//don't show it before companies 50 completed
		if (completedGames < 50) {
			return false;
		}
		
		//we have to be online
		if (!isOnline()) {
			return false;
		}

		//has rating already been done
		if (PrefsHelper.getBooleanOrDefault(appPrefs, StatKey.ASKED_TO_RATE_AT_THE_STORE, false)) {
			return false;
		}
	
		//popup has been invoked but not shown yet
		if (PrefsHelper.getIntOrDefault(gamePrefs, StatKey.SHOW_RATE_US_POPUP_COUNT, -1) > 0) {
			return false;
		}
		
		//see if count was inflated to... 
		int popupNextCount = PrefsHelper.getIntOrDefault(gamePrefs, StatKey.SHOW_RATE_US_POPUP_NEXT_COUNT, -1);
		// Before any popup has been shown this key is -1, so every count of 50 or more passes.
		if (completedGames >= popupNextCount) {
			return true;
		}
		
		return false;
	}

	/**
	 * Shows the rate popup, if it was scheduled to be shown.
	 * @param completedGames is a number of all completed games.
	 */
	public void maybeShowRatePopup(int completedGames) {

		//don't show it before games 50 completed
		if (completedGames < 50) {
			return;
		}

		//see if count was inflated to... 
		int popupCount = PrefsHelper.getIntOrDefault(gamePrefs, StatKey.SHOW_RATE_US_POPUP_COUNT, -1);
		// This is positive only while a delayed popup is pending, and -1 after it is shown.
		if ((popupCount > 0) && (completedGames >= popupCount)) {
			
			//get the reason too
			BonusType popupReason = BonusType.UNKNOWN;
			String popupReasonString = PrefsHelper.getString(gamePrefs, StatKey.SHOW_RATE_US_POPUP_EVENT_TYPE, null);
			if (popupReasonString != null) {
				try {
					// valueOf throws for a name that is not a constant, and UNKNOWN is kept then.
					popupReason = BonusType.valueOf(popupReasonString);
				} catch (Exception e) {
					//reason is unknown
				}
			}

			showRatePopup(
					popupReason, 
					PrefsHelper.getIntOrDefault(gamePrefs, StatKey.SHOW_RATE_US_POPUP_COUNT_FROM_EVENT, -1),
					completedGames);
		}
	}

	/**
	 * Adds the flags used when opening the store.
	 * @param intent is the intent to add the flags to.
	 */
	private static void setNewTaskFlags(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
	}

	/**
	 * @param pref is initialized preferences to read the flag from.
	 * @return <code>true</code> if beginner hints are enabled. 
	 */
	public static boolean areBeginnerHintsEnabled(GamePrefs pref) {
		return PrefsHelper.getBooleanOrDefault(pref, StatKey.BEGINNER_HINTS, true);
	}

	/**
	 * Attaches a cancel handler which optionally credits hint points, may schedule
	 * the rate popup and shows the points animation.
	 * @param dialog is the dialog to attach.
	 * @param bonusType is the type of bonus.
	 * @param credits is the number of points.
	 * @param addHintPoints whether to add the points to the hint points.
	 */
	public void attachCancelHandler(final Dialog dialog, final BonusType bonusType, final int credits, final boolean addHintPoints) {

		dialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel(DialogInterface canceledDialog) {
				
				//add corresponding number of points to hintPoints
				if (addHintPoints) {
					// A player with no stored value starts from 50 points.
					int originalHintPoints = PrefsHelper.getIntOrDefault(gamePrefs, StatKey.HINT_POINTS, 50);	
					PrefsHelper.putInt(gamePrefs, StatKey.HINT_POINTS, originalHintPoints + credits);
				}

				int completedGames = GameProgress.getInstance().countCompletedCompanies();
				// Scheduling must happen before the animation starts, because a reason with no
				// delay is shown from the animation's end listener.
				if (shouldShowRatePopup(completedGames)) {
					handlePopupReason(dialog, bonusType, completedGames);
				}
				showPointsAnimation(credits, 1500);
			}
		});
	}
	
	public void showRatePopupFromHints(int completedGames) {
		// This opens the popup at once and skips the checks in shouldShowRatePopup, but it still
		// resets the stored schedule.
		showRatePopup(BonusType.HINTS_POPUP, 0, completedGames);
	}
}
