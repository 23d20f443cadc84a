/*
 * Shows the category name and description held by the shared Session, then waits for Play or Back.
 * Play starts PlaceOnHeadActivity on top of this screen, and Back finishes it. Both texts are read
 * once in onCreate, so a Session change after that is not shown.
 */
package com.galvavia.charadasadivinheaspalavras;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import module.activity.ActivityBase;

/**
 * Shows the category that MainActivity put in the session; Play goes on to PlaceOnHeadActivity.
 */
public class StartGameActivity extends ActivityBase implements View.OnClickListener{
	TextView textViewCategoryName,textView2;
	Button buttonPlay,buttonBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_game);
		textViewCategoryName =(TextView) findViewById(R.id.textViewCategoryName);
		textViewCategoryName.setText(session.getCategoryName());

		textView2 =(TextView) findViewById(R.id.textView2);
		textView2.setText(session.getCategoryDescription());

		buttonPlay =(Button) findViewById(R.id.buttonPlay);
		buttonBack =(Button) findViewById(R.id.buttonBack);
		buttonPlay.setOnClickListener(this);
		buttonBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this listener, so the view id picks the action; any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.buttonPlay:
			startActivity(new Intent(this, PlaceOnHeadActivity.class));
			break;

		case R.id.buttonBack:
			finish();
			break;
		}
	}
}
