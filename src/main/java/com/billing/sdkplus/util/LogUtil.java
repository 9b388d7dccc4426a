/*
 * Logs at info level only after setDebug(true); debug starts false, so output is off.
 */
package com.billing.sdkplus.util;

import android.util.Log;

public class LogUtil {
	private static boolean debug;

	public static void setDebug(boolean debug) {
		LogUtil.debug = debug;
	}

	public static void log(String tag, String msg) {
		if (debug)
			Log.i(tag, msg);
	}
}
