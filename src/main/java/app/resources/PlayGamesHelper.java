package app.resources;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Wraps a GoogleApiClient for Play Games sign-in, achievements and leaderboards. The host activity
 * must implement the client's connection callback and failure listener interfaces and pass its
 * lifecycle and client events to onStart, onActivityResult, onConnected, onConnectionFailed and
 * onConnectionSuspended. Sign-in state lives in three in-memory flags plus a persisted "canceled
 * or signed out" flag, which stops onStart from connecting until signIn clears it. Achievement
 * progress is stored locally, both offline and after a successful send, and syncAchievements
 * replays it to the service on every connection.
 */
public class PlayGamesHelper {
    private GoogleApiClient apiClient;
    private Activity activity;
    /**
     * Request code for the resolution activity; onActivityResult handles only results carrying it.
     */
    private static int signInRequestCode = 9001;
    /**
     * Set while a resolution activity is outstanding, so onConnectionFailed does not start a
     * second one.
     */
    private boolean signInInProgress = false;
    /**
     * Allows one automatic resolution attempt; onConnectionFailed clears it on first use.
     */
    private boolean autoSignIn = true;
    /**
     * Set by signIn so that the next connection failure shows an error dialog.
     */
    private boolean userSignInRequested = false;
    private PersistentPrefs signInPrefs;
    private SharedPreferencesStore achievementPrefs;

    public PlayGamesHelper(Activity activity) {
        // The casts throw ClassCastException unless the activity implements both listener
        // interfaces.
        this.apiClient = new GoogleApiClient.Builder(activity).addConnectionCallbacks((GoogleApiClient.ConnectionCallbacks) activity).addOnConnectionFailedListener((GoogleApiClient.OnConnectionFailedListener) activity).addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
        this.activity = activity;
        this.signInPrefs = new PersistentPrefs(activity);
        this.achievementPrefs = new SharedPreferencesStore(activity);
    }

    /**
     * Pushes progress kept locally while offline. Incremental achievements send their stored step
     * count, skipping 0. The others are sent only if stored as true.
     */
    private void syncAchievements() {
        for (AchievementType achievement : AchievementType.values()) {
            if (achievement.isIncremental()) {
                int steps = PrefsHelper.getIntOrDefault(this.achievementPrefs, achievement, 0);
                if (steps > 0) {
                    Games.Achievements.setSteps(this.apiClient, achievement.getCode(), steps);
                }
            } else if (PrefsHelper.getBoolean(this.achievementPrefs, achievement)) {
                Games.Achievements.unlock(this.apiClient, achievement.getCode());
            }
        }
    }

    /**
     * Returns true only when a resolution activity was launched; its result arrives through
     * onActivityResult with requestCode. If launching fails, it reconnects and returns false. With
     * no resolution, it marks GameProgress busy, which onStart checks before connecting
     * automatically, and shows a dialog only when asked.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, boolean showDialog) {
        if (result.hasResolution()) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                client.connect();
                return false;
            }
        }
        GameProgress.getInstance().setBusy(true);
        if (showDialog) {
            AppUtils.showAlertDialog(activity.getString(StringIds.errorTitle), getErrorMessage(activity, result.getErrorCode()), activity);
        }
        return false;
    }

    /**
     * Codes 1, 10002 and 10006 get specific texts; any other code gets the generic message with
     * the code appended, for example 4 gives "<signInFailed> (4)".
     */
    private static String getErrorMessage(Context ctx, int errorCode) {
        switch (errorCode) {
            case 1:
                return ctx.getString(StringIds.signInUnavailable);
            case 10002:
                return formatErrorWithCode(StringIds.signInFailedDetail, ctx, errorCode);
            case 10006:
                return formatErrorWithCode(StringIds.signInFailedDetail, ctx, errorCode);
            default:
                return ctx.getString(StringIds.signInFailed) + " (" + errorCode + ")";
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == signInRequestCode) {
            // The pending resolution has ended whatever its outcome, so later failures can be
            // handled again.
            this.signInInProgress = false;
            // Cancelling sets the flag, which stops onStart from connecting automatically.
            if (resultCode == Activity.RESULT_OK) {
                this.apiClient.connect();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                PrefsHelper.putBoolean(this.signInPrefs, StatKey.GPS_SIGN_IN_CANCELED_OR_SIGNED_OUT, true);
            } else {
                PrefsHelper.putBoolean(this.signInPrefs, StatKey.GPS_SIGN_IN_CANCELED_OR_SIGNED_OUT, true);
                // The activity's result code is passed to getErrorMessage as the error code.
                AppUtils.showAlertDialog(this.activity.getString(StringIds.errorTitle), getErrorMessage(this.activity, resultCode), this.activity);
            }
        }
    }

    public void onConnected(Bundle connectionHint) {
        syncAchievements();
    }

    public void onConnectionFailed(ConnectionResult result) {
        // Ignores failures while a resolution is already on screen.
        if (!this.signInInProgress) {
            boolean showErrorDialog = this.userSignInRequested;
            // Acts only on a user request or the unused automatic attempt; clearing both flags
            // keeps later failures silent until signIn is called again.
            if (showErrorDialog || this.autoSignIn) {
                this.autoSignIn = false;
                this.userSignInRequested = false;
                this.signInInProgress = true;
                if (!resolveConnectionFailure(this.activity, this.apiClient, result, signInRequestCode, showErrorDialog)) {
                    // No resolution activity was launched, so the flag is cleared at once.
                    this.signInInProgress = false;
                }
            }
        }
    }

    public void onConnectionSuspended(int cause) {
        this.apiClient.connect();
    }

    public void onStart() {
        // Connects unless GameProgress is busy or the persisted flag says the user canceled or
        // signed out; a missing flag counts as false.
        if (!(GameProgress.getInstance().isBusy() || PrefsHelper.getBooleanOrDefault(this.signInPrefs, StatKey.GPS_SIGN_IN_CANCELED_OR_SIGNED_OUT, false))) {
            this.apiClient.connect();
        }
    }

    public void setAchievementSteps(AchievementType achievement, int steps) {
        // Only a higher count is sent and stored, so progress never goes backward: with 3 stored,
        // steps 5 is saved, steps 2 is ignored. If connected and the send throws, it returns
        // without storing, so the same count is tried again later.
        if (PrefsHelper.getIntOrDefault(this.achievementPrefs, achievement, 0) < steps) {
            if (this.apiClient.isConnected()) {
                try {
                    Games.Achievements.setSteps(this.apiClient, achievement.getCode(), steps);
                } catch (Exception e) {
                    return;
                }
            }
            PrefsHelper.putInt(this.achievementPrefs, achievement, steps);
        }
    }

    /**
     * When disconnected, nothing is sent and the score is not kept, unlike achievement progress;
     * send exceptions are swallowed.
     */
    public void submitFirstScore(int score) {
        if (this.apiClient.isConnected()) {
            try {
                Games.Leaderboards.submitScore(this.apiClient, "LEADERBOARD_ID_PLACEHOLDER_1", score);
            } catch (Exception e) {
            }
        }
    }

    public void submitSecondScore(int score) {
        if (this.apiClient.isConnected()) {
            try {
                Games.Leaderboards.submitScore(this.apiClient, "LEADERBOARD_ID_PLACEHOLDER_2", score);
            } catch (Exception e) {
            }
        }
    }

    public void signIn() {
        // Clears the persisted flag so onStart connects again later, and marks the request as the
        // user's so a failure shows a dialog.
        PrefsHelper.putBoolean(this.signInPrefs, StatKey.GPS_SIGN_IN_CANCELED_OR_SIGNED_OUT, false);
        this.userSignInRequested = true;
        this.apiClient.connect();
    }

    /**
     * When connected, signs out and disconnects; when not, only the flag and buttons change. A
     * sign-out error shows a dialog and leaves both the flag and the buttons unchanged.
     */
    public void toggleSignInButtons(Button btnSignOut, SignInButton btnSignIn) {
        if (this.apiClient.isConnected()) {
            try {
                Games.signOut(this.apiClient);
                this.apiClient.disconnect();
                this.userSignInRequested = false;
                this.autoSignIn = false;
            } catch (Exception e) {
                AppUtils.showAlertDialog(this.activity.getString(StringIds.errorTitle), this.activity.getString(StringIds.signOutFailed), this.activity);
                return;
            }
        }
        // Set whether or not a connection existed.
        PrefsHelper.putBoolean(this.signInPrefs, StatKey.GPS_SIGN_IN_CANCELED_OR_SIGNED_OUT, true);
        btnSignOut.setVisibility(View.GONE);
        btnSignIn.setVisibility(View.VISIBLE);
    }

    public void unlockAchievement(AchievementType achievement, int step) {
        // A target of 0 or less unlocks on any call; otherwise the step must reach it. With target
        // 10, step 9 does nothing and step 10 unlocks. A stored true skips the call.
        if (achievement.getTarget() <= 0 || step >= achievement.getTarget()) {
            if (!PrefsHelper.getBooleanOrDefault(this.achievementPrefs, achievement, false)) {
                if (this.apiClient.isConnected()) {
                    try {
                        Games.Achievements.unlock(this.apiClient, achievement.getCode());
                    } catch (Exception e) {
                        return;
                    }
                }
                PrefsHelper.putBoolean(this.achievementPrefs, achievement, true);
            }
        }
    }

    private static String formatErrorWithCode(int errorMessageId, Context ctx, int errorCode) {
        // For example, code 10002 gives "<signInFailed> (<signInFailedDetail> - 10002)".
        return ctx.getString(StringIds.signInFailed) + " (" + ctx.getString(errorMessageId) + " - " + errorCode + ")";
    }

    public Intent getAchievementsIntent() {
        return Games.Achievements.getAchievementsIntent(this.apiClient);
    }

    public Intent getLeaderboardIntent() {
        return Games.Leaderboards.getAllLeaderboardsIntent(this.apiClient);
    }

    public boolean isConnected() {
        return this.apiClient.isConnected();
    }

    public void disconnect() {
        this.apiClient.disconnect();
    }
}
