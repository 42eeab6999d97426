/*
 * Starts the analytics library's crash handling for the app from a Context.
 */
package com.zalvevex.microtrip;

import android.content.Context;

import com.quanenix.analytics.SessionTracker;

class AppInitializer {

	static void initialize(final Context context) {
		SessionTracker.init(context);
	}

}
