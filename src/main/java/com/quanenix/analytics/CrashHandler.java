/*
 * Reports uncaught exceptions through a CrashReporter, then passes them on to whichever handler
 * was the default before install, so normal crash handling still follows.
 */
package com.quanenix.analytics;

import android.content.Context;

import com.quanenix.common.Log;

class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;
	private CrashReporter reporter;

	public CrashHandler() {
	}

	public void install(final Context context) {
		// This check is skipped once the handler is installed; otherwise defaultHandler would
		// capture this handler and uncaughtException would call itself without end.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			this.context = context.getApplicationContext();
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	public void setReporter(final CrashReporter reporter) {
		this.reporter = reporter;
	}

	@Override
	public void uncaughtException(final Thread thread, final Throwable t) {
		handleException(t);
		if (defaultHandler != null) defaultHandler.uncaughtException(thread, t);
	}

	private void handleException(final Throwable t) {
		if (t == null) {
			Log.e("CrashHandler", "Exception is null in handleException");
			return;
		}

		// setReporter must have been called before any crash reaches this point.
		reporter.reportException(this.context, t);
	}

}
