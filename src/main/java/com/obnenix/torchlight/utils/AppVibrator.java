/*
 * Vibrates the device once for half a second through the system vibrator service, which requires
 * the vibrate permission.
 */
package com.obnenix.torchlight.utils;

import android.content.Context;
import android.os.Vibrator;

public class AppVibrator {
	public static void vibrateDevice(Context context){
		  Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE); 
          // Vibrate for 500 milliseconds 
          vibrator.vibrate(500); 
	}
}
