/*
 * Opens this app's store listing through the market scheme and falls back to the web listing URL,
 * whose prefix ShareContent also uses for its link.
 */
package com.obnenix.torchlight.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class RateMyApplication {

	public static final String WEB_STORE_URL = "https://play.google.com/store/apps/details?id=";

	/**
	 * Opens this app's page in the store app, or on the web when no store app can take it.
	 */
	public static void rateMyApplication(Activity activity){
		String packageName = activity.getPackageName();
		try {
			// startActivity throws ActivityNotFoundException when nothing handles market links,
			// which sends control to the web fallback.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
		} catch (ActivityNotFoundException e) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB_STORE_URL + packageName)));
		}
	}
}
