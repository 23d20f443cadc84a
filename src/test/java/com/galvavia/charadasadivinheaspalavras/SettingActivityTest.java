/*
 * Opens settings from the home screen and checks the stored defaults of 60 seconds and bonus 0,
 * with 60 highlighted. It then picks 90 seconds and bonus 6. A new settings screen must read both
 * back and highlight only them, and a new round's clock must start from 90.
 */
package com.galvavia.charadasadivinheaspalavras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import module.activity.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	/**
	 * The text colour of a chosen option; the others are white.
	 */
	private static final int CHOSEN = Color.parseColor("#EDCB62");

	/**
	 * A choice is marked by text colour, so this reads the colour in use.
	 */
	private static int color(SettingActivity setting, int id) {
		return ((TextView) setting.findViewById(id)).getCurrentTextColor();
	}

	@Test
	public void chosenTimeAndBonusAreSavedHighlightedAndPlayed() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.buttonSettings).performClick();
		SettingActivity setting = Host.next(main, SettingActivity.class);
		SharedPreferences pref = setting.getSharedPreferences("share", Context.MODE_PRIVATE);
		assertEquals("60", pref.getString("appSettings", null));
		assertEquals("0", pref.getString("AppGameSecond", null));
		assertEquals(CHOSEN, color(setting, R.id.textViewGameTime60));

		setting.findViewById(R.id.textViewGameTime90).performClick();
		setting.findViewById(R.id.TextViewBonus6).performClick();
		setting.findViewById(R.id.buttonMenu).performClick();
		assertTrue(setting.isFinishing());

		// A new instance must take its highlights from the saved keys.
		SettingActivity reopened = Robolectric.setupActivity(SettingActivity.class);
		assertEquals("90", pref.getString("appSettings", null));
		assertEquals("6", pref.getString("AppGameSecond", null));
		assertEquals(CHOSEN, color(reopened, R.id.textViewGameTime90));
		assertEquals(CHOSEN, color(reopened, R.id.TextViewBonus6));
		for (int other : new int[] { R.id.textViewGameTime60, R.id.textViewGameTime120, R.id.TextViewBonus0, R.id.TextViewBonus3, R.id.TextViewBonus8 }) {
			assertEquals(Color.WHITE, color(reopened, other));
		}

		// Host.device prepares media and the accelerometer and resets the round's flag before
		// PlayGameActivity is built.
		Host.device();
		Session.getInstance().setQuestionList(new ArrayList<String>(Arrays.asList("cat")));
		PlayGameActivity play = Robolectric.buildActivity(PlayGameActivity.class).setup().get();
		// The first tick of a 90-second clock, a moment after it starts.
		assertEquals("89", ((TextView) play.findViewById(R.id.textViewCounter)).getText().toString());
	}
}
