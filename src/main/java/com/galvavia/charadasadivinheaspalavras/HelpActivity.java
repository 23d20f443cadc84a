/*
 * Shows the help layout; tapping buttonMenu finishes the screen and returns to the one below it on
 * the back stack.
 */
package com.galvavia.charadasadivinheaspalavras;

import android.os.Bundle;
import android.view.View;

import module.activity.ActivityBase;

/**
 * The game's rules; the menu button goes back.
 */
public class HelpActivity extends ActivityBase implements View.OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		findViewById(R.id.buttonMenu).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only buttonMenu is wired to this listener, so no id check is needed.
		finish();
	}
}
