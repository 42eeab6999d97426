/*
 * Forwards error messages unchanged to Android's logcat at error level.
 */
package com.quanenix.common;

public class Log {

	public static void e(final String tag, final String msg) {
		android.util.Log.e(tag, msg);
	}

}
