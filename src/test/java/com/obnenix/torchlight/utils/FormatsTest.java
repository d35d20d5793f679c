/*
 * Plain JUnit checks of the pure formatters and the compass mode table, needing no Android
 * runtime.
 */
package com.obnenix.torchlight.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obnenix.torchlight.compass.CompassMode;
import com.obnenix.torchlight.compass.GlobalData;
import com.obnenix.torchlight.stopwatch.TimeFormatConvesions;

import org.junit.Test;

public class FormatsTest {

	@Test
	public void stopwatchTimesShowMinutesSecondsAndMillis() {
		// Minutes are not capped at 59, since 7,500,000 ms is 125 minutes; the lap time is the
		// difference, 9000 minus 5000.
		assertEquals("01:01:005", TimeFormatConvesions.getFormattedTime(61005));
		assertEquals("125:00:000", TimeFormatConvesions.getFormattedTime(7500000));
		assertEquals("00:04:000", TimeFormatConvesions.getLapTimeInMillis(5000, 9000));
	}

	@Test
	public void countDownShowsMinutesAndSecondsBelowAnHour() {
		// Seconds show as mm:ss; negative values give 00:00, and 3600 wraps to 00:00.
		String[][] cases = {{"-3", "00:00"}, {"0", "00:00"}, {"7", "00:07"}, {"42", "00:42"}, {"60", "01:00"},
				{"65", "01:05"}, {"75", "01:15"}, {"3599", "59:59"}, {"3600", "00:00"}};
		for (String[] c : cases) {
			assertEquals(c[0], c[1], Utils.getCountDownTime(Long.parseLong(c[0])));
		}
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void compassModesAndTheSharedBearing() throws Exception {
		assertArrayEquals(new String[] {"Default Mode", "Telescope Mode", "Digital Mode"}, CompassMode.names());
		assertEquals(CompassMode.DIGITAL_MODE, CompassMode.getCompassMode(2));

		Thread writer = new Thread(() -> GlobalData.setBearing(271.5f));
		writer.start();
		// join makes the other thread's write visible to the read below, whatever GlobalData
		// itself does.
		writer.join();
		assertEquals(271.5f, GlobalData.getBearing(), 0f);

		// Modes take indices 0 to 2, so index 3 throws the exception that the annotation expects.
		CompassMode.getCompassMode(3);
	}
}
