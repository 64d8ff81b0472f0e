/*
 * Stand-in for the Umeng analytics SDK's MobclickAgent, which no package registry here serves.
 * It only logs the page statistics calls that the fragments make; nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onPageStart(String page) {
		Log.d(TAG, "onPageStart " + page);
	}

	public static void onPageEnd(String page) {
		Log.d(TAG, "onPageEnd " + page);
	}
}
