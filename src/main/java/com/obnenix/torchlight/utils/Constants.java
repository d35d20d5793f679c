/*
 * Preference keys for the three boolean settings; changing a value orphans settings already saved.
 */
package com.obnenix.torchlight.utils;

public class Constants {

	public static final String SETTING_IS_SOUND_ENABLED = "soundenabled";
	public static final String SETTING_IS_VIBRATION_ENABLED = "vibrationenabled";
	public static final String SETTING_IS_TIMER_ENABLED = "timerenabled";
}
