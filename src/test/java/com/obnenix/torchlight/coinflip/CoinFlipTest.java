/*
 * Checks the coin flip end to end: InstallReceiver reacting to package broadcasts, the manifest
 * registering it, the settings dialog that the scheduled intent opens, and the flip with its
 * feedback. The receiver ends the process with System.exit, so receive swaps in a SecurityManager
 * that records the requested status and throws instead. The test then survives and can read the
 * alarm the receiver left.
 */
package com.obnenix.torchlight.coinflip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageButton;
import android.widget.Switch;

import com.obnenix.torchlight.R;
import com.obnenix.torchlight.utils.AppSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoinFlipTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/** Hands intent to the receiver and returns the exit status it asked for, or null. */
	@SuppressWarnings("removal")
	private Integer receive(String action, String data) {
		final List<Integer> exits = new ArrayList<>();
		// On JDKs that forbid installing a SecurityManager at runtime, this throws
		// UnsupportedOperationException unless the JVM runs with java.security.manager=allow.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				// Throwing is what stops the exit; the status is recorded first because the
				// exception is swallowed below.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			new InstallReceiver().onReceive(context, new Intent(action, Uri.parse(data)));
		} catch (SecurityException e) {
			// the receiver's System.exit
		} finally {
			// Removed in finally, so later tests run without the manager even when the receiver
			// throws.
			System.setSecurityManager(null);
		}
		return exits.isEmpty() ? null : exits.get(0);
	}

	@Test
	public void extensionInstallSchedulesTheSettingsAndExits() {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		// An unrelated added package and a removed extension must both leave the receiver without
		// exiting and without scheduling an alarm.
		assertNull(receive(Intent.ACTION_PACKAGE_ADDED, "package:com.example.torch"));
		assertNull(receive(Intent.ACTION_PACKAGE_REMOVED, "package:com.example.coinflipext.gold"));
		assertNull(alarms.peekNextScheduledAlarm());

		assertEquals(Integer.valueOf(2), receive(Intent.ACTION_PACKAGE_ADDED, "package:com.example.coinflipext.gold"));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC, alarm.type);
		// getSavedIntent gives the intent that the alarm's PendingIntent will fire.
		Intent open = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(CoinFlipActivity.class.getName(), open.getComponent().getClassName());

		// The alarm's intent opens the coin flip straight into its settings, which save each change.
		CoinFlipActivity activity = Robolectric.buildActivity(CoinFlipActivity.class, open).setup().get();
		AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(settings.isShowing());
		Switch vibration = (Switch) settings.findViewById(R.id.vibrationSwitch);
		assertFalse(vibration.isChecked());
		vibration.setChecked(true);
		assertTrue(AppSharedPreferences.getVibrationSharedPrefData(activity));
		((Switch) settings.findViewById(R.id.soundSwitch)).setChecked(false);
		// Sound defaults to on, so setting false is a real change that fires the listener; setting
		// the current value would fire nothing.
		assertFalse(AppSharedPreferences.getSoundSharedPrefData(activity));
	}

	@Test
	public void manifestRegistersTheReceiverForAddedPackages() {
		boolean found = false;
		for (ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.coinflipext.gold")), 0)) {
			// The |= keeps the flag once it is set, while the loop passes any other receivers
			// matching the intent.
			found |= info.activityInfo.name.equals(InstallReceiver.class.getName());
		}
		assertTrue(found);
	}

	@Test
	public void flipShowsHeadsOrTailsAndVibratesOnlyWhenVibrationIsOn() {
		CoinFlipActivity activity = Robolectric.buildActivity(CoinFlipActivity.class).setup().get();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		ImageButton coin = (ImageButton) activity.findViewById(R.id.coinButton);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

		// With the image cleared, the check below passes only if the click itself set a face.
		coin.setImageDrawable(null);
		coin.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		int shown = shadowOf(coin.getDrawable()).getCreatedFromResId();
		assertTrue(shown == R.drawable.coin_heads || shown == R.drawable.coin_tails);
		assertFalse(shadowOf(vibrator).isVibrating());

		AppSharedPreferences.saveVibrationSharedPrefData(activity, true);
		coin.performClick();
		// Vibration happens inside onClick, so no idle is needed before reading the duration.
		assertEquals(500, shadowOf(vibrator).getMilliseconds());
	}
}
