// Stand-in for Google Play Games' Games entry point (the games service is not rebuilt), with the
// members the app calls. Achievements, steps and scores sent through a connected
// client are kept in Games.Achievements and Games.Leaderboards so a test can read them.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Play Games holds the legacy calls for these members, so the stub's comments compare against that
 * API.
 */
public final class Games {
    /** The games scope. */
    public static final Object SCOPE_GAMES = "games";
    /** The games API. */
    public static final Object API = "games-api";
    public static final Achievements Achievements = new Achievements();
    public static final Leaderboards Leaderboards = new Leaderboards();

    private Games() {
    }

    /** Signs the player out, ending the client's connection. */
    public static void signOut(GoogleApiClient client) {
        requireConnected(client);
        client.disconnect();
    }

    private static void requireConnected(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected");
        }
    }

    public static final class Achievements {
        /** Achievement id to the steps last set. */
        public final Map<String, Integer> steps = new HashMap<>();
        /** Ids of unlocked achievements. */
        public final Set<String> unlocked = new HashSet<>();

        /** Sets an incremental achievement's steps; they never go down. */
        public void setSteps(GoogleApiClient client, String id, int numSteps) {
            requireConnected(client);
            Integer old = steps.get(id);
            // Steps are stored with no upper limit and never unlock the achievement, unlike Play
            // Games, which unlocks an incremental achievement once its steps reach the total.
            steps.put(id, old == null ? numSteps : Math.max(old, numSteps));
        }

        /** The intent that shows the achievements. */
        public Intent getAchievementsIntent(GoogleApiClient client) {
            requireConnected(client);
            return new Intent("games.SHOW_ACHIEVEMENTS");
        }

        /** Unlocks an achievement. */
        public void unlock(GoogleApiClient client, String id) {
            requireConnected(client);
            unlocked.add(id);
        }
    }

    public static final class Leaderboards {
        /** Leaderboard id to the best score sent. */
        public final Map<String, Long> scores = new HashMap<>();

        /** The intent that shows the leaderboards. */
        public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            requireConnected(client);
            return new Intent("games.SHOW_LEADERBOARDS");
        }

        /** Submits a score; the leaderboard keeps the best one. */
        public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            requireConnected(client);
            Long old = scores.get(leaderboardId);
            // Always keeps the larger score, unlike Play Games, where a leaderboard can be set so
            // that a lower score ranks better.
            scores.put(leaderboardId, old == null ? score : Math.max(old, score));
        }
    }
}
