/*
 * Sends the app's name and web store link as plain text through a chooser, so the user picks the
 * target app.
 */
package com.obnenix.torchlight.utils;

import android.app.Activity;
import android.content.Intent;

import com.obnenix.torchlight.R;

public class ShareContent {

	/**
	 * Offers a chooser to send this app's store link as plain text.
	 */
	public static void shareAppLink(Activity activity){
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// share_text takes the app name as its first argument and the link as its second.
		sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text,
				activity.getString(R.string.app_name), RateMyApplication.WEB_STORE_URL + activity.getPackageName()));
		activity.startActivity(Intent.createChooser(sendIntent, activity.getString(R.string.share)));
	}
}
