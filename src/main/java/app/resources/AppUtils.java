/*
 * Static helpers for an Android game. They cover locale checks and localized level labels, dialog
 * building over inflated layouts with scaled text sizes, the once-a-day hint bonus, adaptive
 * banner sizing, title and flag lookup for special negative-numbered levels, and app startup.
 * Dialogs are built in a chain: showAlertDialog calls createAlertDialog, which calls
 * createDialogWithDefaults and then createDialog; the daily bonus dialog goes through
 * createBonusDialog along the same chain. No state is kept here. Shared state lives in the
 * GameProgress and GdprConsentManager singletons and in the two preference stores the bonus logic
 * reads and writes.
 */
package app.resources;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import model.Level;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Declared abstract and made only of static members, so it cannot be instantiated and is used
 * purely through the class name.
 */
public abstract class AppUtils {
  
    /**
     * Two-letter language codes as returned by Locale.getLanguage. Indonesian is listed as "in"
     * because that is the code the platform reports, matching the check in isIndonesian.
     */
    public static final String[] languageCodes = new String[]{"en", "be", "bg", "cs", "da", "de", "es", "fr", "hu", "in", "it", "ja", "ko", "nb", "nl", "pl", "pt", "ro", "ru", "sk", "sv", "tr", "uk"};

    /**
     * Hint text size keys, kept in the order default, medium, small, very small.
     */
    public static final SizeScaler.TextSize[] hintTextSizes = new SizeScaler.TextSize[]{SizeScaler.TextSize.gameActivity_hintsText, SizeScaler.TextSize.gameActivity_hintsTextMedium, SizeScaler.TextSize.gameActivity_hintsTextSmall, SizeScaler.TextSize.gameActivity_hintsTextVerySmall};

  /**
   * Each isX check compares the language of the resources' configuration locale with one code, so
   * only the language part counts and the region is ignored. For example, a Brazilian Portuguese
   * setting still returns true from isPortuguese.
   */
  public static boolean isBelarusian(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("be");
  }

  public static boolean isBulgarian(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("bg");
  }

  public static boolean isCzech(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("cs");
  }

  public static boolean isDutch(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("nl");
  }

  public static boolean isEnglish(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("en");
  }

  public static boolean isIndonesian(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("in");
  }

  public static boolean isJapanese(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("ja");
  }

  public static boolean isKorean(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("ko");
  }

  public static boolean isPortuguese(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("pt");
  }

  public static boolean isRussian(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("ru");
  }

  public static boolean isSlovak(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("sk");
  }

  public static boolean isSpanish(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("es");
  }

  public static boolean isTurkish(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("tr");
  }

  public static boolean isUkrainian(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage().equals("uk");
  }

  public static void logDebug(String tag, String message) {
  }

  public static void logTiming(String message, long startTime) {
  }

  /**
   * Word order of the level label depends on language. Korean gives label, count, then a Korean
   * suffix. Turkish puts the count first, so count 5 becomes "5 " plus the label. Every other
   * language gives label, count, then the levelOf string. Separators are single spaces; the char
   * literals are appended as characters because a String is already on the left.
   */
  public static void setCountText(TextView countText, int count, Context context) {
    if (isKorean(context)) {
      countText.setText(context.getString(StringIds.levelLabel) + ' ' + count + ' ' + context.getString(StringIds.levelSuffixKo));
    } else if (isTurkish(context)) {
      countText.setText(count + " " + context.getString(StringIds.levelLabel));
    } else {
      countText.setText(context.getString(StringIds.levelLabel) + ' ' + count + ' ' + context.getString(StringIds.levelOf));
    }
  }

  /**
   * Returns the text unchanged when it fits; otherwise it keeps the first maxLength characters and
   * appends three dots, so the result can be three characters longer than maxLength. For example,
   * "abcdef" with 3 gives "abc...". A negative maxLength makes substring throw, and a null text
   * throws on length().
   */
  public static String truncateWithEllipsis(String text, int maxLength) {
    if (text.length() <= maxLength) {
      return text;
    }
    return text.substring(0, maxLength) + "...";
  }

  /**
   * Shortcut for a confirm dialog with no cancel action; cancelling only closes the dialog.
   */
  public static void showConfirm(String message, Context context, DialogInterface.OnClickListener okListener) {
    AppUtils.showConfirmDialog(message, context, okListener, null);
  }

  /**
   * Builds a platform AlertDialog with localized OK and Cancel buttons. Each button first cancels
   * the dialog and then calls its listener, if one was given, with the same dialog and button id.
   * Either listener may be null.
   */
  public static void showConfirmDialog(String message, Context context, final DialogInterface.OnClickListener okListener, final DialogInterface.OnClickListener noListener) {
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

    alertDialogBuilder.setMessage(message);

    alertDialogBuilder.setPositiveButton(context.getString(StringIds.okButton), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        if (okListener != null) {
          okListener.onClick(dialog, id);
        }
      }
    });

    alertDialogBuilder.setNegativeButton(context.getString(StringIds.cancelButton), new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        if (noListener != null) {
          noListener.onClick(dialog, id);
        }
      }
    });

    AlertDialog alertDialog = alertDialogBuilder.create();
    alertDialog.show();
  }

  /**
   * Grants the daily hint bonus at most once per calendar day. Dates are stored as yyyyMMdd
   * integers, so "earlier day" is a plain integer comparison. The last-played and last-bonus dates
   * live in PersistentPrefs, while hint points and rate-us state live in GamePrefs.
   */
  public static void showDailyBonusIfDue(Activity activity, GameProgress gameProgress, RateUsHintsController handler) {
    final PersistentPrefs store = new PersistentPrefs(activity);

    int currentDate = toDateKey(Calendar.getInstance());
    int lastPlayedDate = PrefsHelper.getIntOrDefault(store, StatKey.LAST_PLAYED_DATE, -1);

    // A value of -1 means no day has been recorded yet. A first-time player only gets a bonus when
    // at least 10 companies are already completed; otherwise the bonus waits for the next new day.
    // Because the last-played date is written below even then, that next day counts as newDay.
    boolean newDay = lastPlayedDate > 0 && lastPlayedDate < currentDate;
    boolean isFirstDay = lastPlayedDate == -1;

    if (newDay || (isFirstDay && gameProgress.countCompletedCompanies() >= 10)) {
      int lastBonusDate = PrefsHelper.getIntOrDefault(store, StatKey.LAST_DAILY_BONUS_DATE, -1);
      // Guards against a second bonus on the same day, for example when this is called from
      // several screens after the last-played date was already advanced.
      if (lastBonusDate < currentDate) {
        GamePrefs prefs = new GamePrefs(activity);
        // Resets the three rate-us popup keys to their unset values (-1 and null) each time a
        // bonus is granted.
        PrefsHelper.putInt(prefs, StatKey.SHOW_RATE_US_POPUP_COUNT, -1);
        PrefsHelper.putString(prefs, StatKey.SHOW_RATE_US_POPUP_EVENT_TYPE, null);
        PrefsHelper.putInt(prefs, StatKey.SHOW_RATE_US_POPUP_COUNT_FROM_EVENT, -1);

        int bonusHints = 30;
        // Unset hint points default to 50, so a player with no stored value ends at 50 + 30 = 80.
        int hintPoints = PrefsHelper.getIntOrDefault(prefs, StatKey.HINT_POINTS, 50);
        PrefsHelper.putInt(prefs, StatKey.HINT_POINTS, hintPoints + bonusHints);

        Dialog dialog = AppUtils.createDailyBonusDialog(
            activity.getResources().getString(StringIds.dailyBonusTitle),
            activity.getResources().getString(StringIds.dailyBonusMessage),
            bonusHints,
            activity
        );
        // The controller is attached before show so its cancel handling is in place when the
        // dialog appears. The hint points were already saved above, so the reward does not depend
        // on how the dialog is closed.
        handler.attachCancelHandler(dialog, BonusType.DAILY_BONUS, bonusHints, false);
        dialog.show();

        // Written after the points are stored. If anything above throws, the bonus date stays old
        // and the bonus can be granted again later.
        PrefsHelper.putInt(store, StatKey.LAST_DAILY_BONUS_DATE, currentDate);
      }
    }

    // Advances the last-played date whenever it is behind today, which includes the first-run
    // value of -1, whether or not a bonus was given.
    if (lastPlayedDate < currentDate) {
      PrefsHelper.putInt(store, StatKey.LAST_PLAYED_DATE, currentDate);
    }
  }

  /**
   * The caller supplies an empty layout that receives the inflated content. The title, message and
   * value views are then looked up inside that layout. A null message hides the message view
   * instead of showing empty text. A non-null message is parsed as HTML. The amount is shown with
   * a plus sign, so 30 becomes "+30".
   */
  public static Dialog createBonusDialog(int layoutId, String title, String message, int bonusAmount, final Activity activity, LinearLayout layout) {
    Dialog dialog = AppUtils.createDialogWithDefaults(null, activity, layoutId, null, layout);

    TextView titleView = layout.findViewById(ViewIds.alertTitle);
    TextView bonusView = layout.findViewById(ViewIds.valueText);
    titleView.setText(title);

    TextView messageView = layout.findViewById(ViewIds.alertMessage);
    if (message != null) {
      messageView.setText(fromHtmlCompat(message));
      messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_content));
    } else {
      messageView.setVisibility(View.GONE);
    }

    bonusView.setText("+" + bonusAmount);

    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_title));
    bonusView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.daily_bonus_value));
    return dialog;
  }

  /**
   * Same as createDialog but with the app's default dialog theme.
   */
  public static Dialog createDialogWithDefaults(String title, Context context, int layoutId, String acceptButtonText, ViewGroup layout) {
    return createDialog(title, context, layoutId, acceptButtonText, layout, StyleIds.dialogTheme);
  }

  /**
   * Creates a themed Dialog whose content is the given container after layoutId has been inflated
   * into it. The title feature is requested before setContentView, since the platform rejects
   * window feature requests once content has been added. The layout must contain an alertButton
   * view, whose click cancels the dialog; when a title is given it must also contain a dialogText
   * view.
   */
  public static Dialog createDialog(String title, Context context, int layoutId, String acceptButtonText, ViewGroup layout, int theme) {
    final Dialog dialog = new Dialog(context, theme);

    /* Nie wyświetlamy tytułu okna */
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the inflated views become children of the container. That is why
    // the lookups below search the container rather than a returned view.
    inflater.inflate(layoutId, layout, true);

    Button okButton = layout.findViewById(ViewIds.alertButton);
    okButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_button));
    // With a null text the button keeps the label defined in the layout.
    if (acceptButtonText != null) {
      okButton.setText(acceptButtonText);
    }
    okButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.cancel();
      }
    });

    if (title != null) {
      TextView dialogText = layout.findViewById(ViewIds.dialogText);
      dialogText.setText(title);
    }

    dialog.setContentView(layout);
    return dialog;
  }

  /**
   * Uses a fresh LinearLayout as the container for the standard alert layout with no button text
   * override. The message is parsed as HTML, so tags such as <b> are rendered rather than shown.
   */
  public static Dialog createAlertDialog(String title, String message, Context context) {
    LinearLayout layout = new LinearLayout(context);
    Dialog dialog = createDialogWithDefaults(null, context, LayoutIds.alertLayout, null, layout);
    TextView titleView = layout.findViewById(ViewIds.alertTitle);
    TextView messageView = layout.findViewById(ViewIds.alertMessage);
    titleView.setText(title);
    messageView.setText(fromHtmlCompat(message));
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_title));
    messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(SizeScaler.TextSize.alert_content));
    return dialog;
  }

  public static void showAlertDialog(String title, String message, Context context) {
    Dialog dialog = createAlertDialog(title, message, context);
    dialog.show();
  }

  /**
   * Only the value view gets new text; the label keeps its current text. Both views receive the
   * same scaled pixel size.
   */
  public static void setTwoTextsWithSize(int labelId, int valueId, String valueText, LinearLayout layout, SizeScaler.TextSize textSize) {
    final TextView labelView = layout.findViewById(labelId);
    final TextView valueView = layout.findViewById(valueId);
    valueView.setText(valueText);

    setTextSizeFromKey(labelView, textSize);
    setTextSizeFromKey(valueView, textSize);
  }

  /**
   * Sizes are applied in raw pixels because SizeScaler returns already-scaled pixel values.
   */
  private static void setTextSizeFromKey(TextView textView, SizeScaler.TextSize textSize) {
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeScaler.getScaledSize(textSize));
  }

  /**
   * Hides the views with the given ids by setting their visibility to GONE
   *
   * @param viewIds   array of view ids
   * @param dialogBox view containing the views to hide
   */
  public static void hideViews(int[] viewIds, View dialogBox) {
    // Each id must resolve inside dialogBox; otherwise findViewById returns null and setVisibility
    // throws.
    for (int id : viewIds) {
      View viewToHide = dialogBox.findViewById(id);
      viewToHide.setVisibility(View.GONE);
    }
  }

  /**
   * On API 24 (N) and later it uses the flagged overload with legacy mode. Older releases only
   * offer the one-argument form, which behaves like legacy mode.
   */
  public static Spanned fromHtmlCompat(String source) {
    int version = Build.VERSION.SDK_INT;
    logDebug("spanned", "version: " + version);
    if (version >= Build.VERSION_CODES.N) {
      return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(source);
    }
  }

  /**
   * Places the banner in the activity's adContainer view, which therefore must exist and be a
   * LinearLayout.
   */
  public static AdView createBannerAd(Activity activity, PersistentPrefs prefs, String adUnitId) {
    return createBannerInto(activity, prefs, adUnitId, activity.findViewById(ViewIds.adContainer));
  }

  /**
   * Adds a new AdView to the container and sizes it as an anchored adaptive portrait banner for
   * the screen width in dp from GameProgress. No ad request is made here; only the unit id and
   * size are set. The container's height is set to the banner height converted to pixels, so its
   * layout params must be LinearLayout.LayoutParams, which means its parent must be a LinearLayout
   * or the cast throws.
   */
  public static AdView createBannerInto(Activity activity, PersistentPrefs prefs, String adUnitId, LinearLayout layout) {
    AdView adView = new AdView(activity);
    adView.setAdUnitId(adUnitId);
    layout.addView(adView);

    GameProgress gameProgress = GameProgress.getInstance();

    AdSize adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(activity, gameProgress.getDpWidth());
    int height = gameProgress.dpToPx(adSize.getHeight());
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
    // Changes the container's existing params object in place rather than assigning a new one.
    layoutParams.height = height;

    adView.setAdSize(adSize);

    return adView;
  }

  /**
   * Returns the title of a special (negative-numbered) level.
   */
  public static String getLevelTitle(Context context, int levelNumber) {
    // Sequel levels reuse a base name plus a number suffix; for example -45 gives the levelName44
    // text followed by " 2". Levels -57 through -60 join the levelName44 text and another base
    // name with a space. Any number not listed throws IllegalStateException, so a new special
    // level needs a branch here.
    if (levelNumber == -50) {
      return context.getResources().getString(StringIds.levelName50);
    } else if (levelNumber == -51) {
      return context.getResources().getString(StringIds.levelName50) + " 2";
    } else if (levelNumber == -44) {
      return context.getResources().getString(StringIds.levelName44);
    } else if (levelNumber == -45) {
      return context.getResources().getString(StringIds.levelName44) + " 2";
    } else if (levelNumber == -52) {
      return context.getResources().getString(StringIds.levelName44) + " 3";
    } else if (levelNumber == -53) {
      return context.getResources().getString(StringIds.levelName44) + " 4";
    } else if (levelNumber == -54) {
      return context.getResources().getString(StringIds.levelName44) + " 5";
    } else if (levelNumber == -55) {
      return context.getResources().getString(StringIds.levelName44) + " 6";
    } else if (levelNumber == -56) {
      return context.getResources().getString(StringIds.levelName44) + " 7";
    } else if (levelNumber == -9) {
      return context.getResources().getString(StringIds.levelName9);
    } else if (levelNumber == -7) {
      return context.getResources().getString(StringIds.levelName7);
    } else if (levelNumber == -40) {
      return context.getResources().getString(StringIds.levelName7) + " 2";
    } else if (levelNumber == -4) {
      return context.getResources().getString(StringIds.levelName4);
    } else if (levelNumber == -14) {
      return context.getResources().getString(StringIds.levelName4) + " 2";
    } else if (levelNumber == -34) {
      return context.getResources().getString(StringIds.levelName4) + " 3";
    } else if (levelNumber == -42) {
      return context.getResources().getString(StringIds.levelName4) + " 4";
    } else if (levelNumber == -60) {
      return context.getResources().getString(StringIds.levelName44) + " " + context.getResources().getString(StringIds.levelName4);
    } else if (levelNumber == -3) {
      return context.getResources().getString(StringIds.levelName3);
    } else if (levelNumber == -10) {
      return context.getResources().getString(StringIds.levelName3) + " 2";
    } else if (levelNumber == -31) {
      return context.getResources().getString(StringIds.levelName3) + " 3";
    } else if (levelNumber == -43) {
      return context.getResources().getString(StringIds.levelName3) + " 4";
    } else if (levelNumber == -59) {
      return context.getResources().getString(StringIds.levelName44) + " " + context.getResources().getString(StringIds.levelName3);
    } else if (levelNumber == -6) {
      return context.getResources().getString(StringIds.levelName6);
    } else if (levelNumber == -8) {
      return context.getResources().getString(StringIds.levelName8);
    } else if (levelNumber == -12) {
      return context.getResources().getString(StringIds.levelName8) + " 2";
    } else if (levelNumber == -5) {
      return context.getResources().getString(StringIds.levelName5);
    } else if (levelNumber == -39) {
      return context.getResources().getString(StringIds.levelName5) + " 2";
    } else if (levelNumber == -2) {
      return context.getResources().getString(StringIds.levelName2);
    } else if (levelNumber == -25) {
      return context.getResources().getString(StringIds.levelName2) + " 2";
    } else if (levelNumber == -38) {
      return context.getResources().getString(StringIds.levelName2) + " 3";
    } else if (levelNumber == -58) {
      return context.getResources().getString(StringIds.levelName44) + " " + context.getResources().getString(StringIds.levelName2);
    } else if (levelNumber == -1) {
      return context.getResources().getString(StringIds.levelName1);
    } else if (levelNumber == -11) {
      return context.getResources().getString(StringIds.levelName1) + " 2";
    } else if (levelNumber == -30) {
      return context.getResources().getString(StringIds.levelName1) + " 3";
    } else if (levelNumber == -37) {
      return context.getResources().getString(StringIds.levelName1) + " 4";
    } else if (levelNumber == -41) {
      return context.getResources().getString(StringIds.levelName1) + " 5";
    } else if (levelNumber == -48) {
      return context.getResources().getString(StringIds.levelName1) + " 6";
    } else if (levelNumber == -49) {
      return context.getResources().getString(StringIds.levelName1) + " 7";
    } else if (levelNumber == -57) {
      return context.getResources().getString(StringIds.levelName44) + " " + context.getResources().getString(StringIds.levelName1);
    } else if (levelNumber == -13) {
      return context.getResources().getString(StringIds.levelName13);
    } else if (levelNumber == -47) {
      return context.getResources().getString(StringIds.levelName13) + " 2";
    } else if (levelNumber == -15) {
      return context.getResources().getString(StringIds.levelName15);
    } else if (levelNumber == -16) {
      return context.getResources().getString(StringIds.levelName16);
    } else if (levelNumber == -17) {
      return context.getResources().getString(StringIds.levelName17);
    } else if (levelNumber == -18) {
      return context.getResources().getString(StringIds.levelName18);
    } else if (levelNumber == -19) {
      return context.getResources().getString(StringIds.levelName19);
    } else if (levelNumber == -20) {
      return context.getResources().getString(StringIds.levelName20);
    } else if (levelNumber == -21) {
      return context.getResources().getString(StringIds.levelName21);
    } else if (levelNumber == -24) {
      return context.getResources().getString(StringIds.levelName24);
    } else if (levelNumber == -22) {
      return context.getResources().getString(StringIds.levelName22);
    } else if (levelNumber == -23) {
      return context.getResources().getString(StringIds.levelName23);
    } else if (levelNumber == -26) {
      return context.getResources().getString(StringIds.levelName26);
    } else if (levelNumber == -28) {
      return context.getResources().getString(StringIds.levelName28);
    } else if (levelNumber == -27) {
      return context.getResources().getString(StringIds.levelName27);
    } else if (levelNumber == -29) {
      return context.getResources().getString(StringIds.levelName29);
    } else if (levelNumber == -32) {
      return context.getResources().getString(StringIds.levelName32);
    } else if (levelNumber == -33) {
      return context.getResources().getString(StringIds.levelName33);
    } else if (levelNumber == -35) {
      return context.getResources().getString(StringIds.levelName35);
    } else if (levelNumber == -36) {
      return context.getResources().getString(StringIds.levelName36);
    } else if (levelNumber == -46) {
      return context.getResources().getString(StringIds.levelName46);
    } else {
      throw new IllegalStateException("Unrecognized special level number");
    }
  }

  /**
   * Returns the raw language code from the same configuration locale that the isX checks use.
   */
  public static String getLanguageCode(Context context) {
    return context.getResources().getConfiguration().locale.getLanguage();
  }

  /**
   * Uses the same grouping as getLevelTitle: a base level and its numbered sequels share one flag,
   * while -57 to -60 each have their own. Unknown numbers throw IllegalArgumentException, so this
   * list and the title list must stay in step.
   */
  public static int getLevelFlagResource(int levelNumber) {
    if (levelNumber == -50 || levelNumber == -51) {
        return ResourceIds.flagLevel50;
    } else if (levelNumber == -44 ||
        levelNumber == -45 ||
        levelNumber == -52 ||
        levelNumber == -53 ||
        levelNumber == -54 ||
        levelNumber == -55 ||
        levelNumber == -56) {
        return ResourceIds.flagLevel44;
    } else if (levelNumber == -9) {
      return ResourceIds.flagLevel9;
    } else if (levelNumber == -7 || levelNumber == -40) {
      return ResourceIds.flagLevel7;
    } else if (levelNumber == -4 ||
        levelNumber == -14 ||
        levelNumber == -34 ||
        levelNumber == -42) {
      return ResourceIds.flagLevel4;
    } else if (levelNumber == -60) {
      return ResourceIds.flagLevel60;
    } else if (levelNumber == -3 ||
        levelNumber == -10 ||
        levelNumber == -31 ||
        levelNumber == -43) {
      return ResourceIds.flagLevel3;
    } else if (levelNumber == -59) {
      return ResourceIds.flagLevel59;
    } else if (levelNumber == -6) {
      return ResourceIds.flagLevel6;
    } else if (levelNumber == -8 || levelNumber == -12) {
      return ResourceIds.flagLevel8;
    } else if (levelNumber == -5 || levelNumber == -39) {
      return ResourceIds.flagLevel5;
    } else if (levelNumber == -2 ||
        levelNumber == -25 ||
        levelNumber == -38) {
      return ResourceIds.flagLevel2;
    } else if (levelNumber == -58) {
      return ResourceIds.flagLevel58;
    } else if (levelNumber == -1 ||
        levelNumber == -11 ||
        levelNumber == -30 ||
        levelNumber == -37 ||
        levelNumber == -41 ||
        levelNumber == -48 ||
        levelNumber == -49) {
      return ResourceIds.flagLevel1;
    } else if (levelNumber == -57) {
      return ResourceIds.flagLevel57;
    } else if (levelNumber == -13 ||
        levelNumber == -47) {
      return ResourceIds.flagLevel13;
    } else if (levelNumber == -15) {
        return ResourceIds.flagLevel15;
    } else if (levelNumber == -16) {
        return ResourceIds.flagLevel16;
    } else if (levelNumber == -17) {
        return ResourceIds.flagLevel17;
    } else if (levelNumber == -18) {
        return ResourceIds.flagLevel18;
    } else if (levelNumber == -19) {
        return ResourceIds.flagLevel19;
    } else if (levelNumber == -20) {
        return ResourceIds.flagLevel20;
    } else if (levelNumber == -21) {
        return ResourceIds.flagLevel21;
    } else if (levelNumber == -24) {
        return ResourceIds.flagLevel24;
    } else if (levelNumber == -22) {
        return ResourceIds.flagLevel22;
    } else if (levelNumber == -23) {
        return ResourceIds.flagLevel23;
    } else if (levelNumber == -26) {
        return ResourceIds.flagLevel26;
    } else if (levelNumber == -28) {
        return ResourceIds.flagLevel28;
    } else if (levelNumber == -29) {
        return ResourceIds.flagLevel29;
    } else if (levelNumber == -27) {
        return ResourceIds.flagLevel27;
    } else if (levelNumber == -32) {
      return ResourceIds.flagLevel32;
    } else if (levelNumber == -33) {
      return ResourceIds.flagLevel33;
    } else if (levelNumber == -35) {
        return ResourceIds.flagLevel35;
    } else if (levelNumber == -36) {
        return ResourceIds.flagLevel36;
    } else if (levelNumber == -46) {
        return ResourceIds.flagLevel46;
    } else {
        throw new IllegalArgumentException("No flag for such a level number");
    }
  }

  /**
   * Reads the "level" intent extra, defaulting to level 1 when it is absent, and resolves it
   * through the GameProgress singleton.
   */
  public static Level getCurrentLevel(Activity context) {
    int levelNumber = context.getIntent().getIntExtra("level", 1);
    return GameProgress.getInstance().getLevel(levelNumber);
  }

  /**
   * Only for Spanish-language users is the country taken from the SIM or mobile network. For all
   * others, and when that lookup yields nothing, the locale's region is used. That region can be
   * an empty string when the locale has none.
   */
  public static String getCountryCode(Context context) {
      Locale locale = context.getResources().getConfiguration().locale;

      String userCountry = null;

      if (AppUtils.isSpanish(context)) {
          userCountry = detectUserCountry(context);
      }

      if (userCountry == null) {
          userCountry = locale.getCountry();
      }

      return userCountry;
  }

  /**
   * Reads the "company" intent extra, defaulting to 0 when it is absent.
   */
  public static int getCompanyId(Activity context) {
    return context.getIntent().getIntExtra("company", 0);
  }

  /**
   * Alternate flag set, grouped the same way as getLevelFlagResource. Each number appears in only
   * one branch, so the branch order does not change the result. Unknown numbers throw
   * IllegalArgumentException.
   */
  public static int getFlagForLevel(Level level) {
    if (level.getNumber() == -50 || level.getNumber() == -51) {
      return ResourceIds.flagLevel50Alt;
    } else if (level.getNumber() == -44 ||
        level.getNumber() == -45 ||
        level.getNumber() == -52 ||
        level.getNumber() == -53 ||
        level.getNumber() == -54 ||
        level.getNumber() == -55 ||
        level.getNumber() == -56) {
      return ResourceIds.flagLevel44Alt;
    } else if (level.getNumber() == -57) {
      return ResourceIds.flagLevel57Alt;
    } else if (level.getNumber() == -60) {
      return ResourceIds.flagLevel60Alt;
    } else if (level.getNumber() == -59) {
      return ResourceIds.flagLevel59Alt;
    } else if (level.getNumber() == -58) {
      return ResourceIds.flagLevel58Alt;
    } else if (level.getNumber() == -9) {
      return ResourceIds.flagLevel9Alt;
    } else if (level.getNumber() == -7 || level.getNumber() == -40) {
      return ResourceIds.flagLevel7Alt;
    } else if (level.getNumber() == -4 ||
        level.getNumber() == -14 ||
        level.getNumber() == -34 ||
        level.getNumber() == -42) {
      return ResourceIds.flagLevel4Alt;
    } else if (level.getNumber() == -3 ||
        level.getNumber() == -10 ||
        level.getNumber() == -31 ||
        level.getNumber() == -43) {
      return ResourceIds.flagLevel3Alt;
    } else if (level.getNumber() == -6) {
      return ResourceIds.flagLevel6Alt;
    } else if (level.getNumber() == -8 || level.getNumber() == -12) {
      return ResourceIds.flagLevel8Alt;
    } else if (level.getNumber() == -5 || level.getNumber() == -39) {
      return ResourceIds.flagLevel5Alt;
    } else if (level.getNumber() == -2 ||
        level.getNumber() == -25 ||
        level.getNumber() == -38) {
      return ResourceIds.flagLevel2Alt;
    } else if (level.getNumber() == -1 ||
        level.getNumber() == -11 ||
        level.getNumber() == -30 ||
        level.getNumber() == -37 ||
        level.getNumber() == -41 ||
        level.getNumber() == -48 ||
        level.getNumber() == -49) {
      return ResourceIds.flagLevel1Alt;
    } else if (level.getNumber() == -13 ||
        level.getNumber() == -47) {
      return ResourceIds.flagLevel13Alt;
    } else if (level.getNumber() == -15) {
      return ResourceIds.flagLevel15Alt;
    } else if (level.getNumber() == -16) {
      return ResourceIds.flagLevel16Alt;
    } else if (level.getNumber() == -17) {
      return ResourceIds.flagLevel17Alt;
    } else if (level.getNumber() == -18) {
      return ResourceIds.flagLevel18Alt;
    } else if (level.getNumber() == -19) {
      return ResourceIds.flagLevel19Alt;
    } else if (level.getNumber() == -20) {
      return ResourceIds.flagLevel20Alt;
    } else if (level.getNumber() == -21) {
      return ResourceIds.flagLevel21Alt;
    } else if (level.getNumber() == -24) {
      return ResourceIds.flagLevel24Alt;
    } else if (level.getNumber() == -22) {
      return ResourceIds.flagLevel22Alt;
    } else if (level.getNumber() == -23) {
      return ResourceIds.flagLevel23Alt;
    } else if (level.getNumber() == -26) {
      return ResourceIds.flagLevel26Alt;
    } else if (level.getNumber() == -28) {
      return ResourceIds.flagLevel28Alt;
    } else if (level.getNumber() == -29) {
      return ResourceIds.flagLevel29Alt;
    } else if (level.getNumber() == -27) {
      return ResourceIds.flagLevel27Alt;
    } else if (level.getNumber() == -32) {
      return ResourceIds.flagLevel32Alt;
    } else if (level.getNumber() == -33) {
      return ResourceIds.flagLevel33Alt;
    } else if (level.getNumber() == -35) {
      return ResourceIds.flagLevel35Alt;
    } else if (level.getNumber() == -36) {
      return ResourceIds.flagLevel36Alt;
    } else if (level.getNumber() == -46) {
      return ResourceIds.flagLevel46Alt;
    } else {
      throw new IllegalArgumentException("No flag for such a level number");
    }
  }

  /**
   * Builds, but does not show, the daily bonus dialog in a new LinearLayout container.
   */
  public static Dialog createDailyBonusDialog(String title, String message, int bonusAmount, Activity context) {
    LinearLayout layout = new LinearLayout(context);
    return createBonusDialog(LayoutIds.dailyBonusLayout, title, message, bonusAmount, context, layout);
  }

  // Encodes the date as a yyyyMMdd number
  private static int toDateKey(Calendar calendar) {
    // Calendar months start at 0, hence the +1.
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH) + 1;
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    // month * 100 + day is at most 1231, which is below 10000, so the year dominates and later
    // days always give larger numbers.
    return year * 10000 + month * 100 + day;
  }

  /**
   * Tries the SIM country first, then the network country, and accepts only two-letter ISO codes,
   * uppercased. Locale.US keeps the uppercasing independent of the device language. Returns null
   * when neither source gives a usable code or when any exception is raised, such as a missing
   * telephony service.
   */
  private static String detectUserCountry(Context context) {
    long startTime = SystemClock.elapsedRealtime();

    try {
      final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      final String simCountry = tm.getSimCountryIso();
      if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
        return simCountry.toUpperCase(Locale.US);
      }
      // The network country is only consulted when the phone type is not CDMA.
      if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
        final String networkCountry = tm.getNetworkCountryIso();
        if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
          return networkCountry.toUpperCase(Locale.US);
        }
      }
    } catch (Exception e) {
      AppUtils.logDebug("USER_COUNTRY", "User country failed on exception " + e.getMessage());
    }

    AppUtils.logTiming("get user country", startTime);
    return null;
  }

  /**
   * The progress setup and the ads and consent SDK starts only run when initialize reports true.
   * Otherwise the singleton is returned without further work. The method returns before the ads
   * SDK finishes starting.
   */
  public static GameProgress initializeApp(Activity activity) {
    // Returns the singleton in both branches, so callers always get the same instance whether or
    // not setup ran.
    GameProgress gameProgress = GameProgress.getInstance();

    if (gameProgress.initialize(activity)) {
      // Order matters: levels are built first, then companies are refreshed, and then level
      // unlocks are recomputed from that state.
      gameProgress.buildLevels(activity);
      gameProgress.refreshCompanies(activity);
      gameProgress.refreshLevelUnlocks();

// Initialize the Mobile Ads SDK.
      MobileAds.initialize(activity, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {
          Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
          for (String adapterClass : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterClass);
            Log.d("MyApp", String.format(
                    "Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, status.getDescription(), status.getLatency()));
          }
          GdprConsentManager.getInstance().setAdmobReady(true);
        }
      });

      // Start the consent SDK; ads wait for its ready callback.
      Didomi didomi = Didomi.getInstance();
      // The consent manager is registered as the event listener, and the ready callback is
      // attached before initialize is called, so no event or ready signal is missed.
      didomi.addEventListener(GdprConsentManager.getInstance());
      didomi.onReady(new DidomiCallable() {
        @Override
        public void call() {
          // Together with the AdMob flag set above, this gives GdprConsentManager the two
          // readiness signals it receives from startup.
          GdprConsentManager.getInstance().setDidomiReady(true);
        }
      });
      didomi.initialize(activity.getApplication(), new DidomiInitializeParameters("YOUR_DIDOMI_API_KEY"));
    }

    return gameProgress;
  }

  /**
   * The id must exist under the parent; visibility takes View.VISIBLE, View.INVISIBLE or
   * View.GONE.
   */
  public static void setViewVisibility(View parent, int viewId, int visibility) {
    parent.findViewById(viewId).setVisibility(visibility);
  }

    /**
     * Returns false when there is no active network. A connection that is still being set up
     * counts as connected.
     */
    public static boolean isNetworkConnected(Activity activity) {
        ConnectivityManager cm =
                (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

}
