/*
 * Turns millisecond durations into mm:ss:SSS text for the stopwatch display and lap rows.
 */
package com.obnenix.torchlight.stopwatch;

public class TimeFormatConvesions {

	public static String getLapTimeInMillis(long startTime, long endTime) {

		// The span is endTime minus startTime, then formatted exactly as getFormattedTime does.
		long updatedTime = endTime - startTime;

		int secs = (int) (updatedTime / 1000);
		int mins = secs / 60;
		secs = secs % 60;
		int milliseconds = (int) (updatedTime % 1000);
		return String.format("%02d", mins) + ":"
				+ String.format("%02d", secs) + ":"
				+ String.format("%03d", milliseconds);

	}
	
	/*
	 * Formats milliseconds as mm:ss:SSS
	 */
	public static String getFormattedTime(long timeInMillis){
		// Integer division splits the value; e.g. 61005 gives 01:01:005, and minutes are never
		// wrapped into hours.
		int secs = (int) (timeInMillis / 1000);
		int mins = secs / 60;
		secs = secs % 60;
		int milliseconds = (int) (timeInMillis % 1000);

		return String.format("%02d", mins) + ":"
		+ String.format("%02d", secs) + ":"
		+ String.format("%03d", milliseconds);

	}
}
