/*
 * Three stopwatch modes; the activity's buttons and timer change with each.
 */
package com.obnenix.torchlight.stopwatch;

public enum StopwatchStates {
	DEFAULT,
	RUNNING,
	PAUSE
}
