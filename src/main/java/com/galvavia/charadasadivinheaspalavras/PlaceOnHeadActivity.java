/*
 * Shows the place-on-forehead prompt and plays a voice clip when the display is rotated away from
 * its natural orientation. Once the clip completes, it moves to the get-ready screen and finishes.
 * The onCreate setup runs only when the base class's isActivitypause flag is false. A later switch
 * to landscape handled in onConfigurationChanged restarts the clip with the same completion path,
 * and onDestroy releases whichever player is current.
 */
package com.galvavia.charadasadivinheaspalavras;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.TextView;

import module.activity.ActivityBase;

public class PlaceOnHeadActivity extends ActivityBase {
	private static final int ORIENTATION_180 = 2;
	String ori;
	MediaPlayer mPlayer;
	/**
	 * Static, so one value is shared by all instances; onResume resets it to false.
	 */
	static boolean isFirstSensor;
	private long lastUpdate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_on_head);
		if(!isActivitypause){
			WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
			// getOrientation returns the display rotation constant. Only ROTATION_90 locks
			// landscape, while ROTATION_180 or ROTATION_270 still play the clip below.
			int rotation = windowManager.getDefaultDisplay().getOrientation();
			Log.d("oriiiiiiiiin", rotation+"");
			if(rotation == Surface.ROTATION_90){
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}

			// play the prompt unless the display is in its natural rotation
			if(rotation != Surface.ROTATION_0){

				mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.plece_on_head);
				mPlayer.start();
				mPlayer.setLooping(false);
				// The clip does not loop, so completion fires once and hands off to the get-ready
				// screen.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						Intent	intent = new Intent(PlaceOnHeadActivity.this,GetReadyScreenActivity.class);
						startActivity(intent);
						finish();
					}
				});

			}
			TextView textViewPlaceOnForhead =(TextView)findViewById(R.id.textViewPlaceOnForhead);
			Typeface typeFace=Typeface.createFromAsset(context.getAssets(),"font/rockwall_new.ttf");
			textViewPlaceOnForhead.setTypeface(typeFace);
		}

	}



	@Override
	protected void onResume() {
		super.onResume();
		isFirstSensor=false;
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPlayer != null)
		{
			mPlayer.release();
			mPlayer = null;
		}
	}

	/**
	 * Each switch to landscape releases the player held so far, so only the newest prompt plays
	 * and opens the next screen.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig); 
		// Android calls this only for changes the activity declares it handles; otherwise the
		// activity is recreated and onCreate runs again.
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			if (mPlayer != null)
				mPlayer.release();
			mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.plece_on_head);
			mPlayer.start();
			mPlayer.setLooping(false);
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					Intent	intent = new Intent(PlaceOnHeadActivity.this,GetReadyScreenActivity.class);
					startActivity(intent);
					finish();
				}
			});}
	} 
}
