/*
 * Turns the install of a matching extension package into a relaunch: it schedules an immediate
 * alarm that opens the coin flip screen with its settings shown, then ends the process.
 */
package com.obnenix.torchlight.coinflip;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts the app into the coin flip settings when a coin flip extension package is installed.
 */
public class InstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only package-added broadcasts whose data string contains ".coinflipext." act; all others
        // are ignored.
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)
                && intent.getData() != null
                && intent.getDataString().contains(".coinflipext.")) {

            Intent showSettingsIntent = new Intent(context, CoinFlipActivity.class);
            showSettingsIntent.putExtra(CoinFlipActivity.EXTRA_OPEN_SETTINGS, true);
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 0, showSettingsIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The alarm is held by the system, so it still fires after this process exits.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis(), pendingIntent);

            // Must come after scheduling the alarm, or nothing would relaunch.
            System.exit(2);
        }
    }
}
