/*
 * Robolectric tests that start Microtrip from its launcher intent and check startup state, session
 * counting, crash reporting, the back-key flag, the quit dialog, sharing and the leaderboard flow.
 * Starting the activity installs a process-wide uncaught-exception handler, so each test saves the
 * previous handler and puts it back afterwards.
 */
package com.zalvevex.microtrip;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class MicrotripTest {

	private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

	/**
	 * Without this, the crash handler installed by one test would stay the default for later
	 * tests.
	 */
	@After
	public void restoreHandler() {
		Thread.setDefaultUncaughtExceptionHandler(original);
	}

	private static ActivityController<Microtrip> launch() {
		// The launcher's intent, as the manifest declares it.
		return Robolectric.buildActivity(Microtrip.class, RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zalvevex.microtrip")).setup();
	}

	/**
	 * Mode 0 is MODE_PRIVATE, and this is the same file SessionTracker writes to.
	 */
	private static SharedPreferences preferences(Microtrip activity) {
		return activity.getSharedPreferences("quanenix_analytics", 0);
	}

	@Test
	public void starts() {
		// Set to true first, so the check below shows that launching resets the flag to 0.
		Microtrip.setBackKeyPressed(true);
		Microtrip activity = launch().get();
		assertTrue(activity.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER));
		assertSame(activity, Microtrip.mActivity);
		assertEquals(0, Microtrip.isBackKeyPressed());
		assertSame(activity.mHelper, activity.getGameHelper());
		assertEquals(BuildConfig.DEBUG, activity.mHelper.debugLog);
		// Launching is expected to have installed the crash handler as the default handler.
		assertEquals("CrashHandler", Thread.getDefaultUncaughtExceptionHandler().getClass().getSimpleName());
	}

	@Test
	public void tracksSessions() {
		ActivityController<Microtrip> controller = launch();
		SystemClock.sleep(1000);
		// pause ends the session opened by setup's resume, and resume opens the second session.
		controller.pause().resume();
		SystemClock.sleep(500);
		controller.pause();
		SharedPreferences preferences = preferences(controller.get());
		assertEquals(2, preferences.getInt("sessions", 0));
		// Sessions of 1000 ms and 500 ms give 1500, with 100 ms allowed either way.
		assertEquals(1500, preferences.getLong("duration", 0), 100);
	}

	@Test
	public void reportsCrashesOnceAndHandsThemOn() {
		Throwable[] handed = new Throwable[2];
		int[] calls = {0};
		// Set before launch, so the crash handler finds it as the previous default; it stores each
		// throwable it receives, in arrival order.
		Thread.setDefaultUncaughtExceptionHandler((thread, t) -> handed[calls[0]++] = t);
		Microtrip activity = launch().get();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// A null throwable must record no crash but still be passed on, which is why calls ends at
		// 2.
		handler.uncaughtException(Thread.currentThread(), null);
		assertFalse(preferences(activity).contains("crash"));
		launch();
		// A second launch must keep the same handler installed rather than add another.
		assertSame(handler, Thread.getDefaultUncaughtExceptionHandler());
		RuntimeException crash = new RuntimeException("boom");
		handler.uncaughtException(Thread.currentThread(), crash);
		// Log.getStackTraceString begins with the throwable's toString, which is the class name
		// followed by the message.
		assertTrue(preferences(activity).getString("crash", "").startsWith("java.lang.RuntimeException: boom"));
		assertSame(crash, handed[1]);
		assertEquals(2, calls[0]);
	}

	@Test
	public void flagsBackKey() {
		Microtrip activity = launch().get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, Microtrip.isBackKeyPressed());
		// Cleared so the next assertion can show that a key other than back leaves the flag at 0.
		Microtrip.resetBackKeyPressed();
		activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals(0, Microtrip.isBackKeyPressed());
	}

	@Test
	public void quitsOnlyWhenConfirmed() {
		Microtrip activity = launch().get();
		Microtrip.showQuitConfirmation();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Button clicks are delivered through a main-looper message, so idling the looper runs the
		// listener before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		Microtrip.showQuitConfirmation();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sharesText() {
		Microtrip activity = launch().get();
		Microtrip.openTwitterPanel("my score");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share Microtrip", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("my score", send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void submitsScoresAfterSignInAndShowsLeaderboard() {
		Microtrip activity = launch().get();
		// Sent before sign-in, so 900 must be dropped: the leaderboard later reports 300, the
		// better of the two scores sent after sign-in.
		Microtrip.submitScore(900);
		Microtrip.leaderboardSignIn();
		assertTrue(activity.mHelper.isSignedIn());
		Microtrip.submitScore(300);
		Microtrip.submitScore(200);
		Microtrip.showLeaderboard();
		IntentForResult shown = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, shown.requestCode);
		assertEquals(300, shown.intent.getLongExtra("score", 0));
		// Hands the leaderboard result (response 0, no data) back to the activity; the test passes
		// only if this does not throw.
		activity.onActivityResult(5001, 0, null);
	}
}
