/*
 * Launches the app's home screen under Robolectric and prints its visible text to standard output
 * as a readable snapshot; nothing is asserted. The launcher class is looked up through the package
 * manager's launch intent rather than named directly, so the test follows whatever activity the
 * manifest marks as launcher. The activity is then built and run through setup(), and its title,
 * four labelled category grids and three buttons are read through the shared text helper.
 */
package com.galvavia.charadasadivinheaspalavras;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the launcher activity that the manifest names, then
 * prints what its home screen holds. Run by the README's start command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Returns null when no activity declares the launcher category, which makes the next line
		// throw.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs the activity through create, start and resume, so the grids already have
		// their adapters by the time they are read.
		Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

		System.out.println("Started " + launcher.getSimpleName() + ": " + text(home, R.id.textViewHeadsUpTitle) + " - " + text(home, R.id.textViewHeadsUp));
		// Each pair is a label view id and the grid it heads; the loop reads the label from index
		// 0 and the grid from index 1.
		int[][] grids = { { R.id.textViewCategories, R.id.grid_view },
				{ R.id.textViewPremiumCategories1, R.id.GridViewPremiumCategories1 },
				{ R.id.textViewPremiumCategories2, R.id.GridViewPremiumCategories2 },
				{ R.id.textViewPremiumCategories3, R.id.GridViewPremiumCategories3 } };
		for (int[] grid : grids) {
			ListAdapter adapter = ((GridView) home.findViewById(grid[1])).getAdapter();
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < adapter.getCount(); i++) {
				// Passing null for both the recycled view and the parent makes the adapter inflate
				// a fresh item view, whose layout must hold textViewItemNm.
				TextView name = (TextView) adapter.getView(i, null, null).findViewById(R.id.textViewItemNm);
				// The separator is skipped only for the first item, so three items print as "a, b,
				// c".
				names.append(i == 0 ? "" : ", ").append(name.getText());
			}
			System.out.println(text(home, grid[0]) + ": " + names);
		}
		System.out.println("Buttons: " + text(home, R.id.buttonHelp) + ", " + text(home, R.id.buttonSettings) + ", " + text(home, R.id.btn_facebook));
	}

	/**
	 * Throws if the id is not in the home layout (null) or the view is not a TextView.
	 */
	private static CharSequence text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}
}
