/*
 * Checks the purchase path of the first premium grid against the billing object the test binds
 * under the store's component name. A locked tile shows a toast and starts GetPremiumCategory1 for
 * a result. An unpaid upgrade returns 601 and keeps the grid locked, while an owned product
 * restores with 600, saves the unlock flag and opens the tapped category.
 */
package com.galvavia.charadasadivinheaspalavras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.android.vending.billing.BillingServiceStandIn;

import module.activity.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumCategoryTest {
	private final BillingServiceStandIn billing = new BillingServiceStandIn();
	private ActivityController<MainActivity> home;
	private MainActivity main;
	private GridView grid;

	/** The store's billing service that the app binds to is the stand-in. */
	@Before
	public void setUp() {
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), billing);
		home = Robolectric.buildActivity(MainActivity.class).setup();
		main = home.get();
		grid = (GridView) main.findViewById(R.id.GridViewPremiumCategories1);
	}

	/**
	 * Taps a locked tile, checks the toast and request code 501, and builds the upgrade screen
	 * from the requested intent. The extra getNextStartedActivity removes the same start from
	 * Robolectric's list of all started activities, so later checks see only newer starts.
	 */
	private GetPremiumCategory1 tapLockedTile(int position) {
		grid.performItemClick(null, position, position);
		assertEquals("please upgrade to unlock premium categories 1", ShadowToast.getTextOfLatestToast());
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		shadowOf(main).getNextStartedActivity();
		assertEquals(501, request.requestCode);
		assertEquals(GetPremiumCategory1.class.getName(), request.intent.getComponent().getClassName());
		return Robolectric.buildActivity(GetPremiumCategory1.class, request.intent).setup().get();
	}

	/**
	 * Polls up to 100 times at 20 ms, about 2 s in all, running the main looper each time, until
	 * the purchase query's answer matches owned, since that answer may arrive after setup returns.
	 */
	private static void waitForPurchases(GetPremiumCategory1 screen, boolean owned) throws Exception {
		for (int wait = 0; wait < 100 && screen.mInAppHelper.isPurchased("premium_categories_1") != owned; wait++) {
			Thread.sleep(20);
			Host.idle(0);
		}
		assertEquals(owned, screen.mInAppHelper.isPurchased("premium_categories_1"));
	}

	/**
	 * The saved unlock flag of premium grid 1; false when it was never written.
	 */
	private boolean unlocked() {
		return main.getSharedPreferences("share", Context.MODE_PRIVATE).getBoolean("purchasePremiumCategories1", false);
	}

	@Test
	public void unpaidUpgradeIsRefusedAndTheGridStaysLocked() throws Exception {
		GetPremiumCategory1 screen = tapLockedTile(0);
		waitForPurchases(screen, false);
		screen.findViewById(R.id.btn_upgrade).performClick();
		assertEquals("Sorry. We cannot proceed your purchase.", ShadowToast.getTextOfLatestToast());
		// Refusal returns 601 and the upgrade screen finishes itself.
		assertEquals(601, shadowOf(screen).getResultCode());
		assertTrue(screen.isFinishing());

		shadowOf(main).receiveResult(new Intent(main, GetPremiumCategory1.class), 601, null);
		assertEquals(null, shadowOf(main).getNextStartedActivity());
		assertFalse(unlocked());
		tapLockedTile(1).findViewById(R.id.btn_restore).performClick();
		assertFalse(unlocked());
	}

	@Test
	public void ownedProductRestoresStartsTheGameAndOpensTheGrid() throws Exception {
		billing.own("premium_categories_1");
		GetPremiumCategory1 screen = tapLockedTile(2);
		waitForPurchases(screen, true);
		// Restore finds the owned product, sets 600 and saves the flag.
		screen.findViewById(R.id.btn_restore).performClick();
		assertEquals(600, shadowOf(screen).getResultCode());
		assertTrue(unlocked());

		// With 600 the home screen starts the tile tapped before the upgrade, at position 2.
		shadowOf(main).receiveResult(new Intent(main, GetPremiumCategory1.class), 600, null);
		Host.next(main, StartGameActivity.class);
		assertEquals("Fictional Characters", Session.getInstance().getCategoryName());

		// After a pause and resume the grid is looked up again, and tile 3 now opens
		// StartGameActivity with no upgrade screen.
		home.pause().resume();
		grid = (GridView) main.findViewById(R.id.GridViewPremiumCategories1);
		grid.performItemClick(null, 3, 3);
		Host.next(main, StartGameActivity.class);
		assertEquals("Super Heroes", Session.getInstance().getCategoryName());
	}

	@Test
	public void allCategoriesScreenOpensAndIsRefusedUnpaid() {
		GetPremiumCategory all = Robolectric.setupActivity(GetPremiumCategory.class);
		all.findViewById(R.id.btn_upgrade).performClick();
		assertEquals(601, shadowOf(all).getResultCode());
		assertTrue(all.isFinishing());
	}
}
