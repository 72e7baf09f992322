/*
 * Runs one shared rewarded video ad: it loads the ad, tracks its stage in a RewardState, styles a
 * remembered "watch video" layout to match, plays the ad and credits hint points. getInstance
 * builds the object and starts the first load. The load callback sets READY or FAILED_TO_LOAD and
 * rebinds the layout, a click on a ready button calls playVideo, and dismissing the ad triggers a
 * reload. Activities must report resume, pause and destroy so the class knows which activity it
 * may use. With no activity held, a reward is deferred to the next resume, where the points are
 * stored and the hint animation plays.
 */
package ads.rewardvideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.HashSet;
import java.util.Set;

import app.resources.AppUtils;
import app.resources.GameProgress;
import app.resources.GamePrefs;
import app.resources.GdprConsentManager;
import app.resources.PrefsHelper;
import app.resources.PersistentPrefs;
import app.resources.SizeScaler;
import app.resources.SizeScaler.TextSize;
import app.resources.StatKey;
import app.resources.StringIds;
import app.resources.ViewIds;
import ui.imageloader.DebouncedClickListener;

/**
 * Acts as its own reward listener so playVideo can pass this to show, and onUserEarnedReward is
 * where points get credited.
 */
public class RewardedVideoManager implements OnUserEarnedRewardListener {

	/**
	 * Created lazily by getInstance and only assigned there, so every activity shares one state,
	 * ad and layout.
	 */
	private static RewardedVideoManager instance = null;
	
	private static final String LOG_TAG = "videoRewardAd";
	
	/**
	 * bindLayout keeps the previous value when it is called with a null returnScreen;
	 * clearHandledLayout resets it.
	 */
	private String placement = null;

	private static final String VIDEO_ID = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Credited per reward regardless of the RewardItem amount, and also shown as "+20" on the
	 * button.
	 */
	private static final int REWARD_AMOUNT = 20;

	/**
	 * Dialog holding the bound layout, if any; it is dismissed before the consent prompt opens and
	 * passed back on every rebind.
	 */
	private Dialog dialog = null;

	/**
	 * Foreground activity, set on resume and cleared on pause (unless an ad is showing) or
	 * destroy. While it is null, rewards are deferred and the reload after an ad closes is
	 * skipped.
	 */
	private AppCompatActivity activity = null;
	/**
	 * Holds the resumed activities until they are destroyed, so two live instances of one class
	 * count as two entries.
	 */
	private Set resumedActivities = new HashSet(5);

	/**
	 * Non-null from onAdLoaded until the ad is dismissed or a load fails; isReadyToPlay needs it
	 * together with READY.
	 */
	private RewardedAd rewardedAd;
	/**
	 * Both callbacks are built once in the constructor and reused for every load.
	 */
	private RewardedAdLoadCallback loadCallback;
	private FullScreenContentCallback fullScreenCallback;

	/**
	 * Last layout passed to bindLayout; refreshLayout and the end of the hint animation rebind it
	 * when the state changes.
	 */
	private View layout = null;
	private RewardState state = RewardState.CREATED;
	/**
	 * Points earned but not yet animated. The field is zeroed only once playHintAnimation starts,
	 * and while it is positive refreshLayout skips rebinding.
	 */
	private int pendingReward = 0;
	/**
	 * True when a reward arrived with no activity held, so the prefs write waits for
	 * onActivityResumed.
	 */
	private boolean rewardPending = false;
	private PersistentPrefs adHelper = null;


	/**
	 * Only wires up the callbacks; getInstance starts the first load right after construction.
	 */
	private RewardedVideoManager(Activity activity) {
		this.adHelper = new PersistentPrefs(activity);

		loadCallback = new RewardedAdLoadCallback() {
			@Override
			public void onAdLoaded(RewardedAd ad) {
				rewardedAd = ad;
				// The full-screen callback is attached before the state becomes READY, so no show
				// can happen on an ad that lacks it.
				rewardedAd.setFullScreenContentCallback(fullScreenCallback);

				AppUtils.logDebug(LOG_TAG, "onRewardedVideoAdLoaded");
				setState(RewardState.READY);
				refreshLayout();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError error) {
				// With no ad, isReadyToPlay fails and the button gets the unavailable style with a
				// retry click.
				rewardedAd = null;
				AppUtils.logDebug(LOG_TAG, "onRewardedAdFailedToLoad");
				setState(RewardState.FAILED_TO_LOAD);
				refreshLayout();
			}
		};
		fullScreenCallback = new FullScreenContentCallback() {
			@Override
			public void onAdDismissedFullScreenContent() {
				// Dismissal uses up the ad. CLOSED is neither LOADING nor READY, so the loadAd
				// inside reloadAndRefresh goes ahead.
				rewardedAd = null;
				AppUtils.logDebug(LOG_TAG, "onRewardedAdClosed");
				setState(RewardState.CLOSED);
				reloadAndRefresh();
			}

			@Override
			public void onAdFailedToShowFullScreenContent(AdError error) {
				AppUtils.logDebug(LOG_TAG, "onRewardedAdFailedToShow");
				// Goes back to READY with rewardedAd still set, so the button can try to show the
				// same ad again.
				setState(RewardState.READY);
			}

			@Override
			public void onAdShowedFullScreenContent() {
				AppUtils.logDebug(LOG_TAG, "onRewardedAdOpened");
				setState(RewardState.OPENED);
			}
		};
	}

	private void setState(RewardState state) {
		this.state = state;
		AppUtils.logDebug(LOG_TAG, "Video status changed to: " + getStateName());
	}
	
	/**
	 * Shrinks the label as it gets longer: lengths 8–10 use small, 11–13 very small, and 14 and up
	 * tiny. For example, a six-character Japanese label counts as 12 and gets very small.
	 */
	private void scaleTextSize(TextView textView, Context context) {
		if (textView == null || textView.getText() == null) {
			return;
		}
		
		TextSize size = TextSize.videoReward_watch;
		int len = textView.getText().length();
		String lang = AppUtils.getLanguageCode(context);
		
		// Korean and Japanese characters are counted twice as wide.
		if (lang != null && (lang.equals("ko") || lang.equals("ja"))) {
			len = len * 2;
		}
		
		if (len > 13) {
			size = TextSize.videoReward_watch_tiny;
		} else if (len > 10) {
			size = TextSize.videoReward_watch_very_small;
		} else if (len > 7) {
			size = TextSize.videoReward_watch_small;
		}
		
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(size));
	}

	/**
	 * should only be called if pendingReward > 0
	 * @param activity
	 * @return
	 */
	private boolean playHintAnimation(final Activity activity) {
		if (layout == null) {
			return false;
		}
		
		final ImageView imageToAnimate = activity.findViewById(ViewIds.hintsIcon);
		if (imageToAnimate == null) {
			return false;
		}

		final View watchButton = layout.findViewById(ViewIds.watchButton);
		if (watchButton == null) {
			return false;
		}
		
		int imgPositions[] = new int[2];
		imageToAnimate.getLocationOnScreen(imgPositions);

		ImageView titleTint = layout.findViewById(ViewIds.titleTint);
				
		int buttonPositions[] = new int[2];
		watchButton.getLocationOnScreen(buttonPositions);		
		// Example: icon x=100, button x=300, widths 200 and 40 give endX = 100 - 300 - 80 = -280.
		float endX = imgPositions[0] - buttonPositions[0] - (watchButton.getWidth() - imageToAnimate.getWidth())/2;
		float endY = buttonPositions[1] - imgPositions[1] + (watchButton.getHeight() - imageToAnimate.getHeight())/2;

		// Negated so the button moves toward the icon. For example, icon y=50, button y=400 and
		// heights 60 and 40 give 400-50+10=360, which becomes -360 (upward).
		endY = -endY;
					
		int duration = 2000;
		float max = 2.0f;
		float portion = 0.5f;
		// With 2000 ms and 0.5, growing takes 1000 ms and shrinking the other 1000 ms.
		long grow = (int)(duration * portion);
		long shrink = duration - grow;

		ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(watchButton, "scaleX", 1f, max);
		ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(watchButton, "scaleY", 1f, max);
		AnimatorSet scaleUp = new AnimatorSet();
		scaleUp.setDuration(grow);
		scaleUp.setInterpolator(new DecelerateInterpolator(1.2f));
		scaleUp.play(scaleXUp).with(scaleYUp);

		ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(watchButton, "scaleX", max, 1f);
		ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(watchButton, "scaleY", max, 1f);
		AnimatorSet scaleDown = new AnimatorSet();
		scaleDown.setDuration(shrink);
		scaleDown.setInterpolator(new AccelerateInterpolator(1.2f));
		scaleDown.play(scaleXDown).with(scaleYDown);

		AnimatorSet scale = new AnimatorSet();
		// scaleDown waits for scaleUp, so the button peaks at 2x scale halfway through, while the
		// translation runs across the full 2000 ms.
		scale.play(scaleDown).after(scaleUp);

		AnimatorSet transSets = new AnimatorSet();
		ObjectAnimator translationX = ObjectAnimator.ofFloat(watchButton, "translationX", 0f, endX);
		ObjectAnimator translationY = ObjectAnimator.ofFloat(watchButton, "translationY", 0f, endY);
		transSets.play(translationX).with(translationY);
		transSets.setInterpolator(new AccelerateInterpolator(1.2f));
		transSets.setDuration(duration);

		ObjectAnimator alphaDown = ObjectAnimator.ofFloat(watchButton, "alpha", 1f, 0.2f);
		alphaDown.setInterpolator(new AccelerateInterpolator(1.1f));
		// The fade starts when shrinking starts and lasts as long as the shrink.
		alphaDown.setStartDelay(grow);
		alphaDown.setDuration(shrink);
		
		AnimatorSet finalAnim = new AnimatorSet();
		finalAnim.play(scale).with(transSets).with(alphaDown);
		
		finalAnim.addListener(new AnimatorListenerAdapter() {
				
			@Override
			public void onAnimationStart(Animator animation) {
				// Passes the earned amount to GameProgress when the flight begins.
				GameProgress.getInstance().updateHintPoints(activity, pendingReward);
			}
			
			@Override
			public void onAnimationEnd(Animator animation) {
				// Resets every animated property so the button is back in place before the rebind
				// below.
				watchButton.setTranslationX(0f);
				watchButton.setTranslationY(0f);
				watchButton.setScaleX(1f);
				watchButton.setScaleY(1f);
				watchButton.setAlpha(1f);
				
				GameProgress.getInstance().refreshHintsText(activity);
				
				if (layout != null) {
					// update the hints popup text and re-bind it to the hints popup
					AppUtils.logDebug(LOG_TAG,"Searching for hints popup header"); 
					TextView yourHintsTextHeader = layout.findViewById(ViewIds.hintPointsCount);
					if (yourHintsTextHeader != null) {
						AppUtils.logDebug(LOG_TAG, "Updating hints header text");
						// Reads the stored total (default 50). grantHintPoints has already added
						// the reward to it before this animation runs.
						int hintPoints = PrefsHelper.getIntOrDefault(new GamePrefs(activity), StatKey.HINT_POINTS, 50);
						AppUtils.setCountText(yourHintsTextHeader, hintPoints, activity);
					}
					
					// Restores the click handler and style for the current state, which
					// refreshLayout skipped while the reward was pending.
					bindLayout(layout, activity, null, dialog);
				}
			}
		});
		finalAnim.start();
		return true;
	}

	/**
	 * Rebinds the remembered layout after a state change. While a reward is pending it returns
	 * early and leaves the rebind to the end of the hint animation.
	 */
	private void refreshLayout() {
		// Bind the layout/popup we know about to try and enable it
		if (layout != null && activity != null) {
			if (pendingReward > 0) {
				AppUtils.logDebug(LOG_TAG,"checkAndHandleLayout pending reward SKIPPED: " + activity.getClass().getSimpleName());
				return;
			}
			
			AppUtils.logDebug(LOG_TAG,"checkAndHandleLayout: " + activity.getClass().getSimpleName());
			bindLayout(layout, activity, null, dialog);
		} else {
			AppUtils.logDebug(LOG_TAG,"checkAndHandleLayout SKIPPED: " + getStateName()); 
		}
	}

	/** 
	 * Get Instance of RewardedVideoManager
	 * 
	 * @param activity Used for initialization if we haven't previously initialized
	 */
	public static RewardedVideoManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new RewardedVideoManager(activity);
			instance.loadAd(activity);
		}
		return instance;
	}

	@Override
	public void onUserEarnedReward(RewardItem item) {
		AppUtils.logDebug(LOG_TAG,"onRewarded");
		setState(RewardState.REWARD_GIVEN);
		final int rewardAmount = REWARD_AMOUNT;
		pendingReward = rewardAmount;
		
		if (activity != null) {
			grantHintPoints(rewardAmount, activity);
		} else {
			// grant the hint points when activity becomes non-null. 
			rewardPending = true;
		}
	}

	/**
	 * Reads, adds and writes the stored total; a missing value starts from 50, so a first reward
	 * stores 70.
	 */
	private void grantHintPoints(int rewardAmount, Activity a_Activity) {
		// add to the hint total and put it in the prefs
		GamePrefs gamePrefs = new GamePrefs(a_Activity);
		StatKey key = StatKey.HINT_POINTS;
		int points = PrefsHelper.getIntOrDefault(gamePrefs, key, 50);
		PrefsHelper.putInt(gamePrefs, key, (points + rewardAmount));

		rewardPending = false;
	}

	/**
	 * Bind the watch animate view with the appropriate reward 
	 * messaging (same state as watch video) and provide messaging
	 * on request if video is unavailable.
	 * 
	 * @param layout
	 * @param a_Activity
	 * @param returnScreen
	 * @param a_dialog
	 */
	public void bindLayout(View layout, final Activity a_Activity, String returnScreen, Dialog a_dialog) {
		final View container = layout.findViewById(ViewIds.videoRewardLayout);
		this.layout = layout;
		this.dialog = a_dialog;

		// Turned off first so the LOADING branch stays unclickable; setOnClickListener in the
		// other branches turns clicking back on.
		container.setClickable(false);
		
		TextView tvReward = layout.findViewById(ViewIds.rewardText);
		tvReward.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(TextSize.videoReward_reward));
		tvReward.setText("+" + REWARD_AMOUNT);

		ImageView videoIcon = layout.findViewById(ViewIds.videoIcon);
		ProgressBar loadingIcon = layout.findViewById(ViewIds.loadingIcon);		
		TextView tvWatch = layout.findViewById(ViewIds.watchText);
		
		placement = (returnScreen == null) ? placement : returnScreen;

		// Checked before any ad state, so pending consent overrides READY as well.
		if (activity != null && GdprConsentManager.getInstance().isConsentPending()) {
			videoIcon.setVisibility(View.VISIBLE);
			loadingIcon.setVisibility(View.GONE);
			tvWatch.setText(a_Activity.getText(StringIds.watchVideo));
			scaleTextSize(tvWatch, a_Activity);

			container.setAlpha(1.0f);
			int textColor = Color.parseColor("#FFFFFFFF");
			tvWatch.setTextColor(textColor);
			tvReward.setTextColor(textColor);

			container.setOnClickListener(new DebouncedClickListener() {
				@Override
				public void onDebouncedClick(View v) {
					if (dialog != null) {
						dialog.dismiss();
					}
					Dialog consentDialog = AppUtils.createAlertDialog(activity.getString(StringIds.gdprVideoTitle),
							activity.getString(StringIds.gdprVideoMessage), activity);
					// A cancel is followed by a dismiss; the vendors open only once.
					final boolean[] vendorsShown = {false};
					
					consentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						
						@Override
						public void onCancel(DialogInterface a_dialog) {
							// Set before the dismiss that follows a cancel, so the dismiss
							// listener does not open the preferences a second time.
							vendorsShown[0] = true;
							GdprConsentManager.getInstance().showPreferencesOrVendors(activity, true);			
						}
					});
					
					consentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				        @Override
				        public void onDismiss(DialogInterface dialog) {
				        	if (!vendorsShown[0]) {
				        		GdprConsentManager.getInstance().showPreferencesOrVendors(activity, true);
				        	}
				        }
					});
					GameProgress.getInstance().logEvent("gdpr_videoClicked");
					consentDialog.show();
	
				}
			});
		} else if (isState(RewardState.LOADING)) {
			AppUtils.logDebug(LOG_TAG,"Handling video layout... LOADING");
			videoIcon.setVisibility(View.GONE);
			loadingIcon.setVisibility(View.VISIBLE);

			container.setAlpha(0.75f);
			int textColor = Color.parseColor("#FF777777");
			tvWatch.setTextColor(textColor);
			tvReward.setTextColor(textColor);
			
			tvWatch.setText(a_Activity.getText(StringIds.loadingVideo));
			container.setClickable(false);
			scaleTextSize(tvWatch, a_Activity);
			
		} else {
			videoIcon.setVisibility(View.VISIBLE);
			loadingIcon.setVisibility(View.GONE);
			tvWatch.setText(a_Activity.getText(StringIds.watchVideo));
			scaleTextSize(tvWatch, a_Activity);

			// This check may also move a READY state with no ad to LOADED_CHECK_FAILED.
			if (isReadyToPlay()) {
				AppUtils.logDebug(LOG_TAG,"Handling video layout... READY");
				container.setAlpha(1.0f);
				int textColor = Color.parseColor("#FFFFFFFF");
				tvWatch.setTextColor(textColor);
				tvReward.setTextColor(textColor);

				container.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						playVideo(a_Activity);
					}
				});
			} else {
				AppUtils.logDebug(LOG_TAG,"Handling video layout... NOT AVAILABLE");
				container.setAlpha(0.25f);
				int textColor = Color.parseColor("#FF444444");
				tvWatch.setTextColor(textColor);
				tvReward.setTextColor(textColor);

				container.setOnClickListener(new DebouncedClickListener() {
					@Override
					public void onDebouncedClick(View v) {
						showUnavailableMessage(a_Activity);
						// Retries: the UNAVAILABLE state that was just set is neither LOADING nor
						// READY, so loadAd starts a request.
						loadAd(a_Activity);
					}
				});
			}
			container.setClickable(true);
		}
	}

	/**
	 * Setting UNAVAILABLE also lets a following loadAd call go ahead.
	 */
	private void showUnavailableMessage(Context context) {
		setState(RewardState.UNAVAILABLE);
		AppUtils.showAlertDialog(context.getString(StringIds.videoUnavailableTitle),
				context.getString(StringIds.videoUnavailableMessage),
				context);
	}

	/**
	 * Without an activity the reload is skipped and the state stays CLOSED, so the rebind shows
	 * the unavailable style until a click retries.
	 */
	private void reloadAndRefresh() {
		if (activity != null) {
			loadAd(activity);
		}
		refreshLayout();
	}

	/**
	 * Checks readiness again, since the state may have changed after binding. TRYING_TO_PLAY stops
	 * onActivityPaused from dropping the activity while the ad covers it.
	 */
	private void playVideo(Activity activity) {	
		AppUtils.logDebug(LOG_TAG, "Play video for reward clicked");
		if (isReadyToPlay()) {
			setState(RewardState.TRYING_TO_PLAY);
			try {
				// Passing this routes the earned-reward event to onUserEarnedReward.
				rewardedAd.show(activity, this);
			} catch (Exception e) {
				AppUtils.logDebug(LOG_TAG, "Exception: Failed to play video");
				showUnavailableMessage(activity);
			}
		} else {
			showUnavailableMessage(activity);
		}
	}

	/**
	 * So that when we return we don't rebind the last layout we showed 
	 */
	public void clearHandledLayout() {
		layout = null;
		placement = null;
		dialog = null;	
		 
		AppUtils.logDebug(LOG_TAG, "clearHandledLayout"); 
	}

	/**
	 * Check if our video state is valid and it's actually ready to be played (returns false
	 * if errors occurred).
	 * 
	 * @return
	 */
	public boolean isReadyToPlay() {
		AppUtils.logDebug(LOG_TAG, "isLoadedAndReadyToPlay...checking");
		//only check if the ad reports READY
		if (!isState(RewardState.READY)) {
			AppUtils.logDebug(LOG_TAG, "check: UNAVAILABLE: " + getStateName());
			return false;
		}
		
		boolean loaded = rewardedAd != null;
		
		if (!loaded) {
			setState(RewardState.LOADED_CHECK_FAILED);
		}
		AppUtils.logDebug(LOG_TAG, "check: READY");
		return loaded;
	}

	private String getStateName() {
		return state.toString();
	}

	private boolean isState(RewardState a_state) {
		return state.equals(a_state);
	}
	
	/**
	 * Loads next video; if video ads is not enabled, return immediately
	 * @param activity
	 */
	public void loadAd(Activity activity) {
		// Returns without a request or a state change when ads may not be shown.
		if (!GdprConsentManager.getInstance().canShowAds()) {
			return;
		}
		// Skipped while a load is in flight or an ad is ready, so repeated calls don't stack
		// requests. Any other state, including CLOSED or DESTROYED, starts a load.
		if (!isState(RewardState.LOADING) && !isState(RewardState.READY)) {
			AppUtils.logDebug(LOG_TAG, "Loading video with reward...status: " + getStateName());
			setState(RewardState.LOADING);
			try {
				RewardedAd.load(activity, VIDEO_ID, AdRequests.create(), loadCallback);
			} catch (Exception e) {
				AppUtils.logDebug(LOG_TAG, "Exception: Failed to load video");
				// Keeps the state from staying LOADING after the request throws, which would block
				// every later loadAd call.
				setState(RewardState.FAILED_TO_LOAD);
			}
		} else {
			AppUtils.logDebug(LOG_TAG, "Load next video EXITING status: " + getStateName()); 
		}
	}



	/** 
	 * Provides an entry point for the Activities to notify out reward ads
	 * controller they will be destroyed.
	 * 
	 * @param a_Activity
	 */
	public void onActivityDestroyed(Activity a_Activity) {
		resumedActivities.remove(a_Activity);
		if (resumedActivities.size() <= 0) {
			setState(RewardState.DESTROYED);
		}

		// if no last act is remaining, forget about it
		if ((activity != null && activity.equals(a_Activity)) || resumedActivities.size() <= 0) {
			activity = null;
		}  
		
		AppUtils.logDebug(LOG_TAG,a_Activity.getClass().getSimpleName() 
				+ ": onDestroy act size: (" + resumedActivities.size() + ")");
	}
	
	/** 
	 * Provides an entry point for the Activities to notify out reward ads
	 * controller they will be paused.
	 * 
	 * @param a_Activity
	 */
	public void onActivityPaused(Activity a_Activity) {
		if (!isState(RewardState.TRYING_TO_PLAY) && !isState(RewardState.OPENED)) {
			activity = null;
		}
		
		AppUtils.logDebug(LOG_TAG,a_Activity.getClass().getSimpleName() + ": onPause");
	}

	/**
	 * Provides an entry point for the Activities to notify out reward ads
	 * controller they've been resumed.
	 * 
	 * @param a_Activity
	 */
	public void onActivityResumed(AppCompatActivity a_Activity) {
		resumedActivities.add(a_Activity);
		boolean same = activity != null && activity.equals(a_Activity);
		activity = a_Activity;

		// reload ad if we were in destroyed state
		if (!same && isState(RewardState.DESTROYED)) {
			// A fresh load and rebind happen only after every tracked activity was destroyed, not
			// on every resume.
			loadAd(a_Activity);
			if (layout != null) {
				bindLayout(layout, a_Activity, null, dialog);
			}
		}  

		AppUtils.logDebug(LOG_TAG,a_Activity.getClass().getSimpleName() 
				+ ": onResume act size: (" + resumedActivities.size() + ")");
		
		if (pendingReward > 0) {
			if (rewardPending) {	
				grantHintPoints(pendingReward, a_Activity);
			}
			if (playHintAnimation(a_Activity)) {
				pendingReward = 0;
			}
		}
	}
}
