/*
 * Static string access to a named private SharedPreferences file; get returns an empty string for
 * a missing key, and put writes synchronously through commit.
 */
package com.billing.sdkplus.storage;

import android.content.Context;

public class PreferenceStore {
	public static void put(Context context, String key, String value, String fileName) {
		context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	public static String get(Context context, String key, String fileName) {
		return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, "");
	}
}
