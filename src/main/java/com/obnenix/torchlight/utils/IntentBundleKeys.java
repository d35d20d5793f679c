/*
 * Extras key for passing a bitmap between components through intents.
 */
package com.obnenix.torchlight.utils;

public class IntentBundleKeys {
	public static String BITMAP = "bitmap";
}
