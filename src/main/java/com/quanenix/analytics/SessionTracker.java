/*
 * Counts sessions and total foreground time in the private "quanenix_analytics" preferences, and
 * on init gives a static CrashHandler a CrashReporter and installs it. onResume stamps a start
 * time that the next onPause subtracts, so the two calls must alternate.
 */
package com.quanenix.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

public class SessionTracker {

	private static final CrashHandler crashHandler = new CrashHandler();
	private static long sessionStart;

	public static void init(final Context context) {
		crashHandler.setReporter(new CrashReporter());
		crashHandler.install(context);
	}

	public static void onResume(final Context context) {
		sessionStart = SystemClock.elapsedRealtime();
	}

	public static void onPause(final Context context) {
		SharedPreferences preferences = preferences(context);
		// For example, 1000 ms stored plus a 500 ms session stores 1500 and one more session.
		preferences.edit().putInt("sessions", preferences.getInt("sessions", 0) + 1)
				.putLong("duration", preferences.getLong("duration", 0) + SystemClock.elapsedRealtime() - sessionStart)
				.apply();
	}

	static SharedPreferences preferences(final Context context) {
		return context.getSharedPreferences("quanenix_analytics", Context.MODE_PRIVATE);
	}

}
