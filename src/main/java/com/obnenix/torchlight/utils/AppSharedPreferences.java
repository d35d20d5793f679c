/*
 * Reads and writes three boolean settings (sound, vibration and timer) in one private preferences
 * file whose name comes from a string resource. Each getter and setter opens that file itself, so
 * any Context works and nothing is cached between calls.
 */
package com.obnenix.torchlight.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obnenix.torchlight.R;

public class AppSharedPreferences {
	
	/**
	 * Keys come from Constants, so changing a key there leaves earlier saved values unread.
	 */
	public static boolean getSoundSharedPrefData(Context context){
		SharedPreferences mSharedPreferences = context.getSharedPreferences(
				context.getString(R.string.shared_preferences_name),
				Context.MODE_PRIVATE);
		// Sound counts as on until a value has been saved.
		return mSharedPreferences.getBoolean(Constants.SETTING_IS_SOUND_ENABLED, true);
	}

	public static void saveSoundSharedPrefData(Context context,boolean value){
		SharedPreferences mSharedPreferences = context.getSharedPreferences(
				context.getString(R.string.shared_preferences_name),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=mSharedPreferences.edit();
		editor.putBoolean(Constants.SETTING_IS_SOUND_ENABLED, value);
		// commit() writes synchronously and blocks the calling thread until the file is stored;
		// its success flag is ignored.
		editor.commit();
	}
	public static boolean getVibrationSharedPrefData(Context context){
		SharedPreferences mSharedPreferences = context.getSharedPreferences(
				context.getString(R.string.shared_preferences_name),
				Context.MODE_PRIVATE);
		// Vibration defaults to off, unlike sound and timer.
		return mSharedPreferences.getBoolean(Constants.SETTING_IS_VIBRATION_ENABLED, false);
	}

	public static void saveVibrationSharedPrefData(Context context,boolean value){
		SharedPreferences mSharedPreferences = context.getSharedPreferences(
				context.getString(R.string.shared_preferences_name),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=mSharedPreferences.edit();
		editor.putBoolean(Constants.SETTING_IS_VIBRATION_ENABLED, value);
		editor.commit();
	}
	
	public static boolean getTimerSharedPrefData(Context context){
		SharedPreferences mSharedPreferences = context.getSharedPreferences(
				context.getString(R.string.shared_preferences_name),
				Context.MODE_PRIVATE);
		// The timer defaults to on.
		return mSharedPreferences.getBoolean(Constants.SETTING_IS_TIMER_ENABLED, true);
	}

	public static void saveTimerSharedPrefData(Context context,boolean value){
		SharedPreferences mSharedPreferences = context.getSharedPreferences(
				context.getString(R.string.shared_preferences_name),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor=mSharedPreferences.edit();
		editor.putBoolean(Constants.SETTING_IS_TIMER_ENABLED, value);
		editor.commit();
	}
}
