/*
 * Builds the hint-bonus dialog and drives each row between a claim button and a countdown. The
 * constructor fills root with the bonus rows (beginner or shortly, everyday, weekend) through
 * applyHintAction, shows the nearest active holiday event through showNextEvent, and wires a
 * rewarded video and a native ad. Every due check and countdown measures from the now field
 * captured at construction. A click runs claimHints, which writes the claim to GamePrefs, animates
 * the points, and lets fadeOut redraw the row as a countdown or move to the next event, while a
 * finished CountDownTimer turns a countdown back into a claim button. Dismissal cancels all
 * timers; show must be called to display the dialog.
 */
package app.resources;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import ads.rewardvideo.RewardedVideoManager;
import app.api.VersionSource;
import quiz.game.Countdown;
import quiz.game.QuizDate;
import quiz.game.QuizItem;
import quiz.game.QuizViewBinder;

public class HintsDialog {

    private static String logTag = "hintsDialog";
    /**
     * Static, yet reassigned by each constructor with the activity's locale; startCountdown uses
     * it for the abbreviated month name of a target date.
     */
    private static SimpleDateFormat dateFormat;

    private FrameLayout root;
    private Dialog dialog;
    /**
     * Set when the cancel listener that opens the rate popup is installed, after which
     * needsRatePopupListener stays false so it is not installed twice.
     */
    private boolean ratePopupArmed = false;
    /**
     * Set by the first claimHints call and never cleared.
     */
    private boolean hintsClaimed = false;

    private GamePrefs userData;
    /**
     * Reference instant for every due check, countdown and label in this dialog; claimHints
     * replaces it with the current time for type codes 5 and 2 so the 15-minute wait runs from the
     * claim.
     */
    private Calendar now = Calendar.getInstance();
    /**
     * Every CountDownTimer started by startCountdown, kept so the dismiss listener can cancel
     * them.
     */
    private final List<CountDownTimer> timers = new ArrayList<>();
    private Activity activity;
    private RateUsHintsController eventHandler;

    private PersistentPrefs nonResettablePrefs;

    public HintsDialog(Activity activity) {

        AppUtils.logDebug(logTag, "Starting hints dialog...");

        this.activity = activity;

        // The check runs before any view or prefs object is built, so an activity of the wrong
        // kind fails before setup.
        if(!(activity instanceof VersionSource)) {
            AppUtils.logDebug(logTag, "Not a rateHandler activity...");
            throw new IllegalArgumentException("This is not a rateHandling actiivity");
        }

        // The controller later decides in claimHints whether the rate popup is due and opens it
        // from the cancel listener.
        eventHandler = ((VersionSource) activity).getRateUsHintsController();

        root = new FrameLayout(this.activity);
        userData = new GamePrefs(this.activity);
        nonResettablePrefs = new PersistentPrefs(this.activity);

        dialog = AppUtils.createDialogWithDefaults(
                null,
                this.activity,
                LayoutIds.hintsDialog,
                null,
                root
        );

        ((TextView) root.findViewById(ViewIds.alertTitle)).setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_title));
        ((TextView) root.findViewById(ViewIds.alertContent)).setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_content_larger));

        // The "MMM" pattern yields the locale's short month name.
        dateFormat = new SimpleDateFormat("MMM", this.activity.getResources().getConfiguration().locale);

        // While beginner hints are on, their row is shown claimable in place of the 15-minute
        // shortly bonus row.
        if(RateUsHintsController.areBeginnerHintsEnabled(userData)) {
            applyHintAction(QuizViewBinder.beginnerBonusIds, true);
        } else {
            applyHintAction(QuizViewBinder.shortlyBonusIds, isShortlyBonusDue(now, userData));
        }

        applyHintAction(QuizViewBinder.everydayBonusIds, isEverydayBonusDue(now, userData));
        applyHintAction(QuizViewBinder.weekendBonusIds, RateUsHintsController.isWeekendBonusDue(userData, now));

        showNextEvent();

        AppUtils.logDebug(logTag, "Created events...");

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // Runs on every close, including a cancel, so the icon and hint text reflect
                // claims made in this dialog.
                resetHintsIconIfAllClaimed(getActivity(HintsDialog.this), getUserData(HintsDialog.this));

                GameProgress.getInstance().refreshHintsText(getActivity(HintsDialog.this));

                // The row countdowns stop with the dialog.
                for (CountDownTimer timer : timers) {
                    timer.cancel();
                }

                RewardedVideoManager rewardLoader = RewardedVideoManager.getInstance(getActivity(HintsDialog.this));
                rewardLoader.clearHandledLayout();
            }
        });

        // The ad is requested before the header layout is bound; clearHandledLayout in the dismiss
        // listener undoes the binding.
        RewardedVideoManager rewardLoader = RewardedVideoManager.getInstance(this.activity);
        rewardLoader.loadAd(this.activity);
        rewardLoader.bindLayout(
                (LinearLayout) root.findViewById(ViewIds.freeHintHeader),
                this.activity,
                "freeHintHeader",
                dialog
        );

        AppUtils.logDebug(logTag, "Created video reward handler");

        // An unshown loaded ad is preferred, and showNativeAd consumes it and starts loading a
        // replacement; otherwise an already consumed ad is shown again; with neither, a load is
        // only started and no ad appears in this dialog.
        NativeAdManager statsAdManager = GameProgress.getInstance().getNativeAdManager();
        if(statsAdManager.hasValidAd()) {
            showNativeAd(statsAdManager, statsAdManager.getLoadedAd(), false);
        } else if(statsAdManager.hasValidConsumedAd()) {
            showNativeAd(statsAdManager, statsAdManager.getConsumedAd(), true);
        } else {
            statsAdManager.loadAd(this.activity, this.nonResettablePrefs);
        }

        AppUtils.logDebug(logTag, "HintsDialog started.");
    }

    /**
     * Shows only the first active event in sorted order, always in dayIdsByRow[0]; inactive
     * events ahead of it are skipped.
     */
    private void showNextEvent() {
        List<QuizItem> todayEvents = getSortedEvents(now);
        int eventNr = 0;
        // The eventNr < 1 bound ends the loop after the first active event, so at most one event
        // row is filled.
        for (int i = 0; i < todayEvents.size() && eventNr < 1; i++) {
            AppUtils.logDebug(logTag, "Processing event nr " + i);

            QuizItem evt = todayEvents.get(i);
            if (isEventActive(evt, userData)) {
                AppUtils.logDebug(logTag, "Showing event [i:" + i + " eNr:" + eventNr + "]: " + evt.getTitle());
                showEvent(evt, QuizViewBinder.dayIdsByRow[eventNr]);
                eventNr++;
            } else {
                AppUtils.logDebug(logTag, "SKIPPING event [i:" + i + " eNr:" + eventNr + "]: " + evt.getTitle());
            }
        }
    }

    /**
     * The stored value is a dateKey, with -1 meaning no claim yet; since keys compare in calendar
     * order, the bonus becomes due on any later calendar day rather than after 24 hours.
     */
    private static boolean isEverydayBonusDue(Calendar today, GamePrefs prefs) {
        // Every day event
        int lastEventDate = PrefsHelper.getIntOrDefault(prefs, StatKey.LAST_EVERYDAY_BONUS_DATE, -1);
        if(lastEventDate == -1) {
            return true;
        }
        return (lastEventDate < dateKey(today));
    }

    /**
     * With no stored time the default -1 plus 15 minutes lies in the past, so the first check is
     * due; after a claim it is due only once more than 900000 ms have passed.
     */
    private static boolean isShortlyBonusDue(Calendar today, GamePrefs prefs) {
        long lastEventTime = PrefsHelper.getLong(prefs, StatKey.LAST_SHORTLY_BONUS_TIME, -1);
        lastEventTime += 900000 ; // Add 15 minutes
        AppUtils.logDebug("HintsDialog", "Shortly hints time check: " + (today.getTimeInMillis() - lastEventTime));
        return today.getTimeInMillis() > lastEventTime;
    }


    /**
     * Steps the calendar back a day at a time until it is a Wednesday (no steps if it already is)
     * and returns that day's key; it changes its argument, so claimHints passes a clone.
     */
    private static int wednesdayDateKey(Calendar day) {
        while(day.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY) {
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        return dateKey(day);
    }

    /**
     * Returns the days left that showCountdown computed, so applyHintAction can choose the row
     * label.
     */
    private int hideButtonAndCountDays(@NonNull int[] layoutIds) {
        root.findViewById(layoutIds[QuizViewBinder.claimButtonSlot]).setVisibility(View.GONE);
        return showCountdown(layoutIds);
    }

    /**
     * untilLayout may be null. typeCode and achievement are passed unchanged to claimHints on
     * click.
     */
    private void showClaimButton(
            LinearLayout untilLayout,
            int claimButtonId,
            int typeCode,
            SpecialEventAchievement achievement,
            View counterView,
            int hintPoints,
            final int bonusTextId,
            final int popupLayoutId
    ) {
        // Null when the row has no until layout, as showClaimOption passes for a slot id of 0 or
        // less.
        if(untilLayout != null) {
            untilLayout.setVisibility(View.GONE);
        }

        final Button button = root.findViewById(claimButtonId);
        button.setVisibility(View.VISIBLE);
        BitmapCache.setBackgroundFromResource(this.activity.getResources(), ResourceIds.claimButtonBackground, button);
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.giveHints_untilText));
        // The button turns INVISIBLE rather than GONE right after the claim, keeping its space
        // while the row fades and taking no further clicks.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callClaimHints(
                        HintsDialog.this,
                        hintPoints,
                        typeCode,
                        achievement,
                        counterView,
                        button,
                        bonusTextId,
                        popupLayoutId
                );
                button.setVisibility(View.INVISIBLE);
            }
        });

        button.setText("+" + hintPoints);
    }

    private void showClaimOption(
            @NonNull int[] eventSlotsById
    ) {
        // A slot id of 0 or less marks a row without an until layout.
        int untilLayoutId = eventSlotsById[QuizViewBinder.untilLayoutSlot];
        LinearLayout untilLayout = null;
        if(untilLayoutId > 0) {
            untilLayout = root.findViewById(untilLayoutId);
        }
        int rowId = eventSlotsById[QuizViewBinder.rowSlot];
        View counterView = root.findViewById(rowId);

        // The type slot doubles as the type code; bonus rows never carry an achievement.
        showClaimButton(
                untilLayout,
                eventSlotsById[QuizViewBinder.claimButtonSlot],
                eventSlotsById[QuizViewBinder.typeSlot],
                null,
                counterView,
                eventSlotsById[QuizViewBinder.hintCountSlot],
                eventSlotsById[QuizViewBinder.bonusTextSlot],
                eventSlotsById[QuizViewBinder.bonusPopupSlot]
        );
    }


    private void applyHintAction(
            @NonNull int[] eventSlotsById,
            boolean showClaimButton
    ) {
        // -1 stands for claimable; the real value is only read in the countdown case.
        int daysLeft = -1;
        if(showClaimButton) {
            AppUtils.logDebug("HintsDialog", "Action: " + eventSlotsById[QuizViewBinder.typeSlot] + " CLAIM");
            showClaimOption(eventSlotsById);
        } else {
            AppUtils.logDebug("HintsDialog", "Action: " + eventSlotsById[QuizViewBinder.typeSlot] + " TIME TO EVENT");
            daysLeft = hideButtonAndCountDays(eventSlotsById);
        }

        // Show header row
        root.findViewById(eventSlotsById[QuizViewBinder.rowSlot]).setVisibility(View.VISIBLE);

        // Show hint type
        TextView bonusTypeText = QuizViewBinder.bindHintView(eventSlotsById, root);
        int typeCode = eventSlotsById[QuizViewBinder.typeSlot];
        // Everyday bonus: the label names the claim day. A claimable bonus shows today, otherwise
        // now + max(daysLeft, 1): on Monday with daysLeft 3, Wednesday is computed and
        // Thursday shown.
        if(typeCode == 4) {
            int weekday = now.get(Calendar.DAY_OF_WEEK);

            // With daysLeft of 1 the weekday stays today's, and the not-claimable label below
            // names the following day.
            if(daysLeft > 1) {
                Calendar claimDay = (Calendar) now.clone();
                claimDay.add(Calendar.DAY_OF_YEAR, daysLeft - 1);
                weekday = claimDay.get(Calendar.DAY_OF_WEEK);
            }

            int textFieldId;
            if(weekday == Calendar.MONDAY) {
                textFieldId = showClaimButton
                        ? StringIds.monday
                        : StringIds.tuesday;
            } else if(weekday == Calendar.TUESDAY) {
                textFieldId = showClaimButton
                        ? StringIds.tuesday
                        : StringIds.wednesday;
            } else if(weekday == Calendar.WEDNESDAY) {
                textFieldId = showClaimButton
                        ? StringIds.wednesday
                        : StringIds.thursday;
            } else if(weekday == Calendar.THURSDAY) {
                textFieldId = showClaimButton
                        ? StringIds.thursday
                        : StringIds.friday;
            } else if(weekday == Calendar.FRIDAY) {
                textFieldId = showClaimButton
                        ? StringIds.friday
                        : StringIds.saturday;
            } else if(weekday == Calendar.SATURDAY) {
                textFieldId = showClaimButton
                        ? StringIds.saturday
                        : StringIds.sunday;
            } else if(weekday == Calendar.SUNDAY) {
                textFieldId = showClaimButton
                        ? StringIds.sunday
                        : StringIds.monday;
            } else {
                // DAY_OF_WEEK is always one of the seven values above, so this branch only keeps
                // textFieldId definitely assigned.
                textFieldId = showClaimButton
                        ? StringIds.sunday
                        : StringIds.monday;
            }

            bonusTypeText.setText(this.activity.getString(textFieldId));
        }
        // The shortly bonus row gets the same fixed label whether claimable or counting down.
        if(typeCode == 5) {
            bonusTypeText.setText(this.activity.getString(StringIds.shortlyBonus));
        }
    }

    /**
     * Replaces the container's content with a freshly inflated, populated ad view. Only an ad not
     * yet consumed is consumed here, followed at once by a load for a later dialog; a consumed ad
     * shown again leaves the loader untouched.
     */
    private void showNativeAd(
            final NativeAdManager nativeAdLoader,
            NativeAd nativeAd,
            boolean isConsumed
    ) {
        AppUtils.logDebug(logTag, "Creating native ad...");
        ViewGroup adContainer = root.findViewById(ViewIds.nativeAdContainer);

        AppUtils.logDebug(logTag, "Inflating ad view...");
        NativeAdView newNativeAd = (NativeAdView) this.activity.getLayoutInflater().inflate(
                LayoutIds.nativeAdView,
                null
        );

        AppUtils.logDebug(logTag, "Populating ad view...");
        populateNativeAd(nativeAd, newNativeAd);

        AppUtils.logDebug(logTag, "Removing views...");
        // Clearing first keeps a single ad view in the container.
        adContainer.removeAllViews();

        AppUtils.logDebug(logTag, "Adding ad view...");
        adContainer.addView(newNativeAd);

        if(!isConsumed) {
            AppUtils.logDebug(logTag, "Consuming ad view...");
            nativeAdLoader.consumeAd();

            nativeAdLoader.loadAd(this.activity, this.nonResettablePrefs);
        }

        AppUtils.logDebug(logTag, "Done creating native ad.");
    }


    /**
     * Reads the prefs, so claims made in this dialog count when deciding.
     */
    private static void resetHintsIconIfAllClaimed(
            Activity activity,
            GamePrefs prefs
    ) {
        // The hints icon is reset only when nothing remains to claim.
        if(!hasUnclaimedHints(prefs)) {
            GameProgress.getInstance().setPlainHintIcon(activity);
        }
    }



    private int showCountdown(@NonNull int[] slotIds) {

        // A clone, because daysUntilWeekday moves it forward; for weekly rows the moved calendar
        // then becomes the target date handed to startCountdown, while for types 4 and 5 it stays
        // today.
        Calendar today = (Calendar) this.now.clone();

        int daysLeft = 1;

        if(slotIds[QuizViewBinder.typeSlot] == 4) {

            // Every day event
            int lastEventDate = PrefsHelper.getIntOrDefault(userData, StatKey.LAST_EVERYDAY_BONUS_DATE, -1);
            AppUtils.logDebug("HintsDialog", "Last everyday bonus date " + lastEventDate);
            if (lastEventDate == -1) {

                daysLeft = 1;

            } else {

                QuizDate todayDate = new QuizDate(now);
                AppUtils.logDebug("HintsDialog", "EverydayBonus: Current date  " + todayDate.toString());

                // Decodes the stored dateKey and adds one day: a key ending in 0415 gives month 4
                // and day 16, the day after the last claim.
                int year = lastEventDate / 10000;
                int month = (lastEventDate % 10000) / 100;
                int day = (lastEventDate % 100) + 1;

                QuizDate nextEventDate = new QuizDate(year, month, day);
                AppUtils.logDebug("HintsDialog", "EverydayBonus: Next event date  " + nextEventDate.toString());

                daysLeft = todayDate.compareWithRange(nextEventDate);

            }

            AppUtils.logDebug("HintsDialog", "Everyday days until event: " + daysLeft);
        } else if(slotIds[QuizViewBinder.typeSlot] == 5){
            // A value of 1 sends startCountdown into its timer branch, which for this type counts
            // from the stored claim time.
            daysLeft = 1;
        } else {

            // Weekly bonuses: days until the weekday in the weekday slot, from 1 to 7.
            daysLeft = daysUntilWeekday(slotIds[QuizViewBinder.weekdaySlot], today);
        }

        TextView untilText = root.findViewById(slotIds[QuizViewBinder.untilTextSlot]);
        untilText.setVisibility(View.VISIBLE);

        LinearLayout untilLayout = root.findViewById(slotIds[QuizViewBinder.untilLayoutSlot]);
        untilLayout.setVisibility(View.VISIBLE);

        startCountdown(
                daysLeft,
                untilText,
                untilLayout,
                new QuizDate(today),
                slotIds[QuizViewBinder.claimButtonSlot],
                slotIds[QuizViewBinder.typeSlot],
                null,
                root.findViewById(slotIds[QuizViewBinder.rowSlot]),
                slotIds[QuizViewBinder.hintCountSlot],
                slotIds[QuizViewBinder.bonusTextSlot],
                slotIds[QuizViewBinder.bonusPopupSlot]
        );

        return daysLeft;
    }

    /**
     * Hides the claim button, shows the until views, then fills untilText one of two ways: with
     * daysLeft of 2 or less a once-a-second CountDownTimer, otherwise a fixed day-and-month text
     * from targetDate.
     */
    private void startCountdown(
            int daysLeft,
            final TextView untilText,
            final LinearLayout untilLayout,
            final QuizDate targetDate,
            final int claimButtonId,
            final int typeCode,
            final SpecialEventAchievement achievement,
            final View counterView,
            final int hintPointValue,
            final int bonusTextId,
            final int popupLayoutId
    ) {

        root.findViewById(claimButtonId).setVisibility(View.GONE);

        if(untilText != null) {
            untilText.setVisibility(View.VISIBLE);
            AppUtils.logDebug("SpecialEvent", "UntilText: visible");
        }

        if(untilLayout != null) {
            untilLayout.setVisibility(View.VISIBLE);
        }

        // extraDays is the day offset handed to Countdown: 1 when the target is two days off,
        // otherwise 0.
        int extraDays = 1;
        if(daysLeft <= 2) {
            final Countdown countdown;
            if(typeCode == 5) {

                // Time left until 15 minutes after the last shortly claim, clamped to at least
                // 1000 ms so an overdue row finishes almost at once, and to at most 172800000 ms
                // (48 hours).
                long lastHintsTime = PrefsHelper.getLong(userData, StatKey.LAST_SHORTLY_BONUS_TIME, -1);
                lastHintsTime += 900000 ; // Add 15 minutes
                long timeDelta = lastHintsTime - now.getTimeInMillis();
                if(timeDelta <= 0) {
                    timeDelta = 1000;
                } else if (timeDelta > 172800000) {
                    timeDelta = 172800000;
                }

                countdown = new Countdown(timeDelta);
            } else {
                if (daysLeft == 2) {
                    extraDays = 1;
                } else {
                    extraDays = 0;
                }
                countdown = new Countdown(now, extraDays);
            }
            untilText.setText(countdown.format());
            // Each tick reloads countdown from the remaining milliseconds and redraws it; onFinish
            // turns the row into a claim button with the same arguments.
            timers.add(new CountDownTimer(countdown.toMillis(), 1000) {

                public void onTick(long millisUntilFinished) {
                    countdown.setFromMillis(millisUntilFinished);
                    untilText.setText(countdown.format());
                }

                public void onFinish() {
                    callShowClaimButton(HintsDialog.this, untilLayout, claimButtonId, typeCode, achievement, counterView, hintPointValue, bonusTextId, popupLayoutId);
                }

            }.start());

        } else {
           Calendar today = (Calendar) this.now.clone();
           // Calendar months are 0-based and QuizDate months 1-based; day 14 of month 2 shows "14
           // Feb" in an English locale. Day 1 keeps a day such as the 31st from rolling the
           // month on.
           today.set(Calendar.DAY_OF_MONTH, 1);
           today.set(Calendar.MONTH, targetDate.getMonth()-1);
           String dateText = targetDate.getDay() + " " + dateFormat.format(today.getTime());
            untilText.setText(dateText);
        }
        untilText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.giveHints_untilText));
    }

    /**
     * Fades the row from full to 0.1 alpha over 1000 ms, then makes it INVISIBLE. An event claim
     * then shows the next active event; a bonus claim redraws its row as a countdown through
     * applyHintAction, which makes it visible again; a null id set from a non-event claim ends
     * there.
     */
    private void fadeOut(
            final View counterView,
            final int[] idSetToUpdate,
            final boolean endWithClaim
    ) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.1f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                counterView.setVisibility(View.INVISIBLE);
                if(endWithClaim) {
                    callShowNextEvent(HintsDialog.this);
                } else if(idSetToUpdate != null) {
                    callApplyHintAction(HintsDialog.this, idSetToUpdate, false);

                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation.setDuration(1000);
        counterView.startAnimation(animation);
    }



    /**
     * Updates the distance of all events to the given date and returns them sorted.
     * @param currentDate
     * @return
     */
    private static List<QuizItem> getSortedEvents(Calendar currentDate) {
    // The returned list is HolidayCalendar.events itself, so distances are updated and the list is
    // sorted in place, and every caller shares that order.
    QuizDate date = new QuizDate(currentDate);
        for (QuizItem event : HolidayCalendar.events) {
            event.updateDistance(date);
        }
        List<QuizItem> selectedEvents = HolidayCalendar.events;
        Collections.sort(selectedEvents);
        return selectedEvents;
    }



    /**
     * Packs a day as year*10000 + month*100 + day, with Calendar's 0-based month made 1-based;
     * month index 0 and day 5 add 105 to year*10000. Keys compare in calendar order.
     */
    private static int dateKey(Calendar today) {
        return (today.get(Calendar.YEAR) * 10000)
                + ((today.get(Calendar.MONTH) + 1) * 100)
                + today.get(Calendar.DAY_OF_MONTH);
    }



    /**
     * Counts the days until the given weekday.
     * @param weekday
     * @param today - Must be calibrated to the given date!
     *              It is not reset to the beginning of the day
     *              and will change in the method call!
     */
    private int daysUntilWeekday(int weekday, Calendar today) {
        // The do-while advances at least once, so a weekday equal to today's gives 7, not 0; from
        // a Monday, a Wednesday target gives 2. weekday must be a Calendar DAY_OF_WEEK value for
        // the loop to end.
        int daysPassed = 0;
        do {
            today.add(Calendar.DAY_OF_WEEK, 1);
            daysPassed++;
        } while(today.get(Calendar.DAY_OF_WEEK) != weekday);

        return daysPassed;
    }
    /**
     * Answers from prefs and the current time, not a dialog's now, whether anything is claimable:
     * beginner hints, then the shortly, everyday and weekend bonuses, then the first event in
     * sorted order if it is active and falls today (distance 0). An inactive first event ends the
     * event check without looking further.
     */
    public static boolean hasUnclaimedHints(GamePrefs user) {

        if(RateUsHintsController.areBeginnerHintsEnabled(user)) {
            return true;
        }

        Calendar today = Calendar.getInstance();

        if(isShortlyBonusDue(today, user)) {
            return true;
        }

        if(isEverydayBonusDue(today, user)) {
            return true;
        }

        if(RateUsHintsController.isWeekendBonusDue(user, today)) {
            return true;
        }

        List<QuizItem> todayEvents = getSortedEvents(today);
        java.util.Collections.sort(todayEvents);
        for (int i = 0; i < todayEvents.size() && i < 1; i++) {
            QuizItem evt = todayEvents.get(i);
            if (isEventActive(evt, user)) {
                if (evt.getDistance() == 0) {
                    return true;
                }
            }
        }

        return false;


    }

    /**
     * Events with no matched date or more than 30 days away are inactive; otherwise the
     * achievement's stored flag decides, defaulting to true until claimHints stores false for type
     * code 3.
     */
    private static boolean isEventActive(
            QuizItem event,
            GamePrefs user
    ) {
        if(event.getMatchedDate() == null) return false;
        if(event.getDistance() > 30) return false;
        SpecialEventAchievement ach = new SpecialEventAchievement(event);
        return PrefsHelper.getBooleanOrDefault(user, ach, true);
    }

    /**
     * Event rows always use type code 3 and carry the event's achievement, so a claim marks that
     * event done and fadeOut moves to the next event.
     */
    private void showEvent(final QuizItem event, int[] layoutIds) {
        final View counterView = root.findViewById(layoutIds[QuizViewBinder.frameSlot]);
        counterView.setVisibility(View.VISIBLE);

        QuizViewBinder.bindDayImage(layoutIds, this.activity, event, root);
        QuizViewBinder.bindDayText(event, this.activity, root, layoutIds);

        LinearLayout untilLayout = root.findViewById(layoutIds[QuizViewBinder.dayUntilLayoutSlot]);
        // Distance 0 makes the event claimable today; any other distance counts down to its
        // matched date.
        if(event.getDistance() == 0) {
            AppUtils.logDebug(logTag, "CLAIM: " + event.getTitle());
            showClaimButton(untilLayout, layoutIds[QuizViewBinder.dayClaimButtonSlot], 3, new SpecialEventAchievement(event), counterView, event.getPoints(), layoutIds[QuizViewBinder.dayBonusTextSlot], layoutIds[QuizViewBinder.dayBonusPopupSlot]);
        } else {
            AppUtils.logDebug(logTag, "COUNTDOWN: " + event.getTitle());
            TextView untilText = root.findViewById(layoutIds[QuizViewBinder.dayUntilTextSlot]);
            startCountdown(event.getDistance(), untilText, untilLayout, event.getMatchedDate(), layoutIds[QuizViewBinder.dayClaimButtonSlot], 3, new SpecialEventAchievement(event), counterView, event.getPoints(), layoutIds[QuizViewBinder.dayBonusTextSlot], layoutIds[QuizViewBinder.dayBonusPopupSlot]);
        }


    }

    /**
     * Each asset is set and registered only when the ad supplies it, with text cut to 25, 90, 25
     * and 15 characters for headline, body, advertiser and call to action.
     */
    private void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        TextView headlineView = adView.findViewById(ViewIds.adHeadline);
        String headline = nativeAd.getHeadline();
        if(headline != null) {
            headlineView.setText(AppUtils.truncateWithEllipsis(headline, 25));
            headlineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.native_ad_headline));
            adView.setHeadlineView(headlineView);
        }

        ImageView iconView = adView.findViewById(ViewIds.adIcon);
        NativeAd.Image icon = nativeAd.getIcon();
        if(icon != null) {
            iconView.setImageDrawable(icon.getDrawable());
            adView.setIconView(iconView);
        }

        TextView bodyView = adView.findViewById(ViewIds.adBody);
        String body = nativeAd.getBody();
        if(body != null) {
            bodyView.setText(AppUtils.truncateWithEllipsis(body, 90));
            bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.native_ad_body));
            adView.setBodyView(bodyView);
        }

        TextView advertiserView = adView.findViewById(ViewIds.adAdvertiser);
        String advertiser = nativeAd.getAdvertiser();
        if(advertiser != null) {
            advertiserView.setText(AppUtils.truncateWithEllipsis(advertiser, 25));
            advertiserView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.native_ad_advertiser));
            adView.setAdvertiserView(advertiserView);
        }

        String callToAction = nativeAd.getCallToAction();
        if(callToAction != null) {
            String callToActionText = AppUtils.truncateWithEllipsis(callToAction, 15);
            Button callToActionView = adView.findViewById(ViewIds.adCallToAction);
            callToActionView.setText(callToActionText);
            callToActionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.native_ad_call_to_action));
            adView.setCallToActionView(callToActionView);
        }

        adView.setNativeAd(nativeAd);
    }


    /**
     * Construction only builds the dialog; it appears when this is called.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Adds hintPointValue to the stored total, records the claim in the pref matching typeCode,
     * and picks the row set fadeOut should redraw as a countdown, null for events and unknown
     * codes. It then plays the points animation, starts the fade and may arm the rate popup.
     */
    private void claimHints(
            final int hintPointValue,
            final int typeCode,
            final SpecialEventAchievement achievement,
            final View counterView,
            final Button button,
            int bonusTextId,
            int popupLayoutId
    ) {

        hintsClaimed = true;

        // With no stored total the base is 50, so a first claim worth 10 stores 60.
        int hintPoints = PrefsHelper.getIntOrDefault(userData, StatKey.HINT_POINTS, 50);
        PrefsHelper.putInt(
                userData,
                StatKey.HINT_POINTS,
                hintPoints + hintPointValue
        );

        final int[] idSetToUpdate;

        // Type codes map to rows here: 0 weekend, 1 Wednesday, 4 everyday, 5 shortly, 2 beginner,
        // 3 holiday event.
        if (typeCode == 0) {

            int weekendKey =  RateUsHintsController.lastFridayKey((Calendar) now.clone());
            PrefsHelper.putInt(userData, StatKey.LAST_WEEKEND_BONUS_DATE, weekendKey);
            idSetToUpdate = QuizViewBinder.weekendBonusIds;

        } else if(typeCode == 1) {

            int wednesdayKey = wednesdayDateKey((Calendar) now.clone());
            PrefsHelper.putInt(userData, StatKey.LAST_WEDNESDAY_BONUS_DATE, wednesdayKey);
            idSetToUpdate = QuizViewBinder.wednesdayBonusIds;

        } else if(typeCode == 4) {

            // Every day event
            int dateKey = dateKey(now);
            PrefsHelper.putInt(userData, StatKey.LAST_EVERYDAY_BONUS_DATE, dateKey);
            idSetToUpdate = QuizViewBinder.everydayBonusIds;

        } else if(typeCode == 5) {

            // 15 min event; the wait runs from the claim, not from the dialog's opening.
            now = Calendar.getInstance();
            long lastShortlyBonusTime = now.getTimeInMillis();
            PrefsHelper.putLong(
                    userData,
                    StatKey.LAST_SHORTLY_BONUS_TIME,
                    lastShortlyBonusTime
            );

            idSetToUpdate = QuizViewBinder.shortlyBonusIds;

        } else if(typeCode == 2) {

            // A beginner claim turns beginner hints off and starts the 15-minute wait, so the
            // faded beginner row is followed by the shortly row's countdown.
            PrefsHelper.putBoolean(userData, StatKey.BEGINNER_HINTS, false);
            now = Calendar.getInstance();
            long lastShortlyBonusTime = now.getTimeInMillis();
            PrefsHelper.putLong(
                    userData,
                    StatKey.LAST_SHORTLY_BONUS_TIME,
                    lastShortlyBonusTime
            );

            idSetToUpdate = QuizViewBinder.shortlyBonusIds;

        } else if(typeCode == 3) {
            // Storing false makes isEventActive skip this event from now on.
            PrefsHelper.putBoolean(userData, achievement, false);
            idSetToUpdate = null;
        } else {
            idSetToUpdate = null;
        }

        // Animate the claimed hint points
        (new HintBonusAnimation(bonusTextId, popupLayoutId, root, this.activity))
            .show(hintPointValue, button, root);

        fadeOut(counterView, idSetToUpdate, typeCode == 3);

        // Counted and captured at claim time, so the popup opened on a later cancel uses this
        // count.
        final int completedCompanies =
                GameProgress.getInstance().countCompletedCompanies();

        // Show the rate popup when the dialog gets cancelled
        if(
                needsRatePopupListener()
                && eventHandler.shouldShowRatePopup(completedCompanies)
        ) {
            // Installed once, as ratePopupArmed makes needsRatePopupListener false afterwards; a
            // cancel also dismisses, so the dismiss listener runs after this one.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    getEventHandler(HintsDialog.this).showRatePopupFromHints(completedCompanies);
                    resetHintsIconIfAllClaimed(
                            getActivity(HintsDialog.this),
                            getUserData(HintsDialog.this)
                    );

                    GameProgress.getInstance().refreshHintsText(getActivity(HintsDialog.this));

                }
            });
            ratePopupArmed = true;
        }
    }

    /**
     * These static accessors and the call* forwarders below give the anonymous listeners an
     * explicit HintsDialog reference through which to reach private members.
     */
    static Activity getActivity(HintsDialog hintsDialog) {
        return hintsDialog.activity;
    }

    static GamePrefs getUserData(HintsDialog hintsDialog) {
        return hintsDialog.userData;
    }

    static RateUsHintsController getEventHandler(HintsDialog hintsDialog) {
        return hintsDialog.eventHandler;
    }

    static void callShowClaimButton(
            HintsDialog hintsDialog,
            LinearLayout untilLayout,
            int claimButtonId,
            int typeCode,
            SpecialEventAchievement achievement,
            View counterView,
            int hintPoints,
            int bonusTextId,
            int popupLayoutId
    ) {
        hintsDialog.showClaimButton(untilLayout, claimButtonId, typeCode, achievement, counterView, hintPoints, bonusTextId, popupLayoutId);
    }

    static void callApplyHintAction(HintsDialog hintsDialog, int[] eventSlotsById, boolean showClaimButton) {
        hintsDialog.applyHintAction(eventSlotsById, showClaimButton);
    }

    static void callClaimHints(
            HintsDialog hintsDialog,
            int hintPointValue,
            int typeCode,
            SpecialEventAchievement achievement,
            View counterView,
            Button button,
            int bonusTextId,
            int popupLayoutId
    ) {
        hintsDialog.claimHints(hintPointValue, typeCode, achievement, counterView, button, bonusTextId, popupLayoutId);
    }

    static void callShowNextEvent(HintsDialog hintsDialog) {
        hintsDialog.showNextEvent();
    }

    /**
     * True after a claim until the rate-popup cancel listener has been installed.
     */
    private boolean needsRatePopupListener() {
        return hintsClaimed
                && !ratePopupArmed;
    }
}
