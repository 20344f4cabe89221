// Stand-in for Play Games leaderboards: each board keeps its best score on this device, and the
// leaderboard intent names the board.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;

import com.google.android.gms.common.api.GoogleApiClient;

public class Games {
	public static class Leaderboards {
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
		private static final HashMap<String, Long> bestScores = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			// Keeps one best per board for the whole process, not per player or time span as the
			// service does.
			Long best = bestScores.get(leaderboardId);
			if (best == null || score > best)
				bestScores.put(leaderboardId, score);
		}

		/** The board's best score, or null before any was submitted. */
		public static Long getBestScore(String leaderboardId) {
			return bestScores.get(leaderboardId);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		private static void checkConnected(GoogleApiClient client) {
			if (!client.isConnected())
				throw new IllegalStateException("GoogleApiClient is not connected");
		}
	}
}
