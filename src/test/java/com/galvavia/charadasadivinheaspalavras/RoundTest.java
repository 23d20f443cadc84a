/*
 * Walks a free category from the home grid through StartGameActivity, PlaceOnHeadActivity,
 * GetReadyScreenActivity and its countdown service to a word in PlayGameActivity. The other tests
 * check three things. The place-on-head prompt waits for landscape, restarts on a new turn and
 * opens the next screen only once. Each countdown beep releases the player before it.
 */
package com.galvavia.charadasadivinheaspalavras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.Surface;
import android.widget.GridView;
import android.widget.TextView;

import java.util.Arrays;

import module.service.ServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {

	@Before
	public void setUp() {
		// With every sound at 100 ms, the 200 ms waits below outlast a prompt.
		Host.device();
	}

	@Test
	public void freeCategoryTapLeadsThroughTheCountdownToAWordOfThatCategory() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		GridView free = (GridView) main.findViewById(R.id.grid_view);
		free.performItemClick(null, 0, 0);

		StartGameActivity start = Host.next(main, StartGameActivity.class);
		assertEquals("Animals", ((TextView) start.findViewById(R.id.textViewCategoryName)).getText().toString());
		start.findViewById(R.id.buttonPlay).performClick();

		Intent onHead = shadowOf(start).getNextStartedActivity();
		ActivityController<PlaceOnHeadActivity> placeOnHead = Robolectric.buildActivity(PlaceOnHeadActivity.class, onHead).setup();
		// A second in portrait starts nothing, because the prompt waits for landscape.
		Host.idle(1000);
		assertEquals(null, shadowOf(placeOnHead.get()).getNextStartedActivity());
		Configuration landscape = new Configuration(placeOnHead.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		placeOnHead.configurationChange(landscape);
		Host.idle(200);

		GetReadyScreenActivity getReady = Host.next(placeOnHead.get(), GetReadyScreenActivity.class);
		// Robolectric only records the started service, so the test runs its intent and then the
		// main looper by hand.
		Intent service = shadowOf(getReady).getNextStartedService();
		assertEquals(ServiceActivity.class.getName(), service.getComponent().getClassName());
		Robolectric.buildIntentService(ServiceActivity.class, service).handleIntent();
		Host.idle(0);
		// Once the service has run, the countdown shows 1.
		assertEquals("1", ((TextView) getReady.findViewById(R.id.textViewCountdown)).getText().toString());

		PlayGameActivity play = Host.next(getReady, PlayGameActivity.class);
		// A level reading comes first, then the shown word must be one of the Animals words.
		Host.tilt(0);
		String word = ((TextView) play.findViewById(R.id.textViewQuestion)).getText().toString();
		assertTrue(word, Arrays.asList("ELEPHANT", "GIRAFFE", "PENGUIN", "KANGAROO", "SNAKE", "MONKEY", "RABBIT", "CROCODILE").contains(word));
	}

	@Test
	public void aScreenAlreadyTurnedPlaysThePromptAndStaysInLandscape() {
		// The display already reports a 90 degree turn when the screen is created.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		PlaceOnHeadActivity placeOnHead = Robolectric.setupActivity(PlaceOnHeadActivity.class);
		// Landscape is requested at once, but the next screen waits for the prompt.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, placeOnHead.getRequestedOrientation());
		assertEquals(null, shadowOf(placeOnHead).getNextStartedActivity());
		Host.idle(200);
		assertEquals(GetReadyScreenActivity.class.getName(), shadowOf(placeOnHead).getNextStartedActivity().getComponent().getClassName());
		assertTrue(placeOnHead.isFinishing());
	}

	@Test
	public void turningAgainRestartsThePromptWhichOpensTheNextScreenOnce() {
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		ActivityController<PlaceOnHeadActivity> placeOnHead = Robolectric.buildActivity(PlaceOnHeadActivity.class).setup();
		// The first prompt's player, kept to check that the turn releases it.
		MediaPlayer first = placeOnHead.get().mPlayer;
		Configuration landscape = new Configuration(placeOnHead.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		placeOnHead.configurationChange(landscape);
		// END is the shadow's state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		Host.idle(200);
		assertEquals(GetReadyScreenActivity.class.getName(), shadowOf(placeOnHead.get()).getNextStartedActivity().getComponent().getClassName());
		// Only one start, though the prompt was played twice.
		assertEquals(null, shadowOf(placeOnHead.get()).getNextStartedActivity());
	}

	@Test
	public void eachCountdownBeepReleasesTheOneBeforeAndTheLastGoesWithTheScreen() {
		ActivityController<GetReadyScreenActivity> getReady = Robolectric.buildActivity(GetReadyScreenActivity.class).setup();
		MediaPlayer[] beeps = new MediaPlayer[2];
		for (int i = 0; i < 2; i++) {
			// Sends the counts 3 then 2 as broadcasts directly, without the service.
			getReady.get().sendBroadcast(new Intent(ServiceActivity.ACTION_COUNT).putExtra(ServiceActivity.RESULT, 3 - i));
			Host.idle(0);
			beeps[i] = getReady.get().mPlayer;
		}
		// The second beep released the first player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(beeps[0]).getState());
		getReady.pause().stop().destroy();
		// Destroying the screen releases the last one.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(beeps[1]).getState());
	}
}
