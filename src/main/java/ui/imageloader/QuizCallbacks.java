/*
 * Declares the interface a game page uses to report progress and to ask its host for ads, popups
 * and layout work.
 */
package ui.imageloader;

import android.app.Dialog;
import android.widget.LinearLayout;

import app.resources.AchievementType;
import model.Company;
import model.Level;

/**
 * Calls from a game page to the screen hosting it; only isHostFinishing and isInterstitialLoaded
 * return a value.
 */
public interface QuizCallbacks {
    boolean isHostFinishing();

    /**
     * Reports a solved company with its level. The extra values give the solved count, wrong
     * guesses, the two perfect-run counters and whether level 25 was unlocked.
     */
    void onCompanySolved(Level level, Company company, int solvedCount, int wrongGuesses, boolean level25Unlocked, int perfectStreak, int perfectCount);

    void loadInterstitial();

    void refreshHintsText();

    void adjustLayoutWidth(LinearLayout layout);

    boolean isInterstitialLoaded();

    void showNextCompany(Company company);

    void showPoorMansBonus(int completedCount);

    void showInterstitial();

    void showFirstCheckpointBonus(int completedCount);

    void maybeShowRatePopup(int completedCount);

    void onMarkClicked(Company company);

    /**
     * Passes the dialog together with the layout that receives the rewarded-video control.
     */
    void bindRewardedVideo(LinearLayout layout, Dialog dialog);

    void trackHintUse(AchievementType achievementType, int timesUsed);

    void onWrongGuessCount(int wrongGuesses);
}
