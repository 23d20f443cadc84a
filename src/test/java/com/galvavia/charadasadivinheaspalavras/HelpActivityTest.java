/*
 * Opens the help screen from MainActivity's help button, checks that the rules text is on screen,
 * and checks that buttonMenu finishes the screen.
 */
package com.galvavia.charadasadivinheaspalavras;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	/**
	 * Collects the text of every TextView under a view, depth first and one per line, so a phrase
	 * can be found without knowing the layout.
	 */
	private static String allText(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder text = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				text.append(allText(((ViewGroup) view).getChildAt(i)));
			}
		}
		return text.toString();
	}

	@Test
	public void helpFromTheHomeScreenShowsTheRulesAndGoesBack() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.buttonHelp).performClick();
		HelpActivity help = Host.next(main, HelpActivity.class);

		String rules = allText(help.findViewById(android.R.id.content));
		assertTrue(rules, rules.contains(help.getString(R.string.Actoutthewordonthecard_withoutsaying_a_word)));
		// Matched as a literal phrase rather than a string resource, so it must appear exactly as
		// written in the displayed rules.
		assertTrue(rules, rules.contains("tilt the phone upwards"));
		assertTrue(rules, rules.contains(help.getString(R.string.Guess_as_manywords_as_you_can_beforeyou_run_out_of_time)));

		help.findViewById(R.id.buttonMenu).performClick();
		assertTrue(help.isFinishing());
	}
}
