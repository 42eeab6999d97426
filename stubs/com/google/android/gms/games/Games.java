// Stand-in for the Play Games leaderboard service: keeps each leaderboard's best score in memory.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Games {

	public static class Leaderboards {

		private static final Map<String, Long> best = new HashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String id, long score) {
			// Ignores the client and keeps only an in-memory best per id, unlike the real call,
			// which submits to the servers.
			best.merge(id, score, Math::max);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
			return new Intent().putExtra("leaderboard", id).putExtra("score", best.getOrDefault(id, 0L));
		}
	}
}
