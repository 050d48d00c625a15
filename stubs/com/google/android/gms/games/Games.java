// Stand-in for Google Play Games' Games.Leaderboards, with no games service here: it keeps the best score
// submitted for each leaderboard and gives an Intent naming a leaderboard and that score.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

public final class Games {
	public static final LeaderboardsClient Leaderboards = new LeaderboardsClient();

	public static final class LeaderboardsClient {
		public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";
		public static final String EXTRA_SCORE = "com.google.android.gms.games.SCORE";

		private final HashMap<String, Long> mBestScores = new HashMap<String, Long>();

		public void submitScore(final GoogleApiClient pApiClient, final String pLeaderboardId, final long pScore) {
			final Long bestScore = this.mBestScores.get(pLeaderboardId);
			if (bestScore == null || pScore > bestScore) {
				this.mBestScores.put(pLeaderboardId, pScore);
			}
		}

		public Intent getLeaderboardIntent(final GoogleApiClient pApiClient, final String pLeaderboardId) {
			final Long bestScore = this.mBestScores.get(pLeaderboardId);
			// Unlike Play Games, the intent carries the stored best score, or 0 if none was
			// submitted.
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId).putExtra(EXTRA_SCORE, bestScore == null ? 0 : bestScore);
		}
	}
}
