/*
 * Shows a coin button that each click sets to a randomly picked heads or tails face, with
 * vibration and a click sound gated by saved preferences. A settings dialog of two switches writes
 * those preferences as they change. onClick reads them again on every flip, so a change applies at
 * the next click.
 */
package com.obnenix.torchlight.coinflip;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.obnenix.torchlight.BaseActivity;
import com.obnenix.torchlight.R;
import com.obnenix.torchlight.utils.AppAnimations;
import com.obnenix.torchlight.utils.AppSharedPreferences;
import com.obnenix.torchlight.utils.AppVibrator;

import java.util.Random;

/**
 * Flips a coin to heads or tails. Started with EXTRA_OPEN_SETTINGS true (as InstallReceiver
 * does), it opens its settings at once.
 */
public class CoinFlipActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	public static final String EXTRA_OPEN_SETTINGS = "EXTRA_OPEN_SETTINGS";

	private final Random random = new Random();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coin_flip_layout);
		findViewById(R.id.coinButton).setOnClickListener(this);
		if(getIntent().getBooleanExtra(EXTRA_OPEN_SETTINGS, false)){
			showSettings();
		}
	}

	@Override
	public void onClick(View view) {
		// nextBoolean gives heads on true and tails on false, so each flip has even odds.
		AppAnimations.animateToggleButtonWithImageRes(view,
				random.nextBoolean() ? R.drawable.coin_heads : R.drawable.coin_tails);
		if(AppSharedPreferences.getVibrationSharedPrefData(this)){
			AppVibrator.vibrateDevice(this);
		}
		if(AppSharedPreferences.getSoundSharedPrefData(this)){
			view.playSoundEffect(SoundEffectConstants.CLICK);
		}
	}

	private void showSettings() {
		View settingsView = getLayoutInflater().inflate(R.layout.coin_flip_settings_layout, null);
		Switch soundSwitch = settingsView.findViewById(R.id.soundSwitch);
		// Each switch gets its saved value before its listener is attached, so restoring the state
		// does not write the preference back.
		soundSwitch.setChecked(AppSharedPreferences.getSoundSharedPrefData(this));
		soundSwitch.setOnCheckedChangeListener(this);
		Switch vibrationSwitch = settingsView.findViewById(R.id.vibrationSwitch);
		vibrationSwitch.setChecked(AppSharedPreferences.getVibrationSharedPrefData(this));
		vibrationSwitch.setOnCheckedChangeListener(this);
		// OK only closes the dialog; onCheckedChanged has already saved every change of a switch.
		new AlertDialog.Builder(this).setTitle(R.string.settings).setView(settingsView)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every switch that is not the sound switch counts as the vibration switch.
		if(buttonView.getId() == R.id.soundSwitch){
			AppSharedPreferences.saveSoundSharedPrefData(this, isChecked);
		}else{
			AppSharedPreferences.saveVibrationSharedPrefData(this, isChecked);
		}
	}
}
