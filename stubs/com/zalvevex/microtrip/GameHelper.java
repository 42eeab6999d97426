// Stand-in for the Google Play Games sign-in helper: onStart after setup signs a local player in.
package com.zalvevex.microtrip;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();
		void onSignInSucceeded();
	}

	boolean debugLog;
	private GameHelperListener listener;
	private GoogleApiClient client;

	public GameHelper(Activity activity, int clients) {
	}

	public void enableDebugLog(boolean enabled) {
		debugLog = enabled;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	/**
	 * Signs in at once and always succeeds, unlike the real helper, which connects asynchronously
	 * and can fail.
	 */
	public void onStart(Activity activity) {
		client = new GoogleApiClient();
		listener.onSignInSucceeded();
	}

	public boolean isSignedIn() {
		return client != null;
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public void onActivityResult(int request, int response, Intent data) {
	}
}
