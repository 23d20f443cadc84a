/*
 * Shows a purchase screen for one in-app product and remembers the purchase on the device.
 * onCreate puts this product's title and message on the shared layout and creates an InAppHelper
 * that reports back through onPurchaseResult and onPurchasesUpdated. The restore and upgrade
 * buttons check ownership with the helper, then either record success or begin a purchase with a
 * newly generated developer payload. onActivityResult passes the response to the helper, which
 * then calls onPurchaseResult. Success saves true under purchasePremiumCategories3 in the "share"
 * preferences, sets result 600 and finishes; failure sets 601 and finishes.
 */
package com.galvavia.charadasadivinheaspalavras;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import module.activity.ActivityBase;
import module.base.inapp.util.AppUtility;
import module.base.inapp.util.InAppHelper;

public class GetPremiumCategory3 extends ActivityBase implements View.OnClickListener, InAppHelper.OnPurchaseListener {
	protected static final int REQUEST_PURCHASE = 1000;
	/**
	 * Static and shared by all instances of this class; each purchase attempt replaces it with a
	 * generated payload before calling postBuyItem.
	 */
	protected static String DEVLOPER_PAYLOAD = "LoCzMKLvTJg6TOFyR40B_UJuCUI=";
	protected InAppHelper mInAppHelper;
	Intent intent;
	Button b_back,b_restore,b_upgrade;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_get_premium_category);
		
		TextView textView1 = (TextView)findViewById(R.id.textView1);
		// The common purchase layout is reused, so its title and message are swapped here for this
		// product's texts.
		textView1.setText(getResources().getString(R.string.GET_ALL_PREMIUM_CATEGORIES3));
		Typeface font = Typeface.createFromAsset(getAssets(),"font/rockwall_new.ttf");
		textView1.setTypeface(font);
		
		TextView textView2 = (TextView)findViewById(R.id.textView2);
		textView2.setText(getResources().getString(R.string.categorias_premium3_msg));
		
		// Set up before any click can reach onClick, which uses mInAppHelper with no null check.
		initInAppPurchase();
		
		b_back = (Button) findViewById(R.id.btn_back);
		b_restore = (Button) findViewById(R.id.btn_restore);
		b_upgrade = (Button) findViewById(R.id.btn_upgrade);
		b_back.setOnClickListener(this);
		b_restore.setOnClickListener(this);
		b_upgrade.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.get_premium_category, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_restore:
			// Restore: if the product is owned, it refreshes purchases, sets isPurchaseConsumed so
			// onPurchasesUpdated will finish, and records success. Otherwise it starts a purchase
			// in the same way as upgrade.
			if (mInAppHelper.isPurchased(AppUtility.INAPP_PRODUCTS3_FOR_PREMIUM.premium_categories_3.getProductId()))
			{
				mInAppHelper.updatePurchases();
				isPurchaseConsumed = true;
				purchaseSuccess();
			}else
			{
				DEVLOPER_PAYLOAD = AppUtility.generateDeveloperPayload();
	        	mInAppHelper.postBuyItem(AppUtility.INAPP_PRODUCTS3_FOR_PREMIUM.premium_categories_3.getProductId(), REQUEST_PURCHASE, DEVLOPER_PAYLOAD);
			}
			break;

		case R.id.btn_upgrade:
			// Upgrade on an owned product only shows a notice and records success, with no second
			// purchase.
			if (mInAppHelper.isPurchased(AppUtility.INAPP_PRODUCTS3_FOR_PREMIUM.premium_categories_3.getProductId()))
			{
				showMessage("You have already purchased this product.");
				purchaseSuccess();
			}else
			{
				DEVLOPER_PAYLOAD = AppUtility.generateDeveloperPayload();
	        	mInAppHelper.postBuyItem(AppUtility.INAPP_PRODUCTS3_FOR_PREMIUM.premium_categories_3.getProductId(), REQUEST_PURCHASE, DEVLOPER_PAYLOAD);
			}
			break;

			
		default:
			break;
		}
	}
	
	public void initInAppPurchase() {
		mInAppHelper = new InAppHelper(GetPremiumCategory3.this,
				GetPremiumCategory3.this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Gives the helper the result first; the helper reports the outcome back through
		// onPurchaseResult.
		mInAppHelper.handleBuyItemResponse(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPurchaseResult(String productId, int requestCode,
			int resultCode, long msTaken) {
		// Maps -1 to purchaseFail and 0 to purchaseSuccess. Any other value is ignored and the
		// screen stays up.
		switch (resultCode) {
		case -1:
			purchaseFail();
			break;

		case 0:

			Toast.makeText(context,
					"You have successfully purchased premium category.",
					Toast.LENGTH_SHORT).show();
			purchaseSuccess();
			break;

		default:
			break;
		}
	}
	
	private void purchaseFail() {
		Toast.makeText(context, "Sorry. We cannot proceed your purchase.",
				Toast.LENGTH_SHORT).show();
		setResult(601);
		finish();
	}
	
	private void purchaseSuccess() {
		pref = getSharedPreferences("share", 0); // 0 - for private mode
		editor = pref.edit();
		editor.putBoolean("purchasePremiumCategories3", true);
		// commit is synchronous, so the flag is saved before the activity closes.
		editor.commit();
		setResult(600);
		finish();
	}

	/**
	 * Becomes true only in the restore branch, so only a restore lets onPurchasesUpdated close the
	 * screen.
	 */
	private boolean isPurchaseConsumed = false;
	@Override
	public void onPurchasesUpdated() {
		
		if (isPurchaseConsumed)
		{
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Avoids calling stop when the activity is destroyed before the helper was created.
		if (mInAppHelper != null) {
			mInAppHelper.stop();
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}
