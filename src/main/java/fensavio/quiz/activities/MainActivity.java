/*
 * Runs the main menu screen and its statistics dialog. onCreate records the install time on first
 * run, sizes the menu views for the screen ratio and builds three HTML status messages. onStart
 * submits scores and builds a looping pair of animations on the stats button: it shrinks the
 * button, swaps in the next message and grows it back. onResume starts that loop and onPause stops
 * it from restarting. onStop drops the animation and the settings, and onStart rebuilds both. The
 * statistics dialog shows counters, a confirmed game reset, sign-in and sign-out buttons, and
 * consent links that appear when ads can be personalized.
 */
package fensavio.quiz.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.Calendar;
import java.util.List;

import app.resources.AppUtils;
import app.resources.GameProgress;
import app.resources.GamePrefs;
import app.resources.GdprConsentManager;
import app.resources.PlayGamesHelper;
import app.resources.PersistentPrefs;
import app.resources.PrefsHelper;
import app.resources.R;
import app.resources.SharedPreferencesStore;
import app.resources.SizeScaler;
import app.resources.StatKey;
import ads.rewardvideo.RewardedVideoManager;
import ui.imageloader.DebouncedClickListener;
import model.Level;

/**
 * Implements the Google API connection callbacks only to hand each one on to googlePlayHelper.
 */
public class MainActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	private Button statsButton;
	/**
	 * Holds three HTML status strings, rebuilt by updateMessages and cycled by nextMessage through
	 * indices 0 to 2.
	 */
	private String[] messages = new String[3];
	/**
	 * Index of the message currently on the stats button; onResume shows messages[messageIndex]
	 * directly.
	 */
	private int messageIndex = 0;
	/**
	 * Button width in units of a 320-wide design. layoutForScreen may overwrite it with 70 or 50
	 * before onStart reads it in setupButtonAnimation.
	 */
	private int baseSize = 60;
	/**
	 * Gates the animation loop: onPause clears it, so the grow animation ends without starting
	 * another slide.
	 */
	private boolean resumed = true;
	/**
	 * Built in onStart, started in onResume and set to null in onStop, so it exists only between
	 * start and stop.
	 */
	private Animation slideAnimation = null;
	/**
	 * Created in onCreate and onStart and cleared in onStop and onDestroy; updateMessages,
	 * statistics and the score submissions read it.
	 */
	private GamePrefs settings;
    private PlayGamesHelper googlePlayHelper;
    private PersistentPrefs preferences;
    private LayoutInflater inflater;

	/**
	 * Builds the shrink and grow animations that chain into each other. For example, baseSize 60
	 * on a 1080-pixel-wide screen gives fullWidth 60*1080/320 = 202 and halfWidth 101.
	 */
	private void setupButtonAnimation(GameProgress progress) {
		final int fullWidth = baseSize * progress.getScreenWidth() / 320;
		final int halfWidth = fullWidth / 2;
		slideAnimation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statsButton.getLayoutParams();
				// While shrinking, the right margin goes from 0 to halfWidth and the width from
				// fullWidth to 0. At interpolatedTime 0.5 with fullWidth 202, the margin is 50 and
				// the width is 101.
				int newMargin = (int) (halfWidth * interpolatedTime);
				int newWidth = fullWidth - (int) (fullWidth * interpolatedTime);
				// The text is cleared from the first frame where the width drops below full, so
				// the old message is not squeezed as the button narrows.
				if (newWidth < fullWidth) {
					statsButton.setText("");
				}
				params.rightMargin = newMargin;
				params.width = newWidth;
				statsButton.requestLayout();
			}
		};
		final Animation growAnimation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) statsButton.getLayoutParams();
				// Reverses the slide: the margin goes from halfWidth back to 0 and the width from
				// 0 to fullWidth.
				int newMargin = halfWidth - (int) (halfWidth * interpolatedTime);
				int newWidth = (int) (fullWidth * interpolatedTime);
				params.rightMargin = newMargin;
				params.width = newWidth;
				statsButton.requestLayout();
			}
		};
		long duration = 500;
		slideAnimation.setDuration(duration);
		// The 1500 ms start offset keeps each message fully shown for 1.5 s before shrinking
		// begins; the grow animation has no offset.
		slideAnimation.setStartOffset(1500);
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts the grow as soon as the button reaches zero width, so the button is never
                // left collapsed.
                statsButton.startAnimation(growAnimation);
            }
        });
        growAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The next message is set only once the button is back at full width, and the loop
                // restarts only while the activity is resumed.
                String next = nextMessage();
                statsButton.setText(AppUtils.fromHtmlCompat(next));
                if (resumed) {
                    statsButton.startAnimation(slideAnimation);
                }
            }
        });
		growAnimation.setDuration(duration);
	}
	/**
	 * Hides the consent controls and the privacy link before showing the dialog. The isFinishing
	 * check avoids showing a dialog on a closing activity.
	 */
	private void showPlainDialog(final Dialog dialog, LinearLayout dialogContent) {
		LinearLayout consentControls = dialogContent.findViewById(R.id.s0);
		consentControls.setVisibility(View.GONE);
		TextView privacyLinkText = dialogContent.findViewById(R.id.t0);
        privacyLinkText.setVisibility(View.GONE);
		if (!isFinishing()) {
            dialog.show();
		}
	}
	/**
	 * Shows the consent controls and gives both links the scaled consent-link text size. One link
	 * opens the consent preferences and the other opens the privacy page.
	 */
	private void showConsentDialog(final Dialog dialog, LinearLayout dialogContent) {
		LinearLayout consentControls = dialogContent.findViewById(R.id.s0);
		consentControls.setVisibility(View.VISIBLE);
        TextView privacyLinkText = dialogContent.findViewById(R.id.t0);
        privacyLinkText.setVisibility(View.VISIBLE);
		SizeScaler.TextSize linkTextSize = SizeScaler.TextSize.gdpr_consent_link;
        privacyLinkText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(linkTextSize));
        TextView adPrefsLink = dialogContent.findViewById(R.id.r0);
        adPrefsLink.setVisibility(View.VISIBLE);
        adPrefsLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(linkTextSize));
        adPrefsLink.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                GdprConsentManager.getInstance().showPreferences(MainActivity.this);
            }
        });
		privacyLinkText.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Dismisses the dialog before handing the privacy URL to a browser activity.
                dialog.dismiss();
                String url = "http://quizapp.example/privacy";
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(browserIntent);
            }
        });
        if (!isFinishing()) {
            dialog.show();
        }
	}
	/**
	 * Uses the smaller title and slogan sizes for Spanish, Portuguese and Indonesian, and the
	 * regular sizes for other languages.
	 */
	private void resizeTitles(GameProgress progress) {
		TextView gameName = this.findViewById(R.id.p2);
		TextView gameSlogan = this.findViewById(R.id.q2);
		if (AppUtils.isSpanish(this) || AppUtils.isPortuguese(this) || AppUtils.isIndonesian(this)) {
			gameName.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.mainActivity_gameNameSmall));
			gameSlogan.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.mainActivity_gameSloganSmall));
		} else {
			gameName.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.mainActivity_gameName));
			gameSlogan.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.mainActivity_gameSlogan));
		}
		Button playButton = this.findViewById(R.id.k2);
		playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.mainActivity_playButton));
	}
	/**
	 * Builds an alert with a title, an HTML body and a sign-in button. Tapping the button closes
	 * the alert and starts sign-in; achievements and ranking use this when not connected.
	 */
	private void showAlert(String title, String message) {
		// Show an alert
		final LinearLayout dialogContent = new LinearLayout(this);
		final Dialog dialog = AppUtils.createDialogWithDefaults(null, MainActivity.this, R.layout.dialog_alert, getString(R.string.u0), dialogContent);
		TextView titleView = dialogContent.findViewById(R.id.l);
		TextView contentView = dialogContent.findViewById(R.id.k);
		titleView.setText(title);
		contentView.setText(AppUtils.fromHtmlCompat(message));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_title));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_content));
		SignInButton signInButton = dialogContent.findViewById(R.id.N2);
		signInButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				googlePlayHelper.signIn();
			}
		});
		if (!isFinishing()) {
            dialog.show();
		}
	}
	/**
	 * Picks sizes from the screen ratio. Below 58, the views are larger and baseSize becomes 70.
	 * Above 62, the views are smaller, baseSize becomes 50 and three more views are sized at 45.
	 * Between the two, only the text scale changes (11) and baseSize stays 60. For a 320-wide
	 * screen with ratio 70, R.id.m2 becomes 130 px square.
	 */
	private void layoutForScreen(GameProgress progress) {
		int ratio = progress.getScreenRatio();
		int width = progress.getScreenWidth();
		if (ratio < 58) {
			baseSize = 70;
			sizeButtonText(width, 12);
			sizeView(width, R.id.m2, 180);
			sizeView(width, R.id.k2, 170);
			sizeView(width, R.id.l2, baseSize);
		} else if (ratio > 62) {
			baseSize = 50;
			sizeButtonText(width, 10);
			sizeView(width, R.id.m2, 130);
			sizeView(width, R.id.k2, 120);
			sizeView(width, R.id.l2, baseSize);
			sizeView(width, R.id.n2, 45);
			sizeView(width, R.id.j2, 45);
			sizeView(width, R.id.o2, 45);
		} else {
			sizeButtonText(width, 11);
		}
	}
	private void sizeButtonText(int baseWidth, int scale) {
		// Pixel size is scale*width/320 in integer math; for example, 11*720/320 = 7920/320 =
		// 24.75, which truncates to 24.
		statsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale * baseWidth / 320);
	}
	private void sizeView(int baseWidth, int id, int scale) {
		View view = findViewById(id);
		// Sets width and height to the same value, so the view is square, using the same
		// truncating width/320 scaling as the text.
		int size = scale * baseWidth / 320;
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = size;
		params.height = size;
		view.requestLayout();
	}

	private String nextMessage() {
		// Pre-increments and then takes modulo 3, so the index cycles 0, 1, 2, 0 and always stays
		// in bounds.
		messageIndex = ++messageIndex % 3;
		return messages[messageIndex];
	}
	/**
	 * Message 0 shows solved companies over the total, and drops the total once solved exceeds 99.
	 * Message 1 shows opened levels over the total, and message 2 shows points.
	 */
	private void updateMessages() {
		GameProgress progress = GameProgress.getInstance();
		int solved = progress.countCompletedCompanies();
		messages[0] = getString(R.string.C0) + "<br>" + "<font color=#F5E50F>" + solved + "</font>"
		+ (solved > 99 ? "" : "/<font collor=#FFFFFF>" + progress.getCompanyCount() + "</font>");
		messages[1] = getString(R.string.A0) + "<br>" + "<font color=#F5E50F>" + progress.countOpenedLevels() + "</font><font collor=#FFFFFF>/" + progress.getLevelCount() + "</font>";
		messages[2] = getString(R.string.D0) + "<br>" + "<font color=#F5E50F>" + PrefsHelper.getInt(settings, StatKey.POINTS) + "</font>";
	}

	/**
	 * When connected, opens the achievements screen with request code 0; otherwise shows the
	 * sign-in alert.
	 */
	public void achievements(View view) {
        if (googlePlayHelper.isConnected()) {
            startActivityForResult(googlePlayHelper.getAchievementsIntent(), 0);
		} else {
			showAlert(getString(R.string.t0), getString(R.string.N0));
		}
	}

	/**
	 * Forwards every result to googlePlayHelper so it sees results of the screens it supplied
	 * intents for.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
        googlePlayHelper.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // A launcher MAIN intent arriving when this activity is not the task root finishes at
        // once, leaving the existing task in front instead of opening a second menu.
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            final String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                    intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
		setContentView(R.layout.activity_main);
        // Check if we are running for the first time.
        preferences = new PersistentPrefs(this);
        // The value -1 marks a missing install date. Only on that first run are the current time
        // and the NEW_LEVEL_COMPANIES flag written.
        Long installTime = PrefsHelper.getLong(preferences, StatKey.INSTALLATION_DATE, -1L);
        long inMillis = installTime;
        if (inMillis == -1) {
            // Save installation time
            Calendar calendar = Calendar.getInstance();
            inMillis = calendar.getTimeInMillis();
            PrefsHelper.putLong(preferences, StatKey.INSTALLATION_DATE, inMillis);
            PrefsHelper.putBoolean(preferences, StatKey.NEW_LEVEL_COMPANIES, true);
        }
		// The returned progress supplies the screen width and ratio used for sizing below.
		GameProgress progress = AppUtils.initializeApp(this);
		settings = new GamePrefs(this);
		AppUtils.logDebug("mainActivity", "TimeInMillis: " + Calendar.getInstance().getTimeInMillis());
		(statsButton = findViewById(R.id.l2)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				statistics(statsButton);
			}
		});
		((Button) findViewById(R.id.k2)).setText(AppUtils.fromHtmlCompat(getString(R.string.P0)));
		// Messages are built before onResume reads messages[messageIndex], and layoutForScreen
		// runs before onStart so baseSize is final when the animation is built.
		updateMessages();
		resizeTitles(progress);
		layoutForScreen(progress);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Created here because onStart calls onStart on it and submits scores right away.
		googlePlayHelper = new PlayGamesHelper(this);
	}

	@Override
	protected void onDestroy() {
		settings = null;
        // Tells the rewarded video manager this activity is going away before the superclass tears
        // it down.
        RewardedVideoManager.getInstance(this).onActivityDestroyed(this);
        super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Clearing the flag makes the next grow-end handler skip restarting the slide.
		resumed = false;
		RewardedVideoManager.getInstance(this).onActivityPaused(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the current message at once and starts the loop. The messages are refreshed
		// afterwards, so new values appear on the next swap.
		statsButton.setText(AppUtils.fromHtmlCompat(messages[messageIndex]));
		resumed = true;
		statsButton.startAnimation(slideAnimation);
		updateMessages();
		RewardedVideoManager.getInstance(this).onActivityResumed(this);
        GdprConsentManager.getInstance().setActivity(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Recreated because onStop set it to null.
		settings = new GamePrefs(this);
		googlePlayHelper.onStart();
        // Submits points as the second score and the longest perfect streak as the first score
        // each time the screen starts.
        googlePlayHelper.submitSecondScore(PrefsHelper.getInt(settings, StatKey.POINTS));
        googlePlayHelper.submitFirstScore(PrefsHelper.getInt(settings, StatKey.MAX_PERFECT_IN_ROW));
		// The animation is rebuilt on every start because onStop discards it.
		setupButtonAnimation(GameProgress.getInstance());
	}

	@Override
	protected void onStop() {
        // Scores are submitted before the disconnect, and settings is still set here because it is
        // cleared only afterwards.
        googlePlayHelper.submitSecondScore(PrefsHelper.getInt(settings, StatKey.POINTS));
        googlePlayHelper.submitFirstScore(PrefsHelper.getInt(settings, StatKey.MAX_PERFECT_IN_ROW));
        googlePlayHelper.disconnect();
		slideAnimation = null;
		settings = null;
		super.onStop();
	}

	public void play(View view) {
		startActivity(new Intent(this, ChooseLevelActivity.class));
	}

	public void ranking(View view) {
        if (googlePlayHelper.isConnected()) {
            startActivityForResult(googlePlayHelper.getLeaderboardIntent(), 0);
		} else {
			showAlert(getString(R.string.y0), getString(R.string.O0));
		}
	}

	/**
	 * Clears every level's prefs, the global stats and the shared store, then resets progress and
	 * rebuilds levels, companies and unlocks from the cleared data.
	 */
	public void resetGame() {
		SharedPreferencesStore store = new SharedPreferencesStore(this);
		List<Level> allLevels;
		GamePrefs prefs;

		// Reset all results
		GameProgress progress = GameProgress.getInstance();
		allLevels = progress.getLevels();
		for (Level level : allLevels) {
			prefs = new GamePrefs(level, this);
			PrefsHelper.clearAll(prefs);
		}

		// Reset all stats
		PrefsHelper.clearAll(settings);

		PrefsHelper.clearAll(store);

		// Reset progress
		progress.reset();

		progress.buildLevels(this);

		// Refresh companies
		progress.refreshCompanies(this);

		progress.refreshLevelUnlocks();

		progress.refreshLevelUnlocks();
	}

	/**
	 * Builds the statistics dialog: sized headers, twelve counter rows, a reset button, and
	 * sign-in and sign-out buttons chosen by connection state. It finishes through the consent or
	 * plain variant.
	 */
	public void statistics(View view) {
		// View statistics
		final MainActivity activity = this;
        final LinearLayout dialogContent = new LinearLayout(this);
        final Dialog dialog = AppUtils.createDialogWithDefaults(null, MainActivity.this, R.layout.dialog_statistics, getString(R.string.u0), dialogContent);
		GameProgress progress = GameProgress.getInstance();
		// Stats header
        TextView statsHeader1 = dialogContent.findViewById(R.id.R2);
		final SizeScaler.TextSize subHeaderTextSize = SizeScaler.TextSize.gameActivity_statsPopup_subHeaderText;
        statsHeader1.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(subHeaderTextSize));
		TextView statsHeader2 = dialogContent.findViewById(R.id.S2);
        statsHeader2.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(subHeaderTextSize));
		final SizeScaler.TextSize labelTextSize = SizeScaler.TextSize.gameActivity_statsPopup_labelText;
        // Each setTwoTextsWithSize call fills a label and value pair, named by two ids, with the
        // given text at the label size; counters come from progress or from settings.
        AppUtils.setTwoTextsWithSize(R.id.X2, R.id.Y2, progress.countCompletedCompanies() + " / " + progress.getCompanyCount(), dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.o3, R.id.p3, PrefsHelper.getInt(settings, StatKey.GUESS) + "", dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.Z2, R.id.a3, PrefsHelper.getInt(settings, StatKey.TOTAL_PERFECT_COUNT) + "", dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.b3, R.id.c3, PrefsHelper.getInt(settings, StatKey.POINTS) + "", dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.V2, R.id.W2, progress.countOpenedLevels() + " / " + progress.getLevelCount(), dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.T2, R.id.U2, progress.countCompletedLevels() + " / " + progress.getLevelCount(), dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.d3, R.id.e3, PrefsHelper.getInt(settings, StatKey.RANDOM_LETTER_USED) + "", dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.P2, R.id.Q2, PrefsHelper.getInt(settings, StatKey.CATEGORY_USED) + "", dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.i3, R.id.j3, PrefsHelper.getInt(settings, StatKey.SELECTED_LETTER_USED) + "", dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.f3, R.id.g3, PrefsHelper.getInt(settings, StatKey.HIDE_EXTRA_LETTERS_USED) + "", dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.k3, R.id.l3, PrefsHelper.getInt(settings, StatKey.SELECTED_WORD_USED) + "", dialogContent, labelTextSize);
        AppUtils.setTwoTextsWithSize(R.id.m3, R.id.n3, PrefsHelper.getInt(settings, StatKey.SOLVED_USED) + "", dialogContent, labelTextSize);
		Button resetButton = dialogContent.findViewById(R.id.h3);
		if (AppUtils.isIndonesian(this)) {
			resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.resetGameButtonSmall));
		} else {
			resetButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.resetGameButton));
		}
		// After confirmation, the dialog is cancelled, the game is reset, and the messages are
		// rebuilt and advanced so the button shows fresh values at once.
		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reset game
				AppUtils.showConfirm(getString(R.string.V0), activity, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface confirmDialog, int which) {
                        dialog.cancel();
                        resetGame();
                        updateMessages();
                        String next = nextMessage();
                        statsButton.setText(AppUtils.fromHtmlCompat(next));
                    }
                });
			}
		});
		final SignInButton signInButton = dialogContent.findViewById(R.id.N2);
		final Button signOutButton = dialogContent.findViewById(R.id.O2);
        signOutButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.sign_out));
        // Only one of the two buttons is visible: sign-out when connected, sign-in otherwise.
        // Sign-out calls toggleSignInButtons with both buttons.
        if (googlePlayHelper.isConnected()) {
            // Sign in button
            signInButton.setVisibility(View.GONE);
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    googlePlayHelper.signIn();
                }
            });
            // Sign out button
            signOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Change sign buttons
                    googlePlayHelper.toggleSignInButtons(signOutButton, signInButton);
                }
            });
            signOutButton.setVisibility(View.VISIBLE);
		} else {
            // Sign in button
            signInButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    googlePlayHelper.signIn();
                }
            });
            signInButton.setVisibility(View.VISIBLE);
            // Sign out button
            signOutButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Change sign buttons
                    googlePlayHelper.toggleSignInButtons(signOutButton, signInButton);
                }
            });
            signOutButton.setVisibility(View.GONE);
		}
        // The consent controls and privacy link appear only when canPersonalizeAds returns true.
        if (GdprConsentManager.getInstance().canPersonalizeAds()) {
            showConsentDialog(dialog, dialogContent);
        } else {
            showPlainDialog(dialog, dialogContent);
        }
	}

    /**
     * Each of the three connection callbacks is handed to googlePlayHelper unchanged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        googlePlayHelper.onConnectionFailed(result);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        googlePlayHelper.onConnected(connectionHint);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        googlePlayHelper.onConnectionSuspended(cause);
    }
}
