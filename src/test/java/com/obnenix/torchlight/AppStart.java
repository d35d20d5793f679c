/*
 * Boots the app as the system would, taking the launcher activity from the manifest instead of
 * naming a class, and prints what its first screen shows. It asserts nothing, so it fails only
 * when a lookup or cast does.
 */
package com.obnenix.torchlight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric (mvn test -Dtest=AppStart): MyApp, then the manifest's
 * launcher activity, and what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// A manifest with no launcher activity gives null here, and the next line then throws
		// NullPointerException.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create through resume, so the layout and action bar exist; the cast needs the
		// launcher to be an AppCompatActivity.
		AppCompatActivity screen = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("app: " + app.getClass().getName() + ", screen: " + launcher.getName());
		System.out.println("title: " + screen.getSupportActionBar().getTitle());
		System.out.println("timer: " + ((TextView) screen.findViewById(R.id.timerValue)).getText());
		System.out.println("buttons: " + ((Button) screen.findViewById(R.id.startButton)).getText()
				+ " " + ((Button) screen.findViewById(R.id.resetButton)).getText());
	}
}
