/*
 * Drives PlayGameActivity with accelerometer readings, call states and looper time to check the
 * round's rules. Face down scores once and, after a short flash, adds the bonus. Face up passes
 * while the clock runs. The last second only records passes, and time up shows its frame before
 * ResultActivity opens. An answered call blocks input and holds back the results screen until the
 * call ends.
 */
package com.galvavia.charadasadivinheaspalavras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import module.activity.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayGameRulesTest {
	private PlayGameActivity play;

	@Before
	public void setUp() {
		Host.device();
		// A 60-second round and a 6-second bonus, under the keys SettingActivity saves; commit
		// writes them before the screen is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("share", Context.MODE_PRIVATE).edit()
				.putString("appSettings", "60").putString("AppGameSecond", "6").commit();
		Session.getInstance().setQuestionList(new ArrayList<String>(Arrays.asList("cat", "dog", "fish")));
		play = Robolectric.buildActivity(PlayGameActivity.class).setup().get();
		Host.idle(0);
	}

	private String text(int id) {
		return ((TextView) play.findViewById(id)).getText().toString();
	}

	private int background() {
		return shadowOf(play.findViewById(R.id.relativeLayoutCorrectPass).getBackground()).getCreatedFromResId();
	}

	private String results() {
		return String.valueOf(Session.getInstance().getResultArray());
	}

	@Test
	public void faceDownScoresOnceAndAddsTheBonusFaceUpPassesWhileTheClockRuns() {
		// The counter just after setup; the later checks are offsets from it.
		int clock = Integer.parseInt(text(R.id.textViewCounter));
		Host.tilt(0);
		String first = text(R.id.textViewQuestion);
		Host.tilt(-9);
		// A second face-down reading during the flash must not score again.
		Host.tilt(-9);
		assertEquals("[" + first.toLowerCase() + "^c]", results());
		assertEquals(R.drawable.correctbg, background());
		assertEquals(play.getString(R.string.Correct), text(R.id.textViewCorrectPass));
		// At 1.9 s into the flash the clock is still frozen.
		Host.idle(1900);
		assertEquals("" + clock, text(R.id.textViewCounter));

		// The clock restarts at the shown second plus the bonus; its first tick rounds down.
		Host.idle(200);
		assertEquals("" + (clock + 5), text(R.id.textViewCounter));
		assertEquals(R.drawable.game_bg, background());
		Host.tilt(9);
		assertEquals(R.drawable.act_it_out_frame, background());
		assertEquals(play.getString(R.string.Pass), text(R.id.textViewCorrectPass));
		Host.idle(2000);
		// Two seconds after the pass the counter has gone from clock + 5 to clock + 3, so a pass
		// neither freezes the clock nor adds time.
		assertEquals("" + (clock + 3), text(R.id.textViewCounter));
		List<ResultObject> turns = Session.getInstance().getResultArray();
		assertEquals(Arrays.asList("c", "p"), Arrays.asList(turns.get(0).questionType, turns.get(1).questionType));
	}

	@Test
	public void theLastSecondRecordsAPassAndTimeUpOpensTheResults() {
		Host.idle(58000);
		assertEquals("1", text(R.id.textViewCounter));
		// In the last second, face down is recorded as a pass and no correct flash appears.
		Host.tilt(-9);
		assertEquals(R.drawable.game_bg, background());
		List<ResultObject> turns = Session.getInstance().getResultArray();
		assertEquals(1, turns.size());
		assertEquals("p", turns.get(0).questionType);

		Host.idle(2000);
		assertEquals(R.drawable.timesup_img, background());
		assertEquals(play.getString(R.string.TIMES_UP), text(R.id.textViewCorrectPass));
		assertEquals(View.GONE, play.findViewById(R.id.textViewQuestion).getVisibility());
		// The times-up frame stays for about two seconds before ResultActivity is started.
		assertNull(shadowOf(play).getNextStartedActivity());
		Host.idle(2000);
		assertEquals(ResultActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anAnsweredCallPausesInputUntilItEnds() {
		TelephonyManager telephony = (TelephonyManager) play.getSystemService(Context.TELEPHONY_SERVICE);
		// A ringing phone alone does not block input; only the answered call below does.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		Host.tilt(-9);
		assertEquals(1, Session.getInstance().getResultArray().size());
		Host.idle(2000);

		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		Host.tilt(-9);
		Host.tilt(9);
		assertEquals(1, Session.getInstance().getResultArray().size());

		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		Host.tilt(9);
		assertEquals(2, Session.getInstance().getResultArray().size());
	}

	@Test
	public void timeUpDuringACallOpensTheResultsWhenTheCallEnds() {
		TelephonyManager telephony = (TelephonyManager) play.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		// 62 s passes the end of the 60-second round while the call is active.
		Host.idle(62000);
		assertNull(shadowOf(play).getNextStartedActivity());
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Ending the call shows the times-up frame at once.
		assertEquals(R.drawable.timesup_img, background());
		Host.idle(2000);
		assertEquals(ResultActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backRightAfterACorrectAnswerStartsNoNewClock() {
		Host.tilt(-9);
		play.onBackPressed();
		// Far past the round's end no results screen starts, so pressing back during the correct
		// flash leaves no clock to restart.
		Host.idle(70000);
		assertNull(shadowOf(play).getNextStartedActivity());
	}
}
