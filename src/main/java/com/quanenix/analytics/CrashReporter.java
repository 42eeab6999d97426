/*
 * Stores an exception's stack trace under "crash" in the analytics preferences, replacing any
 * earlier one.
 */
package com.quanenix.analytics;

import android.content.Context;
import android.util.Log;

class CrashReporter {

	void reportException(final Context context, final Throwable t) {
		// commit(), not apply(): the process is ending.
		SessionTracker.preferences(context).edit().putString("crash", Log.getStackTraceString(t)).commit();
	}

}
