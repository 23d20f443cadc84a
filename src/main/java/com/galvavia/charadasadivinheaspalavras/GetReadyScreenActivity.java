/*
 * Shows a countdown before a game starts. onCreate starts ServiceActivity. While the screen is in
 * the foreground, a receiver registered in onResume and removed in onPause takes the service's
 * ACTION_COUNT broadcasts. Each broadcast plays a beep and shows the received number. At 0 it
 * stops the service, opens PlayGameActivity and closes this screen. Pressing back also stops the
 * service.
 */
package com.galvavia.charadasadivinheaspalavras;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import module.activity.ActivityBase;
import module.debug.Debugger;
import module.service.ServiceActivity;

public class GetReadyScreenActivity extends ActivityBase {
	Intent intent;
	TextView textViewCountdown,textViewgetReady;
	long final_result = 1;
	MediaPlayer mPlayer;
	private static final int ORIENTATION_90 = 1;
	private static final int ORIENTATION_180 = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_ready_screen);
		textViewCountdown = (TextView) findViewById(R.id.textViewCountdown);
		textViewgetReady = (TextView) findViewById(R.id.textViewgetReady);
		Typeface font = Typeface.createFromAsset(context.getAssets(),
				"font/rockwall_new.ttf");
		textViewgetReady.setTypeface(font);
		
		intent = new Intent(this, ServiceActivity.class);
		startService(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// register for broadcast events

		registerReceiver(receiver, new IntentFilter(ServiceActivity.ACTION_COUNT));
	}

	/**
	 * Broadcasts without extras are ignored. If RESULT is missing from the extras, getInt returns
	 * 0, which starts the game.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				int result = bundle.getInt(ServiceActivity.RESULT);
				Debugger.message("iiii : " + result);
				
				/** Beep Sound **/
				if (mPlayer != null)
					mPlayer.release();
				// Releases the previous player before creating a new one, so only one MediaPlayer
				// is held per tick.
				mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
				mPlayer.start();
				// For example, a result of 3 shows "3". A result of 0 stops the beep just started,
				// stops the service and launches the game.
				if (result == 0) {
					mPlayer.stop();
					stopService(new Intent(GetReadyScreenActivity.this,
							ServiceActivity.class));
					intent = new Intent(GetReadyScreenActivity.this,
							PlayGameActivity.class);
					startActivity(intent);
					finish();
				} else {
					textViewCountdown.setText(result + "");
				}
			}
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		unregisterReceiver(receiver);
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onBackPressed() {
		super.onBackPressed();
		// Stops the countdown service so it does not keep broadcasting after the user leaves.
		stopService(new Intent(GetReadyScreenActivity.this,
				ServiceActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player from the last beep, if any was created.
		if (mPlayer != null)
			mPlayer.release();
	}

}
