/*
 * Runs the screen for one company of one level: a letter puzzle under the company logo, a hints
 * popup that trades hint points for help, and a scored completion view once the name is solved.
 * onCreateView reads the level and company indexes from the arguments and opens per-company,
 * per-level and global GamePrefs stores. It then builds either the completed view or the unsolved
 * view with its animations and WordPuzzleView. Puzzle callbacks and the solve hint meet in
 * handleGuess, which either records a wrong guess or runs showCompletion to score, update streaks
 * and pick one follow-up dialog. The host is reached through QuizCallbacks and must be attached
 * before onCreateView runs.
 */
package app.api;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources.AchievementType;
import app.resources.AppUtils;
import app.resources.BitmapCache;
import app.resources.GamePrefs;
import app.resources.GameProgress;
import app.resources.LayoutIds;
import app.resources.PersistentPrefs;
import app.resources.PrefsHelper;
import app.resources.RateUsHintsController;
import app.resources.ResourceIds;
import app.resources.SizeScaler;
import app.resources.StatKey;
import app.resources.StringIds;
import app.resources.ViewIds;
import model.Company;
import model.Level;
import app.quiz.ButtonCallback;
import app.quiz.HintCallback;
import app.quiz.WordPuzzleView;
import quiz.game.QuizCategory;
import ui.imageloader.DebouncedClickListener;
import ui.imageloader.QuizCallbacks;

import java.util.Locale;

public class GameFragment extends Fragment {
    /**
     * Inflated layout, kept so lifecycle methods and the resize helpers can look up views in it
     * instead of in a passed-in view.
     */
    private ViewGroup rootView;
    /**
     * Host interface, set in onAttach when the host implements QuizCallbacks. onCreateView and
     * most handlers call it without a null check, and onDestroy clears it.
     */
    private QuizCallbacks callbacks;

    /**
     * levelStorage is keyed by the level, globalStorage holds totals shared by every company, and
     * companyStorage below holds this company's points, guesses and hint flags. All three are
     * built in onCreateView and nulled in onDestroy.
     */
    private GamePrefs levelStorage;
    private GamePrefs globalStorage;

    /**
     * The reward, penalty and badge animations are built only on the unsolved path of
     * onCreateView. The methods that start them are reached only from that path.
     */
    private AnimationSet extraHintsAnimation;
    private AnimationSet pointsAnimation;
    private AnimationSet penaltyAnimation;
    private TranslateAnimation badgeBounceAnimation;
    /**
     * The fade and rise parts of pointsAnimation are kept as fields so animatePoints can set their
     * durations before every run.
     */
    private Animation pointsFadeAnimation;
    private TranslateAnimation pointsRiseAnimation;
    private ImageView logoView;
    /**
     * Bitmap decoded for logoView on the single-logo path or after a solve; onDestroy hands it
     * back to BitmapCache.
     */
    private Bitmap logoBitmap;
    private Context context;
    private WordPuzzleView puzzle;
    private GamePrefs companyStorage;
    /**
     * Last value passed to setUserVisibleHint. onCreateView reads it so that a page made visible
     * before its view existed still gets the tooltip check.
     */
    private boolean userVisible = false;
    /**
     * Guards the hints popup. It is reset to false each time the popup is built and set by the
     * first accepted option tap, so a second quick tap before the dialog closes applies no second
     * hint.
     */
    private boolean hintBusy = false;

    /**
     * Gives both parts of pointsAnimation one duration before starting the set on the row. The
     * listener from setupPointsAnimation shows the row on start and hides it again at the end, so
     * nothing here touches visibility.
     */
    private void animatePoints(ViewGroup mainView, int pointsToGet, int duration) {
        pointsFadeAnimation.setDuration(duration);
        pointsRiseAnimation.setDuration(duration);
        TextView pointsText = mainView.findViewById(ViewIds.pointsAnimText);
        LinearLayout hintRowView = mainView.findViewById(ViewIds.pointsAnimLayout);
        pointsText.setText("+" + pointsToGet);
        hintRowView.startAnimation(pointsAnimation);
    }

    /**
     * Draws the badge background from a bitmap sized to the badge's layout-param width and height.
     */
    private void setScoreBadgeImage(ViewGroup mainView, int iconResourceId) {
        LinearLayout scoreBadge = mainView.findViewById(ViewIds.scoreBadge);
        ViewGroup.LayoutParams badgeLayoutParams = scoreBadge.getLayoutParams();
        BitmapCache.setBackgroundFromSize(this.context.getResources(), iconResourceId, badgeLayoutParams.width, badgeLayoutParams.height, scoreBadge);
    }

    /**
     * Both text-size helpers treat SizeScaler results as pixels, hence COMPLEX_UNIT_PX.
     */
    private void setCostTextSize(LinearLayout rootView, int resourceId) {
        TextView costTextView = rootView.findViewById(resourceId);
        costTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.hintsPopup_costText));
    }

    private void setTextSizeOf(LinearLayout rootView, int resourceId, int textSize) {
        TextView textView = rootView.findViewById(resourceId);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Zero or negative values show nothing. spendPoints only calls this after an actual deduction,
     * so the label always carries a positive number.
     */
    private void animatePenalty(ViewGroup mainView, int pointsDeducted) {
        if (pointsDeducted > 0) {
            Button penaltyButton = mainView.findViewById(ViewIds.penaltyButton);
            penaltyButton.setText("-" + pointsDeducted);
            penaltyButton.startAnimation(penaltyAnimation);
        }
    }

    /**
     * Only the layout params object changes here. In showStatsDialog the heights are set before
     * dialog.show(), so the first layout pass uses them.
     */
    private void setLayoutHeight(LinearLayout rootView, int resourceId, int height) {
        rootView.findViewById(resourceId).getLayoutParams().height = height;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hints bar and points button take no space while the
     * completion layout is shown.
     */
    public void setButtonsVisible(View mainView, boolean visible) {
        int visibilityValue;
        if (visible) {
            visibilityValue = View.VISIBLE;
        } else {
            visibilityValue = View.GONE;
        }
        mainView.findViewById(ViewIds.hintsBar).setVisibility(visibilityValue);
        mainView.findViewById(ViewIds.pointsButton).setVisibility(visibilityValue);
    }

    /**
     * With animate set, this plays badgeBounceAnimation, which exists only after onCreateView took
     * the unsolved branch. showCompletion is reached only through that branch.
     */
    public void setCompletionVisibility(View mainView, boolean visible, boolean animate) {
        LinearLayout completionLayout = mainView.findViewById(ViewIds.completionLayout);
        LinearLayout completionInfoLayout = mainView.findViewById(ViewIds.completionInfoLayout);
        LinearLayout scoreBadge = mainView.findViewById(ViewIds.scoreBadge);
        if (visible) {
            if (animate) {
                completionLayout.setVisibility(View.VISIBLE);
                completionInfoLayout.setVisibility(View.VISIBLE);
                scoreBadge.startAnimation(this.badgeBounceAnimation);
            } else {
                completionLayout.setVisibility(View.VISIBLE);
                completionInfoLayout.setVisibility(View.VISIBLE);
            }
        } else {
            completionLayout.setVisibility(View.GONE);
            completionInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Deducts a percentage of the company's current points, not of its maximum, and stores the
     * lowered value in companyStorage. Example with maximum 100: at 100 points a 20 percent hint
     * deducts 20, leaving 80. At 30 points a 40 percent solve would deduct 12, but the cap allows
     * only 30 - 25 = 5, leaving 25. At 25 points or fewer the cap is zero or negative, so the
     * value stays and no penalty plays.
     */
    public int spendPoints(Company company, int percentage, ViewGroup mainView) {
        int pointsToGet = PrefsHelper.getIntOrDefault(this.companyStorage, StatKey.POINTS_TO_GET, company.getScoring().getMaxPoints());
        // Integer division rounds down: 5 percent of 33 points is 165 / 100 = 1.
        int pointsDeducted = (percentage * pointsToGet) / 100;
        // Never drops below a quarter of the maximum points
        int pointsCeiling = pointsToGet - ((company.getScoring().getMaxPoints() * 25) / 100);
        if (pointsDeducted > pointsCeiling) {
            pointsDeducted = pointsCeiling;
        }
        // When the cap makes the deduction zero or negative, both the store and the animation are
        // skipped, and the returned value is the unchanged stored points.
        if (pointsDeducted > 0) {
            pointsToGet -= pointsDeducted;
            PrefsHelper.putInt(this.companyStorage, StatKey.POINTS_TO_GET, pointsToGet);
            animatePenalty(mainView, pointsDeducted);
        }
        return pointsToGet;
    }

    /**
     * Fixed 2000 ms run, the same length the extra-hints and penalty animations are built with.
     */
    public void showPointsAnimation(ViewGroup mainView, int points) {
        animatePoints(mainView, points, 2000);
    }

    /**
     * showCompletion runs this alongside showPointsAnimation when both a reward and a perfect
     * bonus are earned. Its row rises 115/320 of the screen width, against 95/320 for the points
     * row.
     */
    private void showExtraPointsAnimation(ViewGroup mainView, int points) {
        TextView extraPointsText = mainView.findViewById(ViewIds.extraHintsText);
        View extraPointsLayout = mainView.findViewById(ViewIds.extraHintsLayout);
        extraPointsText.setText("+" + points);
        extraPointsLayout.startAnimation(this.extraHintsAnimation);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that is both an Activity and a QuizCallbacks is kept. Otherwise callbacks
        // stays null, and the unguarded refreshHintsText call in onCreateView would fail.
        if (context instanceof Activity && context instanceof QuizCallbacks) {
            callbacks = (QuizCallbacks) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        GameProgress progress = GameProgress.getInstance();
        Bundle bundle = getArguments();
        // context comes from the container, so this needs a non-null container. It is kept for the
        // helpers and cleared in onDestroy.
        context = container.getContext();
        // The arguments must be present and should hold both indexes. A missing key reads as 0,
        // which selects the first level or company.
        final int levelIndex = bundle.getInt("level");
        final int companyIndex = bundle.getInt("company");
        Level level = progress.getLevel(levelIndex);
        final Company company = (Company) level.getCompanies().get(companyIndex);
        companyStorage = new GamePrefs(company, context);
        globalStorage = new GamePrefs(context);
        levelStorage = new GamePrefs(level, context);
        rootView = (ViewGroup) inflater.inflate(LayoutIds.fragmentGame, container, false);
        ImageView leftIconView = rootView.findViewById(ViewIds.previousArrow);
        // The first company gets no previous arrow and the last gets no next arrow. Bitmaps are
        // loaded only for the arrows that remain.
        if (companyIndex == 0) {
            leftIconView.setVisibility(View.GONE);
        } else {
            BitmapCache.setBackgroundFromResource(context.getResources(), ResourceIds.previousArrow, leftIconView);
        }
        ImageView rightIconView = rootView.findViewById(ViewIds.nextArrow);
        if (companyIndex == level.getCompanies().size() - 1) {
            rightIconView.setVisibility(View.GONE);
        } else {
            BitmapCache.setBackgroundFromResource(context.getResources(), ResourceIds.nextArrow, rightIconView);
        }
        // A completed company is rebuilt straight into its finished state from stored values. No
        // animations or puzzle are created on this path, so puzzle stays null.
        if (company.isCompleted()) {
            setButtonsVisible(rootView, false);
            setupCompleteView(level, company, rootView);
            setCompletionButtons(company, rootView, PrefsHelper.getIntOrDefault(this.companyStorage, StatKey.POINTS_TO_GET, company.getScoring().getMaxPoints()),
                    PrefsHelper.getInt(this.companyStorage, StatKey.EXTRA_POINTS), -1, PrefsHelper.getInt(this.companyStorage, StatKey.WRONG_GUESS));
        } else {
            // The animations must exist before setupHintButtons wires the puzzle, because a
            // correct guess or the solve hint runs showCompletion, which starts them.
            setupPointsAnimation(rootView, progress);
            setupExtraHintsAnimation(rootView, progress);
            setupPenaltyAnimation(progress, rootView);
            setupBadgeBounceAnimation(rootView);
            // The completion views start hidden; showCompletion reveals them and plays the badge
            // bounce.
            setCompletionVisibility(rootView, false, false);
            setupHintButtons(level, company, rootView);
        }
        // Runs on both paths so the host's hint count is current whichever view was built.
        this.callbacks.refreshHintsText();
        // setUserVisibleHint may have fired before this view existed, and its tooltip call would
        // have been skipped then. The stored flag is checked here so the check still happens once
        // the view is ready.
        if (userVisible) {
            showHintsTooltip();
        }
        return rootView;
    }

    /**
     * Shows the value returned by spendPoints after each hint. The text size chosen in
     * setupHintButtons is left as it is.
     */
    private void setPointsText(ViewGroup mainView, int points) {
        ((Button) mainView.findViewById(ViewIds.pointsButton)).setText("" + points);
    }

    /**
     * Builds pointsAnimation without durations; animatePoints sets them on both parts before each
     * start. The rise is 95/320 of the screen width, e.g. 720 * 95 / 320 = 213 px after
     * truncation. fillAfter is off, so the row returns to its place before the end listener hides
     * it.
     */
    private void setupPointsAnimation(ViewGroup mainView, GameProgress progress) {
        this.pointsFadeAnimation = new AlphaAnimation(1.0f, 0.3f);
        this.pointsFadeAnimation.setInterpolator(new AccelerateInterpolator());
        TextView pointsText = mainView.findViewById(ViewIds.pointsAnimText);
        final LinearLayout hintRowView = mainView.findViewById(ViewIds.pointsAnimLayout);
        pointsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_hintsAnimText));
        int yDelta = (progress.getScreenWidth() * 95) / 320;
        this.pointsRiseAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-yDelta));
        this.pointsRiseAnimation.setFillAfter(false);
        this.pointsAnimation = new AnimationSet(true);
        this.pointsAnimation.addAnimation(this.pointsRiseAnimation);
        this.pointsAnimation.addAnimation(this.pointsFadeAnimation);
        this.pointsAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // adjustLayoutWidth is host code. It runs on each start, before the row becomes
                // visible.
                callbacks.adjustLayoutWidth(hintRowView);
                hintRowView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hintRowView.setVisibility(View.GONE);
                // After the reward animation ends, refreshHintsText is called on the host.
                callbacks.refreshHintsText();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }


    /**
     * Same shape as setupPointsAnimation, but here both parts are fixed at 2000 ms. The rise is
     * 115/320 of the width, 258 px on a 720 px screen. Its end listener only hides the row and
     * does not refresh the host.
     */
    private void setupExtraHintsAnimation(ViewGroup mainView, GameProgress progress) {
        Animation fade = new AlphaAnimation(1.0f, 0.3f);
        fade.setInterpolator(new AccelerateInterpolator());
        fade.setDuration(2000);
        TextView extraHintsText = mainView.findViewById(ViewIds.extraHintsText);
        final LinearLayout hintRowView = mainView.findViewById(ViewIds.extraHintsLayout);
        extraHintsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_hintsAnimText));
        int yDelta = (progress.getScreenWidth() * 115) / 320;
        Animation rise = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-yDelta));
        rise.setDuration(2000);
        rise.setFillAfter(false);
        this.extraHintsAnimation = new AnimationSet(true);
        this.extraHintsAnimation.addAnimation(rise);
        this.extraHintsAnimation.addAnimation(fade);
        this.extraHintsAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                callbacks.adjustLayoutWidth(hintRowView);
                hintRowView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hintRowView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The visibility listener is on the rise part rather than on the set, so the button shows when
     * the rise starts and hides when it ends. Both parts run 2000 ms, and this fade ends fully
     * transparent. The rise distance comes from progress.scaleToWidth(25).
     */
    private void setupPenaltyAnimation(GameProgress progress, ViewGroup mainView) {
        Animation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setInterpolator(new AccelerateInterpolator());
        fade.setDuration(2000);
        final Button penaltyButton = mainView.findViewById(ViewIds.penaltyButton);
        penaltyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_pointsText));
        int distance = progress.scaleToWidth(25);
        Animation rise = new TranslateAnimation(0.0f, 0.0f, 0.0f, (float) (-distance));
        rise.setDuration(2000);
        rise.setFillAfter(false);
        rise.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                penaltyButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                penaltyButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        this.penaltyAnimation = new AnimationSet(true);
        this.penaltyAnimation.addAnimation(rise);
        this.penaltyAnimation.addAnimation(fade);
    }

    /**
     * Chains four TranslateAnimations on the score badge, each end listener starting the next: up
     * from startOffset past rest to -overshoot, down to rebound, up to -settle, then back to 0.
     * The durations 175, 75, 75 and 50 ms add up to 375 ms. On a 720 px screen the offsets are
     * 382, 45, 22 and 11 px, each from width * k / 320 with integer division.
     */
    private void setupBadgeBounceAnimation(ViewGroup mainView) {
        final LinearLayout scoreBadge = mainView.findViewById(ViewIds.scoreBadge);
        int screenWidth = GameProgress.getInstance().getScreenWidth();
        int startOffset = (screenWidth * 170) / 320;
        int overshoot = (screenWidth * 20) / 320;
        int rebound = (screenWidth * 10) / 320;
        int settle = (screenWidth * 5) / 320;

        // Slide in, then bounce a few times before settling
        this.badgeBounceAnimation = new TranslateAnimation(0.0f, 0.0f, (float) startOffset, (float) (-overshoot));
        this.badgeBounceAnimation.setDuration(175);
        // fillAfter is off on every step, so each step drops back to the layout position when it
        // ends. The next step starts from the value where the previous one stopped.
        this.badgeBounceAnimation.setFillAfter(false);
        // Each later step is created before the listener that starts it, so the anonymous listener
        // can capture it as a final local.
        final Animation secondStep = new TranslateAnimation(0.0f, 0.0f, (float) (-overshoot), (float) rebound);

        this.badgeBounceAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scoreBadge.startAnimation(secondStep);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        secondStep.setDuration(75);
        secondStep.setFillAfter(false);
        final Animation thirdStep = new TranslateAnimation(0.0f, 0.0f, (float) rebound, (float) (-settle));

        secondStep.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scoreBadge.startAnimation(thirdStep);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        thirdStep.setDuration(75);
        thirdStep.setFillAfter(false);
        final Animation lastStep = new TranslateAnimation(0.0f, 0.0f, (float) (-settle), 0.0f);

        thirdStep.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scoreBadge.startAnimation(lastStep);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        lastStep.setDuration(50);
        lastStep.setFillAfter(false);
    }

    /**
     * Sets up the unsolved view: logo, puzzle slots and letters, and the undo, clear and hints
     * buttons. The puzzle is kept in the puzzle field so handleGuess and onDestroy can reach it.
     */
    private void setupHintButtons(final Level level, final Company company, final ViewGroup mainView) {
        // The badge is not yet complete here, so setLogoImage picks the plain logo.
        setLogoImage(company, mainView);
        // Both puzzle outcomes go to handleGuess with solvedWithHint false. Only the solve option
        // in the hints popup passes true.
        HintCallback hintCallback = new HintCallback() {
            @Override
            public void onWrongGuess() {
                handleGuess(level, company, false, false, mainView);
            }

            @Override
            public void onCorrectGuess() {
                handleGuess(level, company, true, false, mainView);
            }
        };
        final LinearLayout answerLayout = mainView.findViewById(ViewIds.answerLayout);
        final LinearLayout lettersLayout = mainView.findViewById(ViewIds.lettersLayout);
        // The puzzle shares companyStorage with this fragment and fills answerLayout and
        // lettersLayout with its slots and letters.
        final WordPuzzleView puzzle = new WordPuzzleView(this.companyStorage, answerLayout, lettersLayout, this.context, company, hintCallback);
        this.puzzle = puzzle;
        // The undo and clear buttons use DebouncedClickListener. The hint options in the popup use
        // plain listeners and rely on hintBusy instead.
        View.OnClickListener undoClick = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                puzzle.undoLastFill();
            }
        };
        View.OnClickListener clearClick = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                puzzle.clearUnlockedSlots();
            }

        };

        final ButtonCallback buttonCallback = new ButtonCallback() {
            @Override
            public void onSelectionDone(Button button) {
                // This undoes showSelectionText once the player has picked.
                AppUtils.setViewVisibility(mainView, ViewIds.hintsButton, View.VISIBLE);
                AppUtils.setViewVisibility(mainView, ViewIds.clearButton, View.VISIBLE);
                AppUtils.setViewVisibility(mainView, ViewIds.undoButton, View.VISIBLE);
                AppUtils.setViewVisibility(mainView, ViewIds.selectionText, View.GONE);
            }
        };

        final View.OnClickListener hintsClick = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Show hints popup
                showHintsPopup(mainView, company, level, puzzle, buttonCallback);
            }
        };

        Button pointsButton = mainView.findViewById(ViewIds.pointsButton);
        // Points start at the company's maximum until a hint lowers the stored value. Values over
        // 99, i.e. three digits, get the smaller text size.
        int pointsToGet = PrefsHelper.getIntOrDefault(this.companyStorage, StatKey.POINTS_TO_GET, company.getScoring().getMaxPoints());
        pointsButton.setText("" + pointsToGet);
        if (pointsToGet > 99) {
            pointsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_pointsTextSmall));
        } else {
            pointsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_pointsText));
        }
        pointsButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showStatsDialog(company);
            }
        });

        // The mark button only reports the company to the host. onResume sets it INVISIBLE each
        // time the fragment resumes.
        Button markButton = mainView.findViewById(ViewIds.markButton);
        markButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                callbacks.onMarkClicked(company);
            }
        });

        final LinearLayout hintsButton = mainView.findViewById(ViewIds.hintsButton);
        final TextView hintsText = mainView.findViewById(ViewIds.hintsText);
        // Locales accepted by isLongTextLocale get the StringIds.hints label instead of
        // hintsButtonText. The size is chosen separately by setHintsTextSize.
        if (isLongTextLocale(this.context, AppUtils.getLanguageCode(this.context))) {
            hintsText.setText(this.context.getString(StringIds.hints));
        } else {
            hintsText.setText(this.context.getString(StringIds.hintsButtonText));
        }
        setHintsTextSize(hintsText, AppUtils.getLanguageCode(this.context));
        hintsButton.setOnClickListener(hintsClick);
        BitmapCache.setPressedBackground(this.context.getResources(), ResourceIds.hintsButtonPressed,
                ResourceIds.hintsButton, hintsButton);
        final ImageView undoButton = mainView.findViewById(ViewIds.undoButton);
        undoButton.setOnClickListener(undoClick);
        BitmapCache.setPressedBackground(this.context.getResources(), ResourceIds.undoButtonPressed,
                ResourceIds.undoButton, undoButton);
        final ImageView clearButton = mainView.findViewById(ViewIds.clearButton);
        clearButton.setOnClickListener(clearClick);
        BitmapCache.setPressedBackground(this.context.getResources(), ResourceIds.clearButtonPressed,
                ResourceIds.clearButton, clearButton);
        // If companyStorage has a selection-mode flag set, that mode is entered again with its
        // prompt, and the normal buttons stay hidden until onSelectionDone. When both flags are
        // set, word selection wins.
        if (PrefsHelper.getBoolean(this.companyStorage, StatKey.WORD_SELECTION_MODE)) {
            showSelectionText(mainView, getString(StringIds.selectWord));
            puzzle.startWordSelection(buttonCallback);
        } else if (PrefsHelper.getBoolean(this.companyStorage, StatKey.LETTER_SELECTION_MODE)) {
            showSelectionText(mainView, getString(StringIds.selectLetter));
            puzzle.startLetterSelection(buttonCallback);
        }
        // Sizes the logo and spacers of the unsolved view for the current screen ratio.
        layoutHints(lettersLayout);
    }

    /**
     * Builds the hints dialog fresh on each call. An option is enabled only when the global
     * HINT_POINTS, 50 if unset, covers its cost: random letter 1, category 1, letter choice 2,
     * extra-letter removal 3, word choice 5, solve 9. A taken option costs that many hint points
     * through applyHint, then a percentage of this company's points through spendPoints: 5, 5, 10,
     * 10, 20 and 40 percent in that order. Options that cannot apply to this puzzle are hidden
     * rather than disabled.
     */
    private void showHintsPopup(final ViewGroup mainView, final Company company, final Level level, final WordPuzzleView puzzle, final ButtonCallback buttonCallback) {
        final LinearLayout scrollView = new LinearLayout(this.context);
        // The lookups below expect scrollView to hold the dialogHints layout once
        // createDialogWithDefaults returns.
        final Dialog dialog = AppUtils.createDialogWithDefaults(null, this.context, LayoutIds.dialogHints, getString(StringIds.popupTitle), scrollView);

        hintBusy = false;
        final GameProgress progress = GameProgress.getInstance();
        // The count is read once per build, so every enable decision below uses the value from
        // when the popup opened.
        int hintPoints = PrefsHelper.getIntOrDefault(this.globalStorage, StatKey.HINT_POINTS, 50);
        TextView hintPointsCount = scrollView.findViewById(ViewIds.hintPointsCount);
        AppUtils.setCountText(hintPointsCount, hintPoints, this.context);
        hintPointsCount.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) SizeScaler.getScaledSize(SizeScaler.TextSize.alert_title));
        // The language is read from the resource configuration here, while some checks below use
        // AppUtils helpers. Both feed only text sizes.
        String language = getResources().getConfiguration().locale.getLanguage();
        boolean isGerman = language.equals(Locale.GERMAN.getLanguage());
        boolean isSpanish = language.equals("es");
        boolean isRussian = language.equals("ru");
        // Norwegian matches any of its three language codes.
        boolean isNorwegian = language.equals("nb") || language.equals("nn") || language.equals("no");
        boolean isCzech = language.equals("cs");
        boolean isJapanese = language.equals("ja");
        BitmapCache.setBackgroundFromResource(this.context.getResources(), ResourceIds.hintCostBackground, scrollView.findViewById(ViewIds.randomLetterCostBackground));
        BitmapCache.setBackgroundFromResource(this.context.getResources(), ResourceIds.hintCostBackground, scrollView.findViewById(ViewIds.selectedLetterCostBackground));
        BitmapCache.setBackgroundFromResource(this.context.getResources(), ResourceIds.hintCostBackground, scrollView.findViewById(ViewIds.categoryCostBackground));
        BitmapCache.setBackgroundFromResource(this.context.getResources(), ResourceIds.hintCostBackground, scrollView.findViewById(ViewIds.selectedWordCostBackground));
        BitmapCache.setBackgroundFromResource(this.context.getResources(), ResourceIds.hintCostBackground, scrollView.findViewById(ViewIds.extraLettersCostBackground));
        BitmapCache.setBackgroundFromResource(this.context.getResources(), ResourceIds.hintCostBackground, scrollView.findViewById(ViewIds.solveCostBackground));
        setCostTextSize(scrollView, ViewIds.randomLetterCost);
        setCostTextSize(scrollView, ViewIds.categoryCost);
        setCostTextSize(scrollView, ViewIds.selectedLetterCost);
        setCostTextSize(scrollView, ViewIds.extraLettersCost);
        setCostTextSize(scrollView, ViewIds.selectedWordCost);
        setCostTextSize(scrollView, ViewIds.solveCost);
        int scaledSize = SizeScaler.getScaledSize(SizeScaler.TextSize.hintsPopup_nameText);
        setTextSizeOf(scrollView, ViewIds.randomLetterName, scaledSize);
        setTextSizeOf(scrollView, ViewIds.categoryLabel, scaledSize);
        TextView categoryTextView = scrollView.findViewById(ViewIds.categoryName);
        if (isGerman || AppUtils.isBelarusian(this.context) || AppUtils.isUkrainian(this.context) || AppUtils.isRussian(this.context)) {
            categoryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) SizeScaler.getScaledSize(SizeScaler.TextSize.hintsPopup_categoryNameTextSmall));
        } else {
            categoryTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) scaledSize);
        }
        setTextSizeOf(scrollView, ViewIds.selectedLetterName, scaledSize);
        if (isJapanese) {
            setTextSizeOf(scrollView, ViewIds.selectedWordName, SizeScaler.getScaledSize(SizeScaler.TextSize.hintsPopup_nameTextSmall));
        } else {
            setTextSizeOf(scrollView, ViewIds.selectedWordName, scaledSize);
        }
        setTextSizeOf(scrollView, ViewIds.solveName, scaledSize);
        // The extra-letters label has three sizes: small for German, Spanish, Russian and
        // Norwegian, extra small for the next group of languages, and the standard name size
        // otherwise.
        if (isGerman || isSpanish || isRussian || isNorwegian) {
            setTextSizeOf(scrollView, ViewIds.extraLettersName, SizeScaler.getScaledSize(SizeScaler.TextSize.hintsPopup_nameTextSmall));
        } else if (isCzech || AppUtils.isUkrainian(this.context) || AppUtils.isDutch(this.context) || AppUtils.isSlovak(this.context) || AppUtils.isBulgarian(this.context) || AppUtils.isBelarusian(this.context)) {
            setTextSizeOf(scrollView, ViewIds.extraLettersName, SizeScaler.getScaledSize(SizeScaler.TextSize.hintsPopup_nameTextExtraSmall));
        } else {
            setTextSizeOf(scrollView, ViewIds.extraLettersName, scaledSize);
        }
        // Disabled options get no listener, so taps on them do nothing. Enabled ones also check
        // hintBusy before acting.
        final boolean canUseRandom = hintPoints >= 1;
        LinearLayout randomLetterLayout = scrollView.findViewById(ViewIds.randomLetterOption);
        BitmapCache.setPressedBackground(this.context.getResources(), ResourceIds.hintOptionLowPressed, ResourceIds.hintOptionLow, randomLetterLayout);
        if (!canUseRandom) {
            disableHintOption(randomLetterLayout, ViewIds.randomLetterCost);
        } else {
            randomLetterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order within each option: claim hintBusy, close the dialog, change the
                    // puzzle, charge hint points and record stats in applyHint, then lower the
                    // company points and show the new value.
                    if (canUseRandom && !hintBusy) {
                        hintBusy = true;
                        dialog.dismiss();
                        puzzle.fillRandomSlot();
                        applyHint(1, company, StatKey.RANDOM_LETTER_USED, AchievementType.USE_RANDOM_LETTER_HINT_50_TIMES, progress);
                        // Update points count
                        setPointsText(mainView, spendPoints(company, 5, mainView));
                    }
                }
            });
        }
        final boolean canUseLetter = hintPoints >= 2;
        LinearLayout selectLetterLayout = scrollView.findViewById(ViewIds.selectedLetterOption);
        BitmapCache.setPressedBackground(this.context.getResources(), ResourceIds.hintOptionMediumPressed, ResourceIds.hintOptionMedium, selectLetterLayout);
        if (!canUseLetter) {
            disableHintOption(selectLetterLayout, ViewIds.selectedLetterCost);
        } else {
            selectLetterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canUseLetter && !hintBusy) {
                        hintBusy = true;
                        dialog.dismiss();
                        // Letter choice only enters selection mode here; the letter is picked on
                        // the puzzle afterwards. The cost is charged now, before the pick, and
                        // onSelectionDone brings the buttons back.
                        showSelectionText(mainView, getString(StringIds.selectLetter));
                        puzzle.startLetterSelection(buttonCallback);
                        applyHint(2, company, StatKey.SELECTED_LETTER_USED, AchievementType.USE_SELECTED_LETTER_HINT_50_TIMES, progress);
                        // Update points count
                        setPointsText(mainView, spendPoints(company, 10, mainView));
                    }
                }
            });
        }
        // Word choice is offered only when the name splits on spaces into more than one part; two
        // words give length 2. One-word names hide the whole row.
        if (company.getName().split(" ").length > 1) {
            LinearLayout selectWordLayout = scrollView.findViewById(ViewIds.selectedWordOption);
            BitmapCache.setPressedBackground(this.context.getResources(), ResourceIds.hintOptionHighPressed, ResourceIds.hintOptionHigh, selectWordLayout);
            final boolean canUseWord = hintPoints >= 5;
            if (!canUseWord) {
                disableHintOption(selectWordLayout, ViewIds.selectedWordCost);
            } else {
                selectWordLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (canUseWord && !hintBusy) {
                            hintBusy = true;
                            dialog.dismiss();
                            showSelectionText(mainView, getString(StringIds.selectWord));
                            puzzle.startWordSelection(buttonCallback);
                            applyHint(5, company, StatKey.SELECTED_WORD_USED, AchievementType.USE_SELECTED_WORD_HINT_50_TIMES, progress);
                            // Update points count
                            setPointsText(mainView, spendPoints(company, 20, mainView));
                        }
                    }
                });
            }
        } else {
            hideWordHints(scrollView, company);
        }
        // Once the category is revealed, the option shows the category name instead of a price.
        // The flag is on the Company and is stored under CATEGORY_SHOWN.
        if (company.isCategoryShown()) {
            showCategoryHint(scrollView, company);
        } else {
            LinearLayout categoryLayout = scrollView.findViewById(ViewIds.categoryOption);
            BitmapCache.setPressedBackground(this.context.getResources(), ResourceIds.hintOptionLowPressed, ResourceIds.hintOptionLow, categoryLayout);
            boolean canUseCategory = hintPoints >= 1;
            if (canUseCategory) {
                categoryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The isCategoryShown check stops a second charge if the flag was set
                        // after this popup was built.
                        if (canUseCategory && !company.isCategoryShown() && !hintBusy) {
                            hintBusy = true;
                            dialog.dismiss();
                            // Show the category hint
                            company.setCategoryShown(true);
                            PrefsHelper.putBoolean(companyStorage, StatKey.CATEGORY_SHOWN, true);
                            applyHint(1, company, StatKey.CATEGORY_USED, AchievementType.USE_CATEGORY_HINT_50_TIMES, progress);
                            setPointsText(mainView, spendPoints(company, 5, mainView));
                            // After charging, a new popup is built and shown with the category
                            // already revealed. showCategoryHint then also marks the old
                            // scrollView, whose dialog was just dismissed.
                            showHintsPopup(mainView, company, level, puzzle, buttonCallback);
                            showCategoryHint(scrollView, company);
                        }
                    }
                });
            } else {
                disableHintOption(categoryLayout, ViewIds.categoryCost);
            }
        }
        // Extra-letter removal is offered only while the puzzle reports more letters than needed
        // and EXTRA_LETTERS_REMOVED is unset. The listener checks that flag again before acting.
        if (puzzle.isOverfull() && !PrefsHelper.getBooleanOrDefault(this.companyStorage, StatKey.EXTRA_LETTERS_REMOVED, false)) {
            LinearLayout extraLetterLayout = scrollView.findViewById(ViewIds.extraLettersOption);
            BitmapCache.setPressedBackground(this.context.getResources(), ResourceIds.hintOptionMediumPressed, ResourceIds.hintOptionMedium, extraLetterLayout);
            boolean canUseExtra = hintPoints >= 3;
            if (!canUseExtra) {
                disableHintOption(extraLetterLayout, ViewIds.extraLettersCost);
            } else {
                extraLetterLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!hintBusy && canUseExtra && !PrefsHelper.getBooleanOrDefault(companyStorage, StatKey.EXTRA_LETTERS_REMOVED, false)) {
                            hintBusy = true;
                            dialog.dismiss();
                            // Remove the extra letters from the game
                            puzzle.removeExtraLetters();
                            applyHint(3, company, StatKey.HIDE_EXTRA_LETTERS_USED, AchievementType.USE_HIDE_EXTRA_LETTERS_HINT_50_TIMES, progress);
                            setPointsText(mainView, spendPoints(company, 10, mainView));
                        }
                    }
                });
            }
        } else {
            hideExtraLetterHints(scrollView, company);
        }
        // Solve charges 9 hint points and 40 percent of the company points, marks
        // COMPLETED_WITH_SOLVE, then completes through handleGuess with solvedWithHint true, which
        // withholds the hint reward. Because spendPoints runs first, its cap sets the final score:
        // with maximum 100 and 100 current, the score becomes 60.
        boolean canUseSolve = hintPoints >= 9;
        LinearLayout solveLayout = scrollView.findViewById(ViewIds.solveOption);
        BitmapCache.setPressedBackground(this.context.getResources(), ResourceIds.hintOptionHighPressed, ResourceIds.hintOptionHigh, solveLayout);
        if (!canUseSolve) {
            disableHintOption(solveLayout, ViewIds.solveCost);
        } else {
            solveLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canUseSolve && !hintBusy) {
                        hintBusy = true;
                        dialog.dismiss();
                        applyHint(9, company, StatKey.SOLVED_USED, AchievementType.USE_SOLVE_HINT_50_TIMES, progress);
                        PrefsHelper.putBoolean(companyStorage, StatKey.COMPLETED_WITH_SOLVE, true);
                        setPointsText(mainView, spendPoints(company, 40, mainView));
                        handleGuess(level, company, true, true, mainView);
                    }
                }
            });
        }
        // The host attaches its rewarded-video control to this dialog before it is shown.
        callbacks.bindRewardedVideo(scrollView, dialog);
        dialog.show();
    }

    /**
     * Removes every part of the word-choice row from the popup layout.
     */
    private void hideWordHints(LinearLayout hintsLayout, Company company) {
        AppUtils.hideViews(new int[]{
                ViewIds.selectedWordOption,
                ViewIds.selectedWordCostBackground,
                ViewIds.selectedWordCost,
                ViewIds.selectedWordName,
                ViewIds.selectedWordIcon
        }, hintsLayout);
    }

    private void hideExtraLetterHints(LinearLayout hintsLayout, Company company) {
        AppUtils.hideViews(new int[]{
                ViewIds.extraLettersOption,
                ViewIds.extraLettersName,
                ViewIds.extraLettersCost,
                ViewIds.extraLettersCostBackground,
                ViewIds.extraLettersIcon
        }, hintsLayout);
    }

    /**
     * Returns true for a fixed list of language codes. setupHintButtons then labels the hints
     * button with StringIds.hints instead of hintsButtonText.
     */
    private boolean isLongTextLocale(Context context, String languageCode) {
        return languageCode.equals("bg") || languageCode.equals("it") || languageCode.equals("pl") || languageCode.equals("be") ||
                languageCode.equals("cs") || languageCode.equals("de") || languageCode.equals("hu") || languageCode.equals("in") ||
                languageCode.equals("ro") || languageCode.equals("ru") || languageCode.equals("sk") || languageCode.equals("sv") ||
                languageCode.equals("uk");
    }

    /**
     * solvedWithHint is true only for the solve hint. A wrong guess stops
     * here: it is counted for the company and globally, ends the perfect streak and shows the
     * retry dialog, never the completion.
     */
    private void handleGuess(Level level, Company company, boolean isCorrect, boolean solvedWithHint, ViewGroup mainView) {
        // Every guess, right or wrong, adds to the global GUESS count before the branch.
        PrefsHelper.increment(this.globalStorage, StatKey.GUESS);
        if (!isCorrect) {
            PrefsHelper.increment(this.companyStorage, StatKey.WRONG_GUESS);
            // The host receives the global wrong-guess total after this increment.
            int incrementedWrongGuesses = PrefsHelper.increment(this.globalStorage, StatKey.WRONG_GUESS);
            // Reset the current perfect streak
            PrefsHelper.putInt(this.globalStorage, StatKey.CURRENT_PERFECT_COUNT, 0);
            this.callbacks.onWrongGuessCount(incrementedWrongGuesses);
            // isMostlyCorrect picks the pair of title and image for the retry dialog:
            // almost-correct or wrong-answer.
            if (puzzle.isMostlyCorrect()) {
                showRetryDialog(true);
            } else {
                showRetryDialog(false);
            }
            return;
        }
        showCompletion(mainView, level, company, solvedWithHint);
    }

    private void hideImage(int resourceId, LinearLayout rootView) {
        rootView.findViewById(resourceId).setVisibility(View.GONE);
    }

    /**
     * The default size gameActivity_hintsText applies for null and for any code not listed. bg and
     * tr get the very small size, it, pl and nl the medium size, and ja and pt the small size.
     */
    private void setHintsTextSize(TextView hintsText, String languageCode) {
        SizeScaler.TextSize hintsTextSize = SizeScaler.TextSize.gameActivity_hintsText;
        if (languageCode != null) {
            if ("bg".equals(languageCode) ||
                    "tr".equals(languageCode)) {
                hintsTextSize = SizeScaler.TextSize.gameActivity_hintsTextVerySmall;
            } else if ("it".equals(languageCode) ||
                    "pl".equals(languageCode) ||
                    "nl".equals(languageCode)) {
                hintsTextSize = SizeScaler.TextSize.gameActivity_hintsTextMedium;
            } else if ("ja".equals(languageCode) ||
                    "pt".equals(languageCode)) {
                hintsTextSize = SizeScaler.TextSize.gameActivity_hintsTextSmall;
            }
        }
        hintsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(hintsTextSize));
    }

    /**
     * Dims each direct child to 25 percent opacity, recolors the cost text with a fixed color
     * parsed from a hex string, and turns off clicks on the row.
     */
    private void disableHintOption(final LinearLayout optionLayout, final int costTextId) {
        int i = 0;
        while (i < optionLayout.getChildCount()) {
            optionLayout.getChildAt(i).setAlpha(0.25f);
            i += 1;
        }
        ((TextView) optionLayout.findViewById(costTextId)).setTextColor(Color.parseColor("#FFFF0000"));
        optionLayout.setClickable(false);
    }

    /**
     * Swaps the hints, clear and undo buttons for a prompt while the puzzle waits for a letter or
     * word pick. onSelectionDone in setupHintButtons reverses it.
     */
    private void showSelectionText(View rootView, String text) {
        AppUtils.setViewVisibility(rootView, ViewIds.hintsButton, View.GONE);
        AppUtils.setViewVisibility(rootView, ViewIds.clearButton, View.GONE);
        AppUtils.setViewVisibility(rootView, ViewIds.undoButton, View.GONE);
        TextView textView = rootView.findViewById(ViewIds.selectionText);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_selectionText));
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Shared bookkeeping for every hint. It marks the company as helped, which rules out a perfect
     * solve in showCompletion, counts the hint for the company and takes points from the global
     * HINT_POINTS. It also ends the global perfect streak, flags the level as hinted, and counts
     * this kind of hint globally so the host can track its achievement with the new total.
     */
    private void applyHint(int points, Company company, StatKey prefKey, AchievementType achievement, GameProgress progress) {
        company.setHintsUsed(true);
        PrefsHelper.increment(this.companyStorage, StatKey.HINTS_USED);
        PrefsHelper.subtractFromCounter(this.globalStorage, StatKey.HINT_POINTS, points, 50);
        PrefsHelper.putInt(this.globalStorage, StatKey.CURRENT_PERFECT_COUNT, 0);
        // The host's hint count is refreshed right after the subtraction, so it shows the new
        // value.
        this.callbacks.refreshHintsText();
        PrefsHelper.putBoolean(this.levelStorage, StatKey.USED_HINTS_IN_LEVEL, true);
        int useCount = PrefsHelper.increment(this.globalStorage, prefKey);
        this.callbacks.trackHintUse(achievement, useCount);
    }

    /**
     * Fills the completed view: the logo through setLogoImage, the company name, and a next button
     * that asks the host for the following company. layoutCompletion then sizes the logo area.
     */
    private void setupCompleteView(Level level, final Company company, ViewGroup mainView) {
        setLogoImage(company, mainView);
        final TextView logoText = mainView.findViewById(ViewIds.logoNameText);
        logoText.setText(company.getName());
        logoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_complete_logoText));
        Resources res = this.context.getResources();
        final Button nextButton = mainView.findViewById(ViewIds.nextButton);
        nextButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_complete_next));
        BitmapCache.setPressedBackground(res, ResourceIds.nextButtonPressed,
                ResourceIds.nextButton, nextButton);

        nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                callbacks.showNextCompany(company);
            }
        });
        layoutCompletion(company);
    }

    /**
     * Picks the solved logo only for a completed company that has one, and the normal logo
     * otherwise. A completed company with a logo history gets the two-logo layout instead of
     * logoView, with the chosen logo shown as the former one beside getCurrentLogo.
     */
    private void setLogoImage(Company company, View mainView) {
        int logoImage;
        this.logoView = mainView.findViewById(ViewIds.logoImage);
        Resources resources = this.context.getResources();
        if (!company.isCompleted() || !company.hasSolvedLogo()) {
            logoImage = company.getLogo();
        } else {
            logoImage = company.getSolvedLogo();
        }
        if (company.isCompleted() && company.hasLogoHistory()) {
            ImageView iconImage;
            this.logoView.setVisibility(View.GONE);
            this.logoView.setImageDrawable(null);
            LinearLayout formerLogoLayout = mainView.findViewById(ViewIds.logoHistoryLayout);
            formerLogoLayout.setVisibility(View.VISIBLE);
            iconImage = mainView.findViewById(ViewIds.formerLogoImage);
            iconImage.setImageBitmap(BitmapCache.decodeReusableBitmap(this.context.getResources(), logoImage, this.context));
            TextView formerLogoYears = mainView.findViewById(ViewIds.formerLogoYears);
            // The former logo's years show only when its start year is positive. The text is
            // "from-to", or just the start year when both are equal.
            if (company.getFormerLogoFromYear() > 0) {
                if (company.getFormerLogoToYear() != company.getFormerLogoFromYear()) {
                    formerLogoYears.setText(company.getFormerLogoFromYear() + "-" + company.getFormerLogoToYear());
                } else {
                    formerLogoYears.setText("" + company.getFormerLogoFromYear());
                }
            }
            formerLogoYears.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_years_logoText));
            iconImage = mainView.findViewById(ViewIds.currentLogoImage);
            iconImage.setImageBitmap(BitmapCache.decodeReusableBitmap(this.context.getResources(), company.getCurrentLogo(), this.context));
            TextView newLogoYears = mainView.findViewById(ViewIds.currentLogoYears);
            if (company.getCurrentLogoFromYear() > 0) {
                // The current logo's start year and a dash are put in front of whatever text the
                // layout already holds for that view.
                newLogoYears.setText(company.getCurrentLogoFromYear() + "-" + newLogoYears.getText());
            }
            newLogoYears.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_years_logoText));
            // The two-logo path ends here and leaves logoBitmap as it was.
            return;
        }
        this.logoBitmap = BitmapCache.decodeReusableBitmap(resources, logoImage, this.context);
        this.logoView.setImageBitmap(this.logoBitmap);
    }

    /**
     * Shows the free-hints tooltip only when every gate passes, in this order: at least 35
     * completed companies, a globalStorage (null after onDestroy), beginner hints still enabled,
     * the free-hints icon never clicked, and 50 more completions since the last showing. Example:
     * shown last at 40, next possible at 90. The count is saved before the animation starts, so
     * the gap counts from here even if the animation is cut short.
     */
    private void showHintsTooltip() {
        GameProgress progress = GameProgress.getInstance();
        int completed = progress.countCompletedCompanies();
        if (completed < 35) {
            AppUtils.logDebug("hintsTooltip", "Not enough companies completed");
            return;
        }
        if (this.globalStorage == null) {
            AppUtils.logDebug("hintsTooltip", "No globalStorage");
            return;
        }
        if (!RateUsHintsController.areBeginnerHintsEnabled(this.globalStorage)) {
            AppUtils.logDebug("hintsTooltip", "Beginner hints given");
            return;
        }
        PersistentPrefs prefs = new PersistentPrefs(this.context);
        if (PrefsHelper.getBooleanOrDefault(prefs, StatKey.FREE_HINTS_ICON_CLICKED, false)) {
            AppUtils.logDebug("hintsTooltip", "Free hints icon clicked");
            return;
        }
        int lastShown = PrefsHelper.getIntOrDefault(this.globalStorage, StatKey.FREE_HINTS_REMINDER_SHOWN, 0);
        if (lastShown > 0 && completed < lastShown + 50) {
            AppUtils.logDebug("hintsTooltip", "Waiting for more completed companies " + (lastShown + 50));
            return;
        }
        AppUtils.logDebug("hintsTooltip", "SHOWING TOOLTIP AT " + completed);
        final TextView tooltip = this.rootView.findViewById(ViewIds.hintsTooltip);
        if (AppUtils.isEnglish(this.context)) {
            tooltip.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_tooltipLarge));
        } else {
            tooltip.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_tooltip));
        }
        // Stays invisible through the 400 ms start delay; growIn's start listener makes it
        // visible.
        tooltip.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tooltip.getLayoutParams();
        // The pivot is the centre of the declared layout size, so the tooltip grows from its
        // middle.
        tooltip.setPivotX(layoutParams.width / 2.0f);
        tooltip.setPivotY(layoutParams.height / 2.0f);
        // Sequence: a 400 ms delay, a 300 ms grow to 110 percent with fade-in, a 300 ms settle
        // from 120 to 100 percent, then after 2000 ms a 700 ms fade-out, and finally GONE. It
        // lasts about 3.7 s in all.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(tooltip, "alpha", new float[]{0.0f, 1.0f});
        ObjectAnimator scaleInX = ObjectAnimator.ofFloat(tooltip, "scaleX", new float[]{0.0f, 1.1f});
        ObjectAnimator scaleInY = ObjectAnimator.ofFloat(tooltip, "scaleY", new float[]{0.0f, 1.1f});
        final AnimatorSet growIn = new AnimatorSet();
        growIn.playTogether(new Animator[]{fadeIn, scaleInX,
                scaleInY});
        growIn.setDuration(300);
        growIn.setStartDelay(400);
        final AnimatorSet settle = new AnimatorSet();
        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(tooltip, "alpha", new float[]{1.0f, 0.0f});
        fadeOut.setDuration(700);
        fadeOut.setStartDelay(2000);
        fadeOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                tooltip.setVisibility(View.GONE);
            }
        });
        // Each stage's end listener starts the next stage, so the steps run strictly one after
        // another.
        settle.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                fadeOut.start();
            }
        });
        growIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                tooltip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                settle.start();
            }
        });
        Animator scaleOutX = ObjectAnimator.ofFloat(tooltip, "scaleX", new float[]{1.2f, 1.0f});
        Animator scaleOutY = ObjectAnimator.ofFloat(tooltip, "scaleY", new float[]{1.2f, 1.0f});
        settle.setDuration(300);
        settle.playTogether(new Animator[]{scaleOutX, scaleOutY});
        AppUtils.logDebug("hintsTooltip", "Tooltip animation start");
        PrefsHelper.putInt(this.globalStorage, StatKey.FREE_HINTS_REMINDER_SHOWN, completed);
        growIn.start();
    }

    /**
     * Maps a perfect streak to the bonus percent for the next company: 1 gives 10, 2 gives 20, 3
     * or more gives 30, and 0 or less gives 0. setCompletionButtons shows the same steps as text.
     */
    private int streakBonus(int streak) {
        if (streak > 2) {
            return 30;
        }
        if (streak > 1) {
            return 20;
        }
        if (streak > 0) {
            return 10;
        }
        return 0;
    }

    /**
     * Builds the retry dialog each time. Only the title and image differ between the two cases;
     * the content is always the tryAgain text.
     */
    private void showRetryDialog(boolean almostCorrect) {
        int imageResourceId;
        LinearLayout linearLayout = new LinearLayout(this.context);
        Dialog dialog = AppUtils.createDialogWithDefaults(null, this.context, LayoutIds.dialogRetry, null, linearLayout);
        TextView titleText = linearLayout.findViewById(ViewIds.dialogTitle);
        titleText.setText(getString(almostCorrect ? StringIds.almostCorrect : StringIds.wrongAnswer));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_with_image_title));
        if (almostCorrect) {
            imageResourceId = ResourceIds.almostCorrectImage;
        } else {
            imageResourceId = ResourceIds.wrongAnswerImage;
        }
        ((ImageView) linearLayout.findViewById(ViewIds.dialogImage)).setImageResource(imageResourceId);
        TextView contentText = linearLayout.findViewById(ViewIds.dialogContent);
        contentText.setText(getText(StringIds.tryAgain));
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_with_image_content));
        dialog.show();
    }

    /**
     * Picks sizes in 320-wide units by the screen ratio bucket; higher values give a smaller logo
     * and wider spacers. Example: on a 720 px screen a value of 63 gives a 315 px logo and 202 px
     * spacers.
     */
    private void layoutCompletion(Company company) {
        GameProgress progress = GameProgress.getInstance();
        int screenWidth = progress.getScreenWidth();
        int screenRatio = getScreenRatio(progress);
        adjustLayout(screenRatio, progress);
        // Companies with a logo history size the outer box, both images and the spacers. Others
        // size only logoImage and the spacers.
        if (company.hasLogoHistory()) {
            if (screenRatio > 62) {
                resizeDualLayout(screenWidth, 140, 65, 90);
            } else if (screenRatio > 60) {
                resizeDualLayout(screenWidth, 155, 70, 80);
            } else if (screenRatio > 58) {
                resizeDualLayout(screenWidth, 170, 80, 75);
            } else if (screenRatio > 56) {
                resizeDualLayout(screenWidth, 175, 80, 70);
            } else if (screenRatio > 54) {
                resizeDualLayout(screenWidth, 180, 85, 70);
            } else {
                resizeDualLayout(screenWidth, 190, 90, 65);
            }
        } else if (screenRatio > 62) {
            resizeSingleLayout(screenWidth, 140, 90);
        } else if (screenRatio > 60) {
            resizeSingleLayout(screenWidth, 155, 80);
        } else if (screenRatio > 58) {
            resizeSingleLayout(screenWidth, 170, 75);
        } else if (screenRatio > 56) {
            resizeSingleLayout(screenWidth, 175, 70);
        } else if (screenRatio > 54) {
            resizeSingleLayout(screenWidth, 180, 70);
        } else {
            resizeSingleLayout(screenWidth, 190, 65);
        }
    }

    /**
     * Sizes the unsolved view with the same ratio buckets as layoutCompletion but smaller logos.
     * Example: ratio 61 on a 720 px screen gives a 247 px logo and 236 px spacers. Every bucket
     * passes setMargins false, so the margins of lettersLayout are left as they are.
     */
    private void layoutHints(LinearLayout layout) {
        GameProgress progress = GameProgress.getInstance();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        int screenWidth = progress.getScreenWidth();
        int screenRatio = getScreenRatio(progress);
        adjustLayout(screenRatio, progress);
        if (screenRatio > 62) {
            resizeWithMargins(screenWidth, 100, 110, 35, false, progress, layoutParams);
        } else if (screenRatio > 60) {
            resizeWithMargins(screenWidth, 110, 105, 40, false, progress, layoutParams);
        } else if (screenRatio > 58) {
            resizeWithMargins(screenWidth, 130, 95, 40, false, progress, layoutParams);
        } else if (screenRatio > 56) {
            resizeWithMargins(screenWidth, 140, 90, 40, false, progress, layoutParams);
        } else if (screenRatio > 54) {
            resizeWithMargins(screenWidth, 155, 80, 40, false, progress, layoutParams);
        } else {
            resizeWithMargins(screenWidth, 180, 70, 50, false, progress, layoutParams);
        }
    }

    private int getScreenRatio(GameProgress gameProgress) {
        return gameProgress.getScreenRatio();
    }

    private void adjustLayout(int screenRatio, GameProgress gameProgress) {
    }

    /**
     * The outer box is square at logoSize, each image is square at logoImageSize, and the spacers
     * change only in width.
     */
    private void resizeDualLayout(int width, int logoSize, int logoImageSize, int spacerWidth) {
        AppUtils.logDebug("GameActivity", "Resizing dual layout: " + logoSize + " " + logoImageSize + " " + spacerWidth);

        resizeView(rootView, width, ViewIds.logoHistoryLayout, logoSize, logoSize);
        resizeView(rootView, width, ViewIds.formerLogoImage, logoImageSize, logoImageSize);
        resizeView(rootView, width, ViewIds.currentLogoImage, logoImageSize, logoImageSize);
        resizeView(rootView, width, ViewIds.leftSpacer, spacerWidth, 0);
        resizeView(rootView, width, ViewIds.rightSpacer, spacerWidth, 0);
    }

    private void resizeSingleLayout(int width, int logoSize, int spacerWidth) {
        AppUtils.logDebug("GameActivity", "Resizing single layout: " + logoSize + " " + spacerWidth);

        resizeView(rootView, width, ViewIds.logoImage, logoSize, logoSize);
        resizeView(rootView, width, ViewIds.leftSpacer, spacerWidth, 0);
        resizeView(rootView, width, ViewIds.rightSpacer, spacerWidth, 0);
    }

    /**
     * margin is in dp and becomes the bottom margin only when setMargins is true.
     */
    private void resizeWithMargins(int width, int logoSize, int spacerWidth, int margin, boolean setMargins, GameProgress progress, LinearLayout.LayoutParams layoutParams) {
        resizeSingleLayout(width, logoSize, spacerWidth);
        if (setMargins) {
            layoutParams.setMargins(0, 0, 0, progress.dpToPx(margin));
        }
    }

    /**
     * Converts 320-wide units into pixels for the current screen width; 720 px and 90 units give
     * 202 px. A zero size leaves that dimension untouched, which is how the spacers keep their
     * height. requestLayout makes the change take effect.
     */
    private void resizeView(ViewGroup rootView, int screenWidth, int resourceId, int widthDp, int heightDp) {
        View view = rootView.findViewById(resourceId);
        int width = (screenWidth * widthDp) / 320;
        int height = (screenWidth * heightDp) / 320;
        ViewGroup.LayoutParams layout = view.getLayoutParams();
        if (widthDp > 0) {
            layout.width = width;
        }
        if (heightDp > 0) {
            layout.height = height;
        }
        view.requestLayout();
    }

    /**
     * Releases the puzzle and the logo bitmap, and drops references to the stores, animations,
     * host and context. logoView is cleared without a check, which relies on setLogoImage having
     * run; both onCreateView paths call it.
     */
    @Override
    public void onDestroy() {
        this.levelStorage = null;
        this.globalStorage = null;
        this.companyStorage = null;
        this.pointsAnimation = null;
        this.penaltyAnimation = null;
        this.badgeBounceAnimation = null;
        // puzzle is null for fragments created for an already completed company.
        if (this.puzzle != null) {
            this.puzzle.release();
        }
        this.puzzle = null;
        this.logoView.setImageDrawable(null);
        if (this.logoBitmap != null) {
            BitmapCache.recycle(this.logoBitmap, this.context);
        }
        this.callbacks = null;
        this.context = null;
        this.logoBitmap = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume hides the overlay and makes the mark button invisible while it keeps its
        // space in the layout.
        View overlay = this.rootView.findViewById(ViewIds.overlayView);
        View markButton = this.rootView.findViewById(ViewIds.markButton);
        markButton.setVisibility(View.INVISIBLE);
        overlay.setVisibility(View.GONE);
    }

    /**
     * Shows the tooltip at once only if the fragment is already resumed, since showHintsTooltip
     * needs rootView. Otherwise onCreateView checks the stored flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && isResumed()) {
            showHintsTooltip();
        }
    }

    /**
     * Below SDK 23 this also sets callbacks when the activity implements QuizCallbacks. The
     * Context overload sets it on any level.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < 23 && activity instanceof QuizCallbacks) {
            callbacks = (QuizCallbacks) activity;
        }
    }

    /**
     * Completes the company in this order: mark it completed and unlock the next level, judge
     * perfection, store the points, update the streak and the next-company bonus, and tell the
     * host. Then it switches to the completed view, chooses at most one dialog or host popup, and
     * pays and animates the hint rewards. Perfect means no hints and no wrong guesses for this
     * company. The solve hint sets the hints flag, so it is never perfect.
     */
    private void showCompletion(final ViewGroup mainView, final Level level, final Company company, boolean solvedWithHint) {
        int bonusPoints;
        int perfectBonus;
        int completedCount;
        int perfectStreak;
        int totalPerfectCount;
        int pointsToGet;
        int extraPoints;
        final GameProgress progress = GameProgress.getInstance();
        company.setCompleted(true);
        int unlockedLevel = progress.unlockNextLevel();
        // levelComplete is true only when unlockNextLevel returns 25. It is passed to the host as
        // it is.
        boolean levelComplete = (unlockedLevel == 25);
        boolean perfect = true;
        int wrongGuesses = PrefsHelper.getInt(this.companyStorage, StatKey.WRONG_GUESS);
        if (company.isHintsUsed() || wrongGuesses != 0) {
            perfect = false;
        }
        PrefsHelper.putBoolean(this.companyStorage, StatKey.COMPANY_COMPLETED, true);
        // The reward in hint points is the company's hint reward plus 1 for a perfect solve. A
        // solve through the solve hint pays nothing here.
        if (!solvedWithHint) {
            bonusPoints = company.getScoring().getHintReward();
            perfectBonus = perfect ? 1 : 0;
        } else {
            bonusPoints = 0;
            perfectBonus = 0;
        }
        ImageView hintIcon = mainView.findViewById(ViewIds.hintIcon);
        hintIcon.setVisibility(View.GONE);
        completedCount = progress.countCompletedCompanies();
        // These start as the stored values and are replaced by the incremented ones on a perfect
        // solve; both reach onCompanySolved and the streak text.
        perfectStreak = PrefsHelper.getInt(this.globalStorage, StatKey.CURRENT_PERFECT_COUNT);
        totalPerfectCount = PrefsHelper.getInt(this.globalStorage, StatKey.TOTAL_PERFECT_COUNT);
        pointsToGet = PrefsHelper.getIntOrDefault(this.companyStorage, StatKey.POINTS_TO_GET, company.getScoring().getMaxPoints());
        // Extra points are the stored next-logo percent of this company's points, rounded. A 20
        // percent bonus on 80 points gives 16, so 96 go to POINTS and LEVEL_POINTS. The percent
        // was set by the previous solve.
        extraPoints = Math.round((PrefsHelper.getInt(this.globalStorage, StatKey.NEXT_LOGO_EXTRA_PERCENT) * pointsToGet) / 100.0f);
        if (extraPoints > 0) {
            PrefsHelper.putInt(this.companyStorage, StatKey.EXTRA_POINTS, extraPoints);
        }
        PrefsHelper.addToCounter(this.globalStorage, StatKey.POINTS, pointsToGet + extraPoints);
        PrefsHelper.addToCounter(this.levelStorage, StatKey.LEVEL_POINTS, pointsToGet + extraPoints);
        // A perfect solve raises both streak counters and sets the next company's bonus from the
        // new streak; a streak of 2 gives 20 percent. Any other solve sets the bonus to 0.
        if (perfect) {
            PrefsHelper.putBoolean(this.companyStorage, StatKey.SOLVED_PERFECTLY, true);
            perfectStreak = PrefsHelper.increment(this.globalStorage, StatKey.CURRENT_PERFECT_COUNT);
            totalPerfectCount = PrefsHelper.increment(this.globalStorage, StatKey.TOTAL_PERFECT_COUNT);
            PrefsHelper.putInt(this.globalStorage, StatKey.NEXT_LOGO_EXTRA_PERCENT, streakBonus(perfectStreak));
        } else {
            PrefsHelper.putInt(this.globalStorage, StatKey.NEXT_LOGO_EXTRA_PERCENT, 0);
        }
        // The host hears about the solve before the view switches.
        this.callbacks.onCompanySolved(level, company, completedCount, wrongGuesses, levelComplete, perfectStreak, totalPerfectCount);
        setButtonsVisible(mainView, false);
        setCompletionVisibility(mainView, true, true);
        setupCompleteView(level, company, mainView);
        setCompletionButtons(company, mainView, pointsToGet, extraPoints, perfectStreak, wrongGuesses);
        final int theCount = completedCount;

        Dialog dialog = null;
        boolean popupShown = false;
        // Dialog choice, first match wins. When every level is solved, the all-completed alert is
        // shown. An unfinished level gets an unlock dialog only if a level was unlocked. A
        // finished level adds its level bonus and always gets a dialog.
        if (progress.countSolvedLevels() >= progress.getLevelCount()) {
            String title = "" + getString(StringIds.allCompletedTitle);
            dialog = AppUtils.createAlertDialog(title, getCompletedMessage(), this.context);
            popupShown = true;
        } else if (!level.isCompleted()) {
            if (unlockedLevel != 0) {
                LinearLayout scoreLayout = new LinearLayout(this.context);
                dialog = AppUtils.createDialogWithDefaults(null, this.context, LayoutIds.dialogLevelComplete, null, scoreLayout);
                fillGiveawayRow(scoreLayout, unlockedLevel);
                popupShown = true;
            }
        } else {
            // The level bonus is 100 points and 10 hint points. Non-premium levels add 10 points
            // and half a hint point per level number, rounded: level 5 gives 150 points and 10 +
            // round(2.5) = 13 hint points. The hint part is added to perfectBonus, so it is paid
            // even after the solve hint.
            int levelPoints = 100;
            int levelHints = 10;
            if (!level.isPremium()) {
                levelPoints += level.getNumber() * 10;
                levelHints += Math.round(0.5f * level.getNumber());
            }
            perfectBonus += levelHints;
            PrefsHelper.addToCounter(this.globalStorage, StatKey.POINTS, levelPoints);
            PrefsHelper.addToCounter(this.levelStorage, StatKey.LEVEL_POINTS, levelPoints);
            if (unlockedLevel != 0) {
                LinearLayout levelLayout = new LinearLayout(this.context);
                dialog = AppUtils.createDialogWithDefaults(null, this.context, LayoutIds.dialogLevelComplete, null, levelLayout);
                fillGiveawayRow(levelLayout, unlockedLevel);
                levelLayout.findViewById(ViewIds.giveawayMessage);
                fillCompletionRow(levelLayout, level.getNumber(), levelHints, levelPoints);
            } else {
                LinearLayout levelLayout = new LinearLayout(this.context);
                dialog = AppUtils.createDialogWithDefaults(null, this.context, LayoutIds.dialogLevelComplete, null, levelLayout);
                levelLayout.findViewById(ViewIds.giveawayImageLayout).setVisibility(View.GONE);
                levelLayout.findViewById(ViewIds.giveawayMessage).setVisibility(View.GONE);
                TextView titleText = levelLayout.findViewById(ViewIds.dialogTitle);
                titleText.setText("" + getString(StringIds.congratulations));
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_with_image_title));
                fillCompletionRow(levelLayout, level.getNumber(), levelHints, levelPoints);
            }
            popupShown = true;
        }

        // Host bonus popups run only when no dialog was chosen. First comes the checkpoint bonus
        // at 50 or more completions, if FIRST_CHECKPOINT is unset.
        if (!popupShown && theCount >= 50 && !PrefsHelper.getBooleanOrDefault(this.globalStorage, StatKey.FIRST_CHECKPOINT, false)) {
            callbacks.showFirstCheckpointBonus(theCount);
            popupShown = true;
        }

        // Then, above 200 completions, the host bonus needs four things: no recorded giveaway or
        // more than 200 since the last one, HINT_POINTS under 50, and a positive
        // LAST_DAILY_BONUS_DATE.
        if (!popupShown && theCount > 200) {
            AppUtils.logDebug("GameActivity", "Poor mans popup: Completed count is good: " + theCount);
            int lastGiveAway = PrefsHelper.getIntOrDefault(this.globalStorage, StatKey.POOR_MANS_LAST_GIVEAWAY, -1);
            if (lastGiveAway < 0 || theCount > lastGiveAway + 200) {
                AppUtils.logDebug("GameActivity", "Poor mans popup: Last giveaway is ok: " + lastGiveAway);
                int hintPoints = PrefsHelper.getIntOrDefault(this.globalStorage, StatKey.HINT_POINTS, 50);
                if (hintPoints < 50) {
                    AppUtils.logDebug("GameActivity", "Poor mans popup: Hint points are below the cap: " + hintPoints);
                    PersistentPrefs sharedPrefs = new PersistentPrefs(this.context);
                    int lastDailyBonusDate = PrefsHelper.getIntOrDefault(sharedPrefs, StatKey.LAST_DAILY_BONUS_DATE, -1);
                    if (lastDailyBonusDate > 0) {
                        AppUtils.logDebug("GameActivity", "Poor mans popup: Last daily bonus: " + lastDailyBonusDate);
                        callbacks.showPoorMansBonus(theCount);
                        popupShown = true;
                    }
                }
            }
        }
        boolean cancelHandlerAttached = false;
        if (dialog != null) {
            // An interstitial is tied to cancelling the dialog at 15, 30, or 60 and more
            // completions, and at least 9 completions after the last one shown; last shown at 60
            // means the next is possible from 69. The handler records the count only when an ad is
            // actually shown, and otherwise asks for one to load.
            if (completedCount >= 60 || completedCount == 30 || completedCount == 15) {
                int lastShown = PrefsHelper.getIntOrDefault(this.globalStorage, StatKey.INTERSTITIAL_LAST_SHOWING, -1);
                if (lastShown < 0 || completedCount >= lastShown + 9) {
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            if (callbacks.isInterstitialLoaded()) {
                                PrefsHelper.putInt(globalStorage, StatKey.INTERSTITIAL_LAST_SHOWING, theCount);
                                callbacks.showInterstitial();
                            } else {
                                callbacks.loadInterstitial();
                            }
                        }
                    });
                    cancelHandlerAttached = true;
                }
            }
            // The dialog stays unshown when the host is finishing.
            if (this.callbacks == null || !this.callbacks.isHostFinishing()) {
                dialog.show();
            }
        }
        // When the cancel handler was attached, it decides whether loadInterstitial runs, so it is
        // not called here as well.
        if (!cancelHandlerAttached) {
            callbacks.loadInterstitial();
        }
        // Hint rewards go into HINT_POINTS here. If both parts are positive, the reward plays in
        // the main animation and the bonus in the extra one; a bonus alone uses the main
        // animation. Example: reward 2 and perfect bonus 1 add 3 and show +2 and +1.
        if (bonusPoints > 0 || perfectBonus > 0) {
            int hintCount = PrefsHelper.getIntOrDefault(this.globalStorage, StatKey.HINT_POINTS, 50);
            PrefsHelper.putInt(this.globalStorage, StatKey.HINT_POINTS, hintCount + bonusPoints + perfectBonus);
            if (bonusPoints > 0) {
                showPointsAnimation(mainView, bonusPoints);
                if (perfectBonus > 0) {
                    showExtraPointsAnimation(mainView, perfectBonus);
                }
            } else if (perfectBonus > 0) {
                showPointsAnimation(mainView, perfectBonus);
            }
        }
        // Companies with a solved logo show it in logoImage, and the new bitmap becomes the one
        // onDestroy recycles.
        if (company.hasSolvedLogo()) {
            this.logoView = mainView.findViewById(ViewIds.logoImage);
            this.logoBitmap = BitmapCache.decodeReusableBitmap(this.context.getResources(), company.getSolvedLogo(), this.context);
            this.logoView.setImageBitmap(this.logoBitmap);
        }
        // maybeShowRatePopup runs only when none of the dialogs or fallback popups above fired.
        if (!popupShown) {
            callbacks.maybeShowRatePopup(theCount);
        }
    }

    /**
     * A positive level number shows the badge with the number, a negative one shows a flag
     * resource and hides the number, and 0 changes neither. The message is HTML from
     * buildCompletionMessage.
     */
    private void fillCompletionRow(LinearLayout layout, int levelIndex, int levelHints, int levelPoints) {
        layout.findViewById(ViewIds.levelBonusLayout).setVisibility(View.VISIBLE);
        TextView line2Text = layout.findViewById(ViewIds.levelBonusMessage);
        line2Text.setVisibility(View.VISIBLE);
        TextView line1Text = layout.findViewById(ViewIds.levelBonusLabel);
        ImageView image = layout.findViewById(ViewIds.levelBonusImage);
        TextView imageText = layout.findViewById(ViewIds.levelBonusNumber);
        line2Text.setText(AppUtils.fromHtmlCompat(buildCompletionMessage(levelHints, levelPoints)));
        if (levelIndex > 0) {
            image.setImageResource(ResourceIds.levelBadge);
            imageText.setVisibility(View.VISIBLE);
            imageText.setText("" + levelIndex);
            imageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_complete_image_text));
        } else if (levelIndex < 0) {
            image.setImageResource(AppUtils.getLevelFlagResource(levelIndex));
            imageText.setVisibility(View.GONE);
        }
        line2Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_with_image_content));
        line1Text.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_image_text));
    }

    /**
     * levelIndex here is the level just unlocked and follows the same sign rules as
     * fillCompletionRow for badge or flag.
     */
    private void fillGiveawayRow(LinearLayout layout, int levelIndex) {
        TextView title = layout.findViewById(ViewIds.dialogTitle);
        TextView message = layout.findViewById(ViewIds.giveawayMessage);
        ImageView image = layout.findViewById(ViewIds.giveawayImage);
        TextView imageText = layout.findViewById(ViewIds.giveawayNumber);
        title.setText("" + getString(StringIds.congratulations));
        message.setText(AppUtils.fromHtmlCompat(buildGiveawayMessage(levelIndex)));
        if (levelIndex > 0) {
            image.setImageResource(ResourceIds.levelBadge);
            imageText.setText("" + levelIndex);
            imageText.setVisibility(View.VISIBLE);
            imageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) SizeScaler.getScaledSize(SizeScaler.TextSize.alert_image_text));
        } else if (levelIndex < 0) {
            imageText.setVisibility(View.GONE);
            image.setImageResource(AppUtils.getLevelFlagResource(levelIndex));
        }
        message.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) SizeScaler.getScaledSize(SizeScaler.TextSize.alert_with_image_content));
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) SizeScaler.getScaledSize(SizeScaler.TextSize.alert_with_image_title));
    }

    /**
     * Negative indexes use AppUtils.getLevelTitle for the name. Other indexes put the number
     * between prefix and suffix, separated by spaces.
     */
    private String buildGiveawayMessage(int levelIndex) {
        String result;
        if (levelIndex < 0) {
            result = getString(StringIds.levelUnlockedPrefix);
            result += " " + AppUtils.getLevelTitle(this.context, levelIndex);
            result += " " + getString(StringIds.levelUnlockedSuffix);
            return result;
        }
        result = getString(StringIds.levelUnlockedPrefix);
        result += " " + levelIndex;
        result += " " + getString(StringIds.levelUnlockedSuffix);
        return result;
    }

    /**
     * Builds an HTML fragment for fromHtmlCompat: the completion line, a blank line, then bold
     * lines "+H hints" and "+P points", e.g. +13 and +150 for level 5.
     */
    private String buildCompletionMessage(int hints, int points) {
        String message = getString(StringIds.levelCompletedMessage);
        message += "<br><br>";
        message += "<b>";
        message += "+" + hints + " " + getString(StringIds.hints);
        message += "<br>";
        message += "+" + points + " " + getString(StringIds.points);
        message += "</b>";
        return message;
    }

    /**
     * perfectStreak is the current streak length. It is -1 when the view is rebuilt for an
     * already completed company, which hides the streak text.
     */
    private void setCompletionButtons(final Company company, final ViewGroup mainView, int pointsToGet, int extraPoints, int perfectStreak, int wrongGuesses) {
        // The shown total is pointsToGet plus the next-logo extra, e.g. 80 + 16 = 96.
        Button pointsButton = mainView.findViewById(ViewIds.completedPointsButton);
        StringBuilder sb = new StringBuilder();
        sb.append(pointsToGet + extraPoints);
        pointsButton.setText(sb.toString());
        TextView scoreInfoText = mainView.findViewById(ViewIds.pointsInfoText);
        scoreInfoText.setText(getString(StringIds.pointsInfo));
        scoreInfoText.requestLayout();
        View.OnClickListener statsClick = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showStatsDialog(company);
            }
        };
        scoreInfoText.setOnClickListener(statsClick);
        scoreInfoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_complete_points));
        pointsButton.setOnClickListener(statsClick);
        if (pointsToGet + extraPoints > 99) {
            pointsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_complete_points_extra_small));
        } else {
            pointsButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_complete_points_small));
        }
        TextView completionText = mainView.findViewById(ViewIds.completionText);
        if (AppUtils.isSpanish(this.context)) {
            completionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_complete_textSmall));
        } else {
            completionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_complete_text));
        }
        // Rating, first match wins. A perfect solve shows the perfect text, plus the streak text
        // when perfectStreak is not -1. Otherwise at least 80 percent of the maximum is great,
        // over 50 percent good, and the rest ok; with maximum 100, 80 is great, 51 good and 50 ok.
        // The thresholds use pointsToGet without the extra points.
        if (!company.isHintsUsed() && wrongGuesses == 0) {
            if (perfectStreak > -1) {
                TextView totalPointsText = mainView.findViewById(ViewIds.streakBonusText);
                totalPointsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_complete_extra_points));
                totalPointsText.setVisibility(View.VISIBLE);
                // The streak label and next bonus follow streakBonus: 1 gives 10 percent, 2 gives
                // 20, 3 or more gives 30.
                if (perfectStreak > 1) {
                    completionText.setText(perfectStreak + " x " + getString(StringIds.perfectStreak));
                } else {
                    completionText.setText(getString(StringIds.perfect));
                }
                if (perfectStreak > 2) {
                    totalPointsText.setText(getString(StringIds.nextLogoBonus) + " +30%");
                } else if (perfectStreak > 1) {
                    totalPointsText.setText(getString(StringIds.nextLogoBonus) + " +20%");
                } else {
                    totalPointsText.setText(getString(StringIds.nextLogoBonus) + " +10%");
                }
            } else {
                completionText.setText(getString(StringIds.perfect));
            }
            setScoreBadgeImage(mainView, ResourceIds.scoreBadgeGreat);
        } else if (pointsToGet >= company.getScoring().getMaxPoints() * 80 / 100) {
            completionText.setText(getString(StringIds.ratingGreat));
            setScoreBadgeImage(mainView, ResourceIds.scoreBadgeGreat);
        } else if (pointsToGet > company.getScoring().getMaxPoints() * 50 / 100) {
            completionText.setText(getString(StringIds.ratingGood));
            setScoreBadgeImage(mainView, ResourceIds.scoreBadgeGood);
        } else {
            completionText.setText(getString(StringIds.ratingOk));
            setScoreBadgeImage(mainView, ResourceIds.scoreBadgeOk);
        }
    }

    private void setLabelTextSize(TextView statText) {
        statText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_pointsPopup_labelText));
    }

    /**
     * Builds the per-company points dialog from companyStorage: stars for difficulty, points out
     * of the maximum, extra points, hint reward, wrong guesses and hints used. Rows with nothing
     * to show are hidden.
     */
    private void showStatsDialog(Company company) {
        final LinearLayout scrollView = new LinearLayout(this.context);

        Dialog dialog = AppUtils.createDialogWithDefaults(null, this.context, LayoutIds.dialogPoints, getString(StringIds.popupTitle), scrollView);

        // For Russian and Ukrainian, Czech and Bulgarian, some rows get fixed heights of 45/320
        // and 40/320 of the screen width, 101 and 90 px at 720 px. Which rows change depends on
        // whether the company is completed.
        if (!AppUtils.isRussian(this.context) && !AppUtils.isUkrainian(this.context)) {
            if (AppUtils.isCzech(this.context)) {
                GameProgress progress = GameProgress.getInstance();
                int rowHeight2Dp = progress.getScreenWidth() * 45 / 320;
                int rowHeight3Dp = progress.getScreenWidth() * 40 / 320;
                if (!company.isCompleted()) {
                    setLayoutHeight(scrollView, ViewIds.statsBonusRow, rowHeight2Dp);
                    setLayoutHeight(scrollView, ViewIds.statsBonusLabel, rowHeight3Dp);
                }
            } else if (AppUtils.isBulgarian(this.context)) {
                GameProgress progress = GameProgress.getInstance();
                int rowHeight1Dp = progress.getScreenWidth() * 45 / 320;
                int rowHeight3Dp = progress.getScreenWidth() * 40 / 320;
                if (company.isCompleted()) {
                    setLayoutHeight(scrollView, ViewIds.statsHintsRow, rowHeight1Dp);
                    setLayoutHeight(scrollView, ViewIds.statsBonusRow, rowHeight1Dp);
                    setLayoutHeight(scrollView, ViewIds.statsHintsLabel, rowHeight1Dp);
                    setLayoutHeight(scrollView, ViewIds.statsBonusLabel, rowHeight3Dp);
                } else {
                    setLayoutHeight(scrollView, ViewIds.statsBonusRow, rowHeight1Dp);
                    setLayoutHeight(scrollView, ViewIds.statsBonusLabel, rowHeight3Dp);
                }
            }
        } else {
            GameProgress progress = GameProgress.getInstance();
            int rowHeight1Dp = progress.getScreenWidth() * 45 / 320;
            int rowHeight3Dp = progress.getScreenWidth() * 40 / 320;
            if (company.isCompleted()) {
                setLayoutHeight(scrollView, ViewIds.statsHintsRow, rowHeight1Dp);
                setLayoutHeight(scrollView, ViewIds.statsHintsLabel, rowHeight3Dp);
            } else {
                setLayoutHeight(scrollView, ViewIds.statsPointsRow, rowHeight1Dp);
                setLayoutHeight(scrollView, ViewIds.statsBonusRow, rowHeight1Dp);
                setLayoutHeight(scrollView, ViewIds.statsPointsLabel, rowHeight3Dp);
                setLayoutHeight(scrollView, ViewIds.statsBonusLabel, rowHeight3Dp);
            }
        }

        TextView companyNameText = scrollView.findViewById(ViewIds.statsHeader);
        companyNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) SizeScaler.getScaledSize(SizeScaler.TextSize.gameActivity_pointsPopup_headerText));

        TextView baseScoreLabelText = scrollView.findViewById(ViewIds.statsBaseLabel);
        setLabelTextSize(baseScoreLabelText);

        // Stars above the difficulty are hidden from the top down: difficulty 3 hides stars 4 and
        // 5, and 1 or less hides 2 to 5. Star 1 always stays.
        if (company.getScoring().getDifficulty() < 5) {
            hideImage(ViewIds.statsStar5, scrollView);
            if (company.getScoring().getDifficulty() < 4) {
                hideImage(ViewIds.statsStar4, scrollView);
                if (company.getScoring().getDifficulty() < 3) {
                    hideImage(ViewIds.statsStar3, scrollView);
                    if (company.getScoring().getDifficulty() < 2) {
                        hideImage(ViewIds.statsStar2, scrollView);
                    }
                }
            }
        }

        int baseScoreInt = PrefsHelper.getIntOrDefault(this.companyStorage, StatKey.POINTS_TO_GET, company.getScoring().getMaxPoints());
        TextView baseScoreText = scrollView.findViewById(ViewIds.statsPointsLabel);
        if (company.isCompleted()) {
            baseScoreText.setText(getString(StringIds.statsPointsCompleted));
        }
        setLabelTextSize(baseScoreText);

        TextView totalScoreText = scrollView.findViewById(ViewIds.statsPointsValue);
        totalScoreText.setText(baseScoreInt + " / " + company.getScoring().getMaxPoints());
        setLabelTextSize(totalScoreText);

        int logoScoreInt = PrefsHelper.getInt(this.companyStorage, StatKey.EXTRA_POINTS);

        TextView logoScoreText = scrollView.findViewById(ViewIds.statsExtraLabel);
        TextView noResText = scrollView.findViewById(ViewIds.statsExtraValue);

        if (logoScoreInt > 0) {
            noResText.setText("" + logoScoreInt);
            setLabelTextSize(logoScoreText);
            setLabelTextSize(noResText);
        } else {
            LinearLayout logoBonusRowText = scrollView.findViewById(ViewIds.statsExtraRow);
            logoScoreText.setVisibility(View.GONE);
            noResText.setVisibility(View.GONE);
            logoBonusRowText.setVisibility(View.GONE);
        }

        boolean foundSolution = PrefsHelper.getBoolean(this.companyStorage, StatKey.COMPLETED_WITH_SOLVE);
        int wrongGuesses = PrefsHelper.getInt(this.companyStorage, StatKey.WRONG_GUESS);
        int totalHintsUsed = PrefsHelper.getInt(this.companyStorage, StatKey.HINTS_USED);

        // The hint-reward row is hidden when the solve hint was used, since that pays no reward.
        // Otherwise "+1 hint" is added for a completed perfect solve, or, before completion, while
        // there are still no wrong guesses and no hints.
        if (!foundSolution) {
            String bonusScoreString = "" + company.getScoring().getHintReward();
            TextView bonusScoreText = scrollView.findViewById(ViewIds.statsBonusLabel);

            if (company.isCompleted()) {
                bonusScoreText.setText(getString(StringIds.statsBonusCompleted));
                if (PrefsHelper.getBooleanOrDefault(this.companyStorage, StatKey.SOLVED_PERFECTLY, false)) {
                    bonusScoreString += " (+1 " + getString(StringIds.hint) + ")";
                }
            } else if (wrongGuesses == 0 && totalHintsUsed == 0) {
                bonusScoreString += " (+1 " + getString(StringIds.hint) + ")";
            }
            setLabelTextSize(bonusScoreText);

            TextView bonusScoreNoResText = scrollView.findViewById(ViewIds.statsBonusValue);
            bonusScoreNoResText.setText(bonusScoreString);
            setLabelTextSize(bonusScoreNoResText);
        } else {
            LinearLayout bonusScoresRow = scrollView.findViewById(ViewIds.statsBonusRow);
            bonusScoresRow.setVisibility(View.GONE);
        }

        TextView guessesLabel = scrollView.findViewById(ViewIds.statsWrongLabel);
        TextView wrongGuessesText = scrollView.findViewById(ViewIds.statsWrongValue);

        if (wrongGuesses > 0) {
            wrongGuessesText.setText("" + wrongGuesses);
            setLabelTextSize(guessesLabel);
            setLabelTextSize(wrongGuessesText);
        } else {
            LinearLayout wrongGuessesRow = scrollView.findViewById(ViewIds.statsWrongRow);
            guessesLabel.setVisibility(View.GONE);
            wrongGuessesText.setVisibility(View.GONE);
            wrongGuessesRow.setVisibility(View.GONE);
        }

        TextView hintsLabelText = scrollView.findViewById(ViewIds.statsHintsLabel);
        TextView hintsUsedText = scrollView.findViewById(ViewIds.statsHintsValue);

        if (totalHintsUsed > 0) {
            hintsUsedText.setText("" + totalHintsUsed);
            setLabelTextSize(hintsLabelText);
            setLabelTextSize(hintsUsedText);
        } else {
            LinearLayout hintsUsedRow = scrollView.findViewById(ViewIds.statsHintsRow);
            hintsLabelText.setVisibility(View.GONE);
            hintsUsedText.setVisibility(View.GONE);
            hintsUsedRow.setVisibility(View.GONE);
        }

        dialog.show();
    }

    private String getCategoryName(QuizCategory category) {
        // Looks the string up by a resource name built from "category_" and the enum's toString,
        // in a fixed package. A name with no match gives identifier 0.
        return getString(getResources().getIdentifier("category_" + category.toString(), "string", "fensavio.quiz"));
    }

    /**
     * Replaces the category price with the category name and the used-option background, and sets
     * the flag on the Company. CATEGORY_SHOWN is written only by the click handler in
     * showHintsPopup.
     */
    private void showCategoryHint(LinearLayout scrollView, Company company) {
        AppUtils.hideViews(new int[]{
                ViewIds.categoryCost,
                ViewIds.categoryLabel,
                ViewIds.categoryCostBackground
        }, scrollView);

        TextView categoryNameText = scrollView.findViewById(ViewIds.categoryName);
        categoryNameText.setText(getCategoryName(company.getCategory()));
        categoryNameText.setVisibility(View.VISIBLE);

        company.setCategoryShown(true);

        LinearLayout categoryLayout = scrollView.findViewById(ViewIds.categoryOption);
        BitmapCache.setBackgroundFromResource(this.context.getResources(), ResourceIds.hintOptionUsed, categoryLayout);
    }

    private String getCompletedMessage() {
        String completedMessage = "";
        completedMessage += getString(StringIds.congratulations);
        completedMessage += " ";
        completedMessage += getString(StringIds.allCompletedLine1);
        completedMessage += "<br><br>";
        completedMessage += getString(StringIds.allCompletedLine2);
        completedMessage += "<br><br>";
        completedMessage += getString(StringIds.allCompletedLine3);
        return completedMessage;
    }
}
