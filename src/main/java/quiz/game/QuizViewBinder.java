/*
 * Binds quiz and hint data into Android views. Each bind method takes an int array whose positions
 * are addressed by the named slot constants, and finds views under the given parent by the ids
 * stored there. The bonus arrays mix view ids with plain numbers, such as a weekday constant in
 * slot 2 and a hint count in slot 7. Day rows use the three layoutIds arrays. Per-item text and
 * images are looked up at run time by names built from the item title.
 */
package quiz.game;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import app.resources.BitmapCache;
import app.resources.SizeScaler;
import app.resources.ViewIds;

public abstract class QuizViewBinder {
    /**
     * Several slot names share an index; for example, dayTextSlot and claimButtonSlot are both 1.
     * Which meaning applies depends on whether the array is a bonus array or a day row.
     */
    private static int dayTextSlot = 1;
    public static int[] shortlyBonusIds;
    public static int[] beginnerBonusIds;
    public static int frameSlot;
    /**
     * Each day row holds nine view ids. The bind methods read index 1 as text, index 3 as image
     * and index 5 as the plus text.
     */
    private static int[] layoutIdsFirst = {ViewIds.firstDayFrame, ViewIds.firstDayText, ViewIds.firstDaySecond, ViewIds.firstDayImage, ViewIds.firstDayFourth, ViewIds.firstDayPlusText, ViewIds.firstDayTitle, ViewIds.firstDaySubtitle, ViewIds.firstDayIcon};
    private static int[] layoutIdsSecond = {ViewIds.secondDayFrame, ViewIds.secondDayText, ViewIds.secondDaySecond, ViewIds.secondDayImage, ViewIds.secondDayFourth, ViewIds.secondDayPlusText, ViewIds.secondDayTitle, ViewIds.secondDaySubtitle, ViewIds.secondDayIcon};
    private static int[] layoutIdsThird = {ViewIds.thirdDayFrame, ViewIds.thirdDayText, ViewIds.thirdDaySecond, ViewIds.thirdDayImage, ViewIds.thirdDayFourth, ViewIds.thirdDayPlusText, ViewIds.thirdDayTitle, ViewIds.thirdDaySubtitle, ViewIds.thirdDayIcon};
    public static int[] everydayBonusIds;
    public static int[] wednesdayBonusIds;
    public static int untilTextSlot = 0;
    public static int claimButtonSlot = 1;
    public static int weekdaySlot = 2;
    public static int dayUntilTextSlot = 2;
    public static int hintTextSlot = 3;
    private static int imageSlot = 3;
    public static int typeSlot = 4;
    public static int dayClaimButtonSlot = 4;
    public static int rowSlot = 5;
    public static int plusTextSlot = 5;
    public static int hintPlusSlot = 6;
    public static int dayUntilLayoutSlot = 6;
    public static int dayBonusTextSlot = 7;
    public static int untilLayoutSlot = 8;
    public static int hintCountSlot = 7;
    public static int dayBonusPopupSlot = 8;
    public static int bonusTextSlot = 9;
    public static int bonusPopupSlot = 10;
    /**
     * Each bonus array has 11 entries. All entries are view ids except slots 2, 4 and 7, which
     * carry numbers; bindHintView shows slot 7 as the hint count.
     */
    public static int[] weekendBonusIds = {ViewIds.hardHintStart, ViewIds.hardHintFirst, Calendar.FRIDAY, ViewIds.hardHintText, 0, ViewIds.hardHintFifth, ViewIds.hardHintPlus, 75, ViewIds.hardHintEighth, ViewIds.hardHintNinth, ViewIds.hardHintTenth};
    /**
     * Selects a day row by 0-based position: 0 is the first row, 2 the third.
     */
    public static int[][] dayIdsByRow = {layoutIdsFirst, layoutIdsSecond, layoutIdsThird};

    static {
        // Builds the remaining bonus arrays. Beginner and shortly share the easy view ids and
        // differ only in slots 4 and 7. Wednesday and everyday do the same with the medium ids.
        int[] easyIds = new int[11];
        easyIds[0] = ViewIds.easyHintStart;
        easyIds[1] = ViewIds.easyHintFirst;
        easyIds[2] = 0;
        easyIds[3] = ViewIds.easyHintText;
        easyIds[4] = 2;
        easyIds[5] = ViewIds.easyHintFifth;
        easyIds[6] = ViewIds.easyHintPlus;
        easyIds[7] = 30;
        easyIds[8] = ViewIds.easyHintEighth;
        easyIds[9] = ViewIds.easyHintNinth;
        easyIds[10] = ViewIds.easyHintTenth;
        beginnerBonusIds = easyIds;
        shortlyBonusIds = new int[]{ViewIds.easyHintStart, ViewIds.easyHintFirst, 0, ViewIds.easyHintText, 5, ViewIds.easyHintFifth, ViewIds.easyHintPlus, 10, ViewIds.easyHintEighth, ViewIds.easyHintNinth, ViewIds.easyHintTenth};
        int[] mediumIds = new int[11];
        mediumIds[0] = ViewIds.mediumHintStart;
        mediumIds[1] = ViewIds.mediumHintFirst;
        mediumIds[2] = Calendar.WEDNESDAY;
        mediumIds[3] = ViewIds.mediumHintText;
        mediumIds[4] = 1;
        mediumIds[5] = ViewIds.mediumHintFifth;
        mediumIds[6] = ViewIds.mediumHintPlus;
        mediumIds[7] = 50;
        mediumIds[8] = ViewIds.mediumHintEighth;
        mediumIds[9] = ViewIds.mediumHintNinth;
        mediumIds[10] = ViewIds.mediumHintTenth;
        wednesdayBonusIds = mediumIds;
        everydayBonusIds = new int[]{ViewIds.mediumHintStart, ViewIds.mediumHintFirst, 4, ViewIds.mediumHintText, 4, ViewIds.mediumHintFifth, ViewIds.mediumHintPlus, 30, ViewIds.mediumHintEighth, ViewIds.mediumHintNinth, ViewIds.mediumHintTenth};
    }

    private static String getSpecialDayText(QuizItem quizItem, Activity activity) {
        // Looks up the string resource named special_day_ plus the title in the app package.
        // getIdentifier returns 0 when no such resource exists, and that case becomes an empty
        // text instead of a failed getString.
        int identifier = activity.getResources().getIdentifier("special_day_" + quizItem.getTitle(), "string", "fensavio.quiz");
        if (identifier == 0) {
            return "";
        }
        return activity.getString(identifier);
    }

    /**
     * Applies the scaled hint text size and returns the main text view, so the caller can set its
     * text. The "+n" label is filled only when slot 6 holds a positive view id. For example, with
     * the weekend array it shows "+75".
     */
    public static TextView bindHintView(int[] ids, View view) {
        TextView textView = view.findViewById(ids[hintTextSlot]);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.giveHints_text));
        int plusViewId = ids[hintPlusSlot];
        if (plusViewId > 0) {
            TextView plusText = view.findViewById(plusViewId);
            plusText.setText("+" + ids[hintCountSlot]);
            plusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.giveHints_plusHintsText));
        }
        return textView;
    }

    /**
     * Decodes into the image view only when a drawable named day_ plus title plus _tiny exists.
     * The target size comes from the view's current layout params, so those must already be set.
     */
    public static void bindDayImage(int[] ids, Activity activity, QuizItem quizItem, View view) {
        int dayImageId = getDayImageId(quizItem, activity);
        if (dayImageId > 0) {
            ImageView imageView = view.findViewById(ids[imageSlot]);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            BitmapCache.setBackgroundFromSize(activity.getResources(), dayImageId, layoutParams.width, layoutParams.height, imageView);
        }
    }

    public static void bindDayText(QuizItem quizItem, Activity activity, View view, int[] ids) {
        TextView textView = view.findViewById(ids[dayTextSlot]);
        textView.setText(getSpecialDayText(quizItem, activity));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.giveHints_text));
        TextView plusText = view.findViewById(ids[plusTextSlot]);
        // Shows the item's points, e.g. "+125" for items built without an explicit point value.
        plusText.setText("+" + quizItem.getPoints());
        plusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.giveHints_plusHintsText));
    }

    private static int getDayImageId(QuizItem quizItem, Activity activity) {
        return activity.getResources().getIdentifier("day_" + quizItem.getTitle() + "_tiny", "drawable", "fensavio.quiz");
    }
}
