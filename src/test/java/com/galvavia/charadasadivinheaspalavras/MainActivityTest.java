/*
 * Builds the home screen and checks its four grids. The free grid has four tiles, each with a
 * name, a colour and a hidden image. Each premium grid has six tiles, checked by name at the first
 * and last position. Then btn_facebook must send a view intent for an https page and finish the
 * home screen.
 */
package com.galvavia.charadasadivinheaspalavras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Asks the adapter for a new tile with no view to reuse, so the text comes straight from
	 * getView.
	 */
	private static String tileName(GridView grid, int position) {
		View tile = grid.getAdapter().getView(position, null, grid);
		return ((TextView) tile.findViewById(R.id.textViewItemNm)).getText().toString();
	}

	@Test
	public void homeScreenFillsTheFourGridsAndOpensThePage() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		GridView free = (GridView) activity.findViewById(R.id.grid_view);
		assertEquals(4, free.getAdapter().getCount());
		assertEquals("Animals", tileName(free, 0));
		View tile = free.getAdapter().getView(3, null, free);
		// The free adapter sets a plain background colour, which Android stores as a
		// ColorDrawable, so the exact ARGB value can be compared.
		assertEquals(0xFFC62828, ((ColorDrawable) tile.getBackground()).getColor());
		assertEquals(View.GONE, tile.findViewById(R.id.imageViewItemImg).getVisibility());

		int[] grids = { R.id.GridViewPremiumCategories1, R.id.GridViewPremiumCategories2, R.id.GridViewPremiumCategories3 };
		String[][] names = { { "Blockbuster Movies", "Act It Out" }, { "Football", "Games" }, { "Brands", "Occupations" } };
		for (int i = 0; i < 3; i++) {
			GridView premium = (GridView) activity.findViewById(grids[i]);
			assertEquals(6, premium.getAdapter().getCount());
			assertEquals(names[i][0], tileName(premium, 0));
			assertEquals(names[i][1], tileName(premium, 5));
		}

		activity.findViewById(R.id.btn_facebook).performClick();
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https", page.getData().getScheme());
		assertTrue(activity.isFinishing());
	}
}
