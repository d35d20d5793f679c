/*
 * Runs a stopwatch screen with a start/pause button, a reset/lap button, a running mm:ss:SSS
 * display and a lap list. stopwatchState picks what each button does, and setStopwatchState
 * applies the matching labels, colours and timer scheduling. While running, a Handler runnable
 * recomputes elapsed time about every millisecond from uptime plus the time banked before the last
 * pause. Laps go newest first into lapTimeList, which the adapter shows and can shrink.
 */
package com.obnenix.torchlight.stopwatch;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.obnenix.torchlight.BaseActivity;
import com.obnenix.torchlight.R;
import com.obnenix.torchlight.utils.RateMyApplication;
import com.obnenix.torchlight.utils.ShareContent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * StopWatchActivity
 */
public class StopWatchActivity extends BaseActivity implements View.OnClickListener {

	boolean isTimerRunning = false;

	/**
	 * Drives the periodic timer updates
	 */
	private Handler customHandler = new Handler();

	/**
	 * startTime is the uptime when running last began, recorderTime the total banked at the last
	 * pause, updatedTime the latest total from the timer runnable.
	 */
	long startTime = 0L, updatedTime = 0L, recorderTime = 0L;

	private TextView timerValue;

	private Button startButton;
	private Button resetButton;

	/**
	 * Cumulative lap totals, newest first, held by the adapter as the same object.
	 */
	ArrayList<Long> lapTimeList = new ArrayList<Long>();
	
	StopwatchStates stopwatchState = StopwatchStates.DEFAULT;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stop_watch_main_layout);
		setupActionBar();
		initAds();
		initViews();

	}
	
	private void initAds() {
		AdView mAdView = findViewById(R.id.adView);
		
		List<String> testDeviceIds = Arrays.asList("YOUR_TEST_DEVICE_ID");
		RequestConfiguration configuration =
				new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
		MobileAds.setRequestConfiguration(configuration);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
	}

	private void setupActionBar(){
		ActionBar actionbar = getSupportActionBar();
		actionbar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#CC000000")));
		actionbar.setIcon(R.drawable.apps_stopwatch);
		actionbar.setDisplayHomeAsUpEnabled(true);
		actionbar.setTitle(getString(R.string.stopwatch));
	}
	ListView listviewLap;
	LapDataListAdapter adapter;
	
	private void initViews() {
	
		listviewLap = findViewById(R.id.listviewLap);
		View emptyView = findViewById(R.id.emptyView);
		listviewLap.setEmptyView(emptyView);
		adapter = new LapDataListAdapter(this, lapTimeList);
		listviewLap.setAdapter(adapter);
	
		timerValue = findViewById(R.id.timerValue);
		Typeface type = Typeface.createFromAsset(getAssets(),
				"fonts/digital_7_mono.ttf");
		timerValue.setTypeface(type);

		startButton = findViewById(R.id.startButton);
		resetButton = findViewById(R.id.resetButton);

		startButton.setOnClickListener(this);
		resetButton.setOnClickListener(this);

	}


	@Override
	public void onClick(View view) {
		int id = view.getId();

		switch (id) {
		case R.id.startButton:
			onStartButtonClick();
			break;

		case R.id.resetButton:
			onResetButtonClick();
			break;

		default:
			break;
		}
	}
	
	private void onStartButtonClick() {
		// DEFAULT and PAUSE go to RUNNING and RUNNING goes to PAUSE, so one button starts, pauses
		// and resumes.
		switch (stopwatchState) {
		case DEFAULT:
			setStopwatchState(StopwatchStates.RUNNING);
			break;
		case RUNNING:
			setStopwatchState(StopwatchStates.PAUSE);
			break;
		case PAUSE:
			setStopwatchState(StopwatchStates.RUNNING);
			break;

		default:
			break;
		}
	}
	private void onResetButtonClick() {
		// This button reads LAP while running and RESET otherwise; only RUNNING records a lap,
		// while PAUSE clears everything.
		switch (stopwatchState) {
		case DEFAULT:
			setStopwatchState(StopwatchStates.DEFAULT);
			break;
		case RUNNING:
			// The lap is the total from the last timer tick, not a fresh clock reading.
			addLapInList(updatedTime);
			adapter.setLapTimeList(lapTimeList);
			adapter.notifyDataSetChanged();
			break;
		case PAUSE:
			setStopwatchState(StopwatchStates.DEFAULT);
			break;

		default:
			break;
		}
	}

	
	
	// Inserts the new cumulative lap time at the front, newest first
	private void addLapInList(Long lapTime) {
		if(lapTimeList.size() == 0){
			lapTimeList.add(lapTime);
		}else{
			lapTimeList.add(lapTime);
			// Shifts each entry one slot right after growing the list, then writes the new value
			// at index 0; e.g. [5000, 2000] plus 9000 becomes [5000, 2000, 9000], then [5000,
			// 5000, 2000], then [9000, 5000, 2000].
			for(int i = lapTimeList.size()-2 ; i >= 0; i--){
				lapTimeList.set(i+1, lapTimeList.get(i));
			}
			lapTimeList.set(0, lapTime);
		}		
	}

	private void setStopwatchState(StopwatchStates newState){
		switch (newState) {
		case DEFAULT:
			setDefaultState();
			stopwatchState = StopwatchStates.DEFAULT;
			break;
		case PAUSE:
			setPausedState();
			stopwatchState = StopwatchStates.PAUSE;
			break;
		case RUNNING:
			setRunningState();
			stopwatchState = StopwatchStates.RUNNING;
			break;

		default:
			break;
		}
	}
	private void setDefaultState() {
		
		lapTimeList.clear();
		adapter.notifyDataSetChanged();
		
		recorderTime = 0L;
		// Stops pending ticks so the zero written below stays on screen.
		customHandler.removeCallbacks(updateTimerThread);
		startButton.setText("START");
		startButton.setBackgroundResource(R.drawable.start_btn_green_bg);
		resetButton.setText("RESET");
		resetButton.setBackgroundResource(R.drawable.reset_btn_blue_bg);
		timerValue.setText("00:00:000");
		
	}
	private void setRunningState() {
		// startTime restarts from now while recorderTime carries the earlier run, so a pause at
		// 3000 ms then 500 ms of running shows 3500.
		startTime = SystemClock.uptimeMillis();
		customHandler.postDelayed(updateTimerThread, 1);
		startButton.setText("PAUSE");
		startButton.setBackgroundResource(R.drawable.score_board_orange_bg);
		resetButton.setText("LAP");
		resetButton.setBackgroundResource(R.drawable.start_btn_green_bg);
		
	}
	
	
	
	private void setPausedState() {
		// Banks the last tick's total before stopping ticks, so resuming continues from it.
		recorderTime = updatedTime;
		customHandler.removeCallbacks(updateTimerThread);
		startButton.setText("RESUME");
		startButton.setBackgroundResource(R.drawable.start_btn_green_bg);
		resetButton.setText("RESET");
		resetButton.setBackgroundResource(R.drawable.reset_btn_blue_bg);
	}

	private Runnable updateTimerThread = new Runnable() {

		public void run() {

			// Example: 75123 ms gives secs 75, mins 1, secs 15 and 123 ms, shown as 01:15:123;
			// minutes are not wrapped and grow past two digits after 99.
			updatedTime = SystemClock.uptimeMillis() - startTime
					+ recorderTime;

			int secs = (int) (updatedTime / 1000);
			int mins = secs / 60;
			secs = secs % 60;
			int milliseconds = (int) (updatedTime % 1000);
			timerValue
					.setText(String.format("%02d", mins) + ":"
							+ String.format("%02d", secs) + ":"
							+ String.format("%03d", milliseconds));
			// Reposts itself, so the loop runs until removeCallbacks is called on pause, reset or
			// destroy.
			customHandler.postDelayed(this, 1);
		}

	};
	
	@Override
	protected void onDestroy() {
		// Removes the pending tick so the runnable stops firing once the activity is destroyed.
		customHandler.removeCallbacks(updateTimerThread);
		super.onDestroy();
	}
	 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.apps_menus, menu);

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_share:
		    ShareContent.shareAppLink(this);
			return true;
			
		case R.id.action_rate_us:
		    RateMyApplication.rateMyApplication(this);
		   
			return true;
			
		case android.R.id.home:
			// The up arrow acts like the back button.
			super.onBackPressed();
		    return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}
}
