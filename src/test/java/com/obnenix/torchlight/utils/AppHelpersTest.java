/*
 * Exercises the shared helpers under Robolectric: the three saved settings with their defaults,
 * the vibrator's fixed duration, and the toggle animations. The animation swap is observed by
 * advancing the main looper's clock. Robolectric gives each test fresh app data, so the defaults
 * read at the start hold in any test order.
 */
package com.obnenix.torchlight.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageButton;

import com.obnenix.torchlight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private void idle(long millis) {
		// Advances the paused main looper's clock, running the animation frames due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void settingsDefaultAndSaveInTheNamedFile() {
		assertTrue(AppSharedPreferences.getSoundSharedPrefData(context));
		assertFalse(AppSharedPreferences.getVibrationSharedPrefData(context));
		assertTrue(AppSharedPreferences.getTimerSharedPrefData(context));

		AppSharedPreferences.saveSoundSharedPrefData(context, false);
		AppSharedPreferences.saveVibrationSharedPrefData(context, true);
		AppSharedPreferences.saveTimerSharedPrefData(context, false);
		assertFalse(AppSharedPreferences.getSoundSharedPrefData(context));
		assertTrue(AppSharedPreferences.getVibrationSharedPrefData(context));
		assertFalse(AppSharedPreferences.getTimerSharedPrefData(context));
		// Three entries mean each setter writes one key to this file, the one the getters read.
		assertEquals(3, context.getSharedPreferences("torchlight_settings", Context.MODE_PRIVATE).getAll().size());
	}

	@Test
	public void vibratesHalfASecond() {
		AppVibrator.vibrateDevice(context);
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void animationsSwapAtScaleZeroAndGrowBack() {
		View view = new View(context);
		view.setBackgroundResource(R.drawable.reset_btn_blue_bg);
		AppAnimations.animateToggleButtonWithBackGroundRes(view, R.drawable.start_btn_green_bg);
		// At 100 ms the view is still shrinking, so the old background stays.
		idle(100);
		assertEquals(R.drawable.reset_btn_blue_bg, shadowOf(view.getBackground()).getCreatedFromResId());
		// By 700 ms in total, the swap at scale zero and the grow back are done, leaving scale 1.
		idle(600);
		assertEquals(R.drawable.start_btn_green_bg, shadowOf(view.getBackground()).getCreatedFromResId());
		assertEquals(1f, view.getScaleX(), 0f);

		ImageButton button = new ImageButton(context);
		button.setImageResource(R.drawable.start_btn_green_bg);
		// With -1 as the resource, the image is left as it was once the animation ends.
		AppAnimations.animateToggleButtonWithImageRes(button, -1);
		idle(600);
		assertEquals(R.drawable.start_btn_green_bg, shadowOf(button.getDrawable()).getCreatedFromResId());
		AppAnimations.animateToggleButtonWithImageRes(button, R.drawable.score_board_orange_bg);
		idle(600);
		assertEquals(R.drawable.score_board_orange_bg, shadowOf(button.getDrawable()).getCreatedFromResId());
	}
}
