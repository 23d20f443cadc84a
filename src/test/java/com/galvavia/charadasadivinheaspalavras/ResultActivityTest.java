/*
 * Checks the results screen reached from a played round. It expects one row per Session result in
 * turn order, with its number, its word and an icon for correct or pass, and a score counting the
 * correct turns. It also checks that replay leads to PlaceOnHeadActivity and that back finishes
 * the screen.
 */
package com.galvavia.charadasadivinheaspalavras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import module.activity.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
	private ResultActivity result;

	/** A round of three answers, correct, pass and correct, played to the end. */
	@Before
	public void playARound() {
		Host.device();
		Session.getInstance().setQuestionList(new ArrayList<String>(Arrays.asList("cat", "dog", "fish")));
		PlayGameActivity play = Robolectric.buildActivity(PlayGameActivity.class).setup().get();
		// Two seconds after each tilt the answer's flash is over, so the next reading counts.
		for (float z : new float[] { -9, 9, -9 }) {
			Host.tilt(z);
			Host.idle(2000);
		}
		// 70 s outlasts the default 60-second round and its bonuses, so the results screen has
		// been started.
		Host.idle(70000);
		result = Host.next(play, ResultActivity.class);
	}

	@Test
	public void listsTheRoundInTurnOrderWithIconsAndScore() throws Exception {
		LinearLayout rows = (LinearLayout) result.findViewById(R.id.llayout);
		// The UI thread is busy for over a second, so the rows queue up before they are shown.
		Thread.sleep(1200);
		// Polls up to 100 times at 50 ms, running the main looper each time, until the three rows
		// are in.
		for (int wait = 0; wait < 100 && rows.getChildCount() < 3; wait++) {
			Thread.sleep(50);
			Host.idle(0);
		}
		assertEquals(3, rows.getChildCount());
		String[] types = { "c", "p", "c" };
		for (int i = 0; i < 3; i++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(i);
			ResultObject turn = Session.getInstance().getResultArray().get(i);
			assertEquals(types[i], turn.questionType);
			assertEquals((i + 1) + ". ", ((TextView) row.getChildAt(0)).getText().toString());
			assertEquals(turn.questionName, ((TextView) row.getChildAt(1)).getText().toString());
			// Correct turns show true_img1 and passes show false1, compared by the resource each
			// drawable came from.
			int icon = types[i].equals("c") ? R.drawable.true_img1 : R.drawable.false1;
			assertEquals(icon, shadowOf(((ImageView) row.getChildAt(2)).getDrawable()).getCreatedFromResId());
		}
		// Two of the three turns were correct.
		assertEquals("2", ((TextView) result.findViewById(R.id.textViewScore)).getText().toString());
	}

	@Test
	public void replayPlacesThePhoneOnTheHeadAgainAndBackCloses() {
		result.findViewById(R.id.b_replay).performClick();
		assertEquals(PlaceOnHeadActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		assertTrue(result.isFinishing());

		// A second screen, built without an intent, tests back, since the first has already
		// finished.
		ResultActivity again = Robolectric.buildActivity(ResultActivity.class).setup().get();
		again.findViewById(R.id.b_back).performClick();
		assertTrue(again.isFinishing());
	}
}
