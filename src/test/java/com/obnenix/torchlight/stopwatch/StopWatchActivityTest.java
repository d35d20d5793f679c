/*
 * Drives the stopwatch screen through real clicks under Robolectric, advancing the main looper's
 * clock by hand so every displayed time is exact. click performs a click and then idles the looper
 * for a set number of milliseconds, which is how elapsed time is made; text and row read the
 * display back. The start button starts, pauses and resumes. The second button laps while the
 * watch runs and resets while it is stopped.
 */
package com.obnenix.torchlight.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.obnenix.torchlight.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StopWatchActivityTest {

	private ActivityController<StopWatchActivity> controller;
	private StopWatchActivity activity;

	@Before
	public void open() {
		// A running Choreographer moves the clock on by frame delays of its own; paused, the clock
		// moves only as far as each test idles it.
		ShadowChoreographer.setPaused(true);
		controller = Robolectric.buildActivity(StopWatchActivity.class).setup();
		activity = controller.get();
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private void click(int id, long thenMillis) {
		activity.findViewById(id).performClick();
		// idleFor moves the clock that far and runs every tick due within that span; with 0 it
		// runs only what is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(thenMillis));
	}

	/** Lap number, split and total of the list's row at position. */
	private String row(int position) {
		// getView with no convertView builds a fresh row, so rows are read without laying out the
		// ListView.
		View row = ((ListView) activity.findViewById(R.id.listviewLap)).getAdapter().getView(position, null, null);
		return ((TextView) row.findViewById(R.id.txtLapNo)).getText() + "|" + ((TextView) row.findViewById(R.id.txtLapTime)).getText()
				+ "|" + ((TextView) row.findViewById(R.id.txtLapTotalTime)).getText();
	}

	@Test
	public void opensWithTitleUpArrowZeroTimerAndEmptyLapList() {
		ActionBar actionBar = activity.getSupportActionBar();
		assertEquals("Stopwatch", actionBar.getTitle());
		// DISPLAY_HOME_AS_UP is one bit among the display options, so it is tested by mask.
		assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		assertEquals("00:00:000", text(R.id.timerValue));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyView).getVisibility());
	}

	@Test
	public void pauseBanksTheTimeAndResumeCarriesOn() {
		click(R.id.startButton, 1500);
		assertEquals("00:01:500", text(R.id.timerValue));
		assertEquals("PAUSE LAP", text(R.id.startButton) + " " + text(R.id.resetButton));
		click(R.id.startButton, 5000);
		// The five paused seconds add nothing; resuming then adds 500 ms to the banked 1500,
		// giving 00:02:000.
		assertEquals("00:01:500", text(R.id.timerValue));
		assertEquals("RESUME RESET", text(R.id.startButton) + " " + text(R.id.resetButton));
		click(R.id.startButton, 500);
		assertEquals("00:02:000", text(R.id.timerValue));
	}

	@Test
	public void leavingWhileRunningStopsTheTicks() {
		click(R.id.startButton, 1000);
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
		// Duration.ZERO means nothing is left queued on the main looper, so a tick still posted
		// after destroy would fail this.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void lapsListNewestFirstAndDeletingOneRenumbersTheRest() {
		click(R.id.startButton, 1000);
		click(R.id.resetButton, 2000);
		click(R.id.resetButton, 4000);
		click(R.id.resetButton, 0);
		// Laps came at totals of 1000, 3000 and 7000 ms, so their splits are 1000, 2000 and 4000.
		// The newest is shown first, with its number padded by spaces.
		assertEquals("   3|00:04:000|00:07:000", row(0));
		assertEquals("   2|00:02:000|00:03:000", row(1));
		assertEquals("   1|00:01:000|00:01:000", row(2));
		assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());

		View middle = ((ListView) activity.findViewById(R.id.listviewLap)).getAdapter().getView(1, null, null);
		middle.findViewById(R.id.deleteLap).performClick();
		// Deleting lap 2 renumbers lap 3 as 2 and merges the splits: 7000 minus the previous total
		// of 1000 gives 00:06:000, while the total stays 00:07:000.
		assertEquals("   2|00:06:000|00:07:000", row(0));
		assertEquals("   1|00:01:000|00:01:000", row(1));
	}

	@Test
	public void resetClearsLapsAndTheNextStartCountsFromZero() {
		click(R.id.resetButton, 0);
		assertEquals("START 00:00:000", text(R.id.startButton) + " " + text(R.id.timerValue));

		click(R.id.startButton, 3000);
		// While the watch runs, the second button laps. The start button then pauses, and the
		// second button, now RESET, clears the lap and the banked 3000 ms.
		click(R.id.resetButton, 0);
		click(R.id.startButton, 0);
		click(R.id.resetButton, 0);
		assertEquals("START 00:00:000", text(R.id.startButton) + " " + text(R.id.timerValue));
		assertEquals(0, ((ListView) activity.findViewById(R.id.listviewLap)).getAdapter().getCount());
		click(R.id.startButton, 500);
		assertEquals("00:00:500", text(R.id.timerValue));
	}

	@Test
	public void menuSharesTheStoreLinkRatesInTheStoreAndUpCloses() {
		ShadowActivity shadow = shadowOf(activity);
		shadow.clickMenuItem(R.id.action_share);
		Intent chooser = shadow.getNextStartedActivity();
		// The chooser carries the send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_CHOOSER + " text/plain", chooser.getAction() + " " + send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=com.obnenix.torchlight"));

		shadow.clickMenuItem(R.id.action_rate_us);
		assertEquals(Uri.parse("market://details?id=com.obnenix.torchlight"), shadow.getNextStartedActivity().getData());

		// With no store app installed, the same page opens on the web.
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.obnenix.torchlight"));
		// checkActivities makes startActivity throw ActivityNotFoundException for intents that
		// nothing resolves. Only the web intent is given a resolver, so the market one fails and
		// RateMyApplication falls back to the web.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		shadowOf(activity.getApplication()).checkActivities(true);
		shadow.clickMenuItem(R.id.action_rate_us);
		assertEquals(web.getData(), shadow.getNextStartedActivity().getData());

		shadow.clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
