/*
 * Builds the home screen: one grid of free categories and three grids of premium categories, each
 * filled from an XML resource parsed at creation, plus help, settings and external-page buttons.
 * Tapping a category stores its name, description and question list in the session, then opens the
 * game screen. For a premium grid whose purchase flag in shared preferences reads false, it opens
 * that grid's upgrade screen for a result instead. A result code of 600 from that screen starts
 * the game with the session data already stored at tap time. onResume rebuilds each premium grid
 * whose flag reads true.
 */
package com.galvavia.charadasadivinheaspalavras;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import module.activity.ActivityBase;
import module.apdapter.normalAdapter;
import module.apdapter.premiumAdapter;
import module.datanew.Category;
import module.datanew.PremiumCategory;
import module.xml.parsing.NormalClass;
import module.xml.parsing.PremiumCategory1Class;

public class MainActivity extends ActivityBase implements View.OnClickListener{
	Button btn_facebook;
	List<Category> listCat;
	/**
	 * Question lists of the last tapped category for each grid; each is handed to the session
	 * before any game or upgrade screen opens.
	 */
	List<String> normalCategoryQuestionList,premiumCategory1QuestionList,premiumCategory2QuestionList,premiumCategory3QuestionList;
	TextView textViewHeadsUpTitle,textViewHeadsUp,textViewCategories,textViewPremiumCategories1,textViewPremiumCategories2,textViewPremiumCategories3;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * Cached purchase flags; each use re-reads the matching preference first, so a stale value is
	 * never acted on.
	 */
	Boolean purchasedCategories1,purchasedCategories2,purchasedCategories3;
	List<PremiumCategory> premiumCategory1List,premiumCategory2List,premiumCategory3List;
	/**
	 * Reused for the game, help and settings launches; the external-page case in onClick shadows
	 * it with a local.
	 */
	Intent intent;
	Button buttonHelp,buttonSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initialization();
		normalCategory();
		// Each premium setup assigns pref and editor; onResume reads pref, so at least one of
		// these calls must run before it, which the lifecycle order onCreate then onResume
		// ensures.
		premiumCategory1();
		premiumCategory2();
		premiumCategory3();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void initialization() {
		textViewHeadsUpTitle =(TextView) findViewById(R.id.textViewHeadsUpTitle);
		// Typeface.createFromAsset throws if the asset path cannot be loaded, so these font files
		// must ship under assets/font.
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "font/incredibles.ttf");
		textViewHeadsUpTitle.setTypeface(typeFace);

		textViewHeadsUp =(TextView) findViewById(R.id.textViewHeadsUp);
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/rockwell.ttf");
		textViewHeadsUp.setTypeface(typeface);

		textViewCategories  =(TextView) findViewById(R.id.textViewCategories);
		textViewPremiumCategories1 =(TextView) findViewById(R.id.textViewPremiumCategories1);
		textViewPremiumCategories2 =(TextView) findViewById(R.id.textViewPremiumCategories2);
		textViewPremiumCategories3 =(TextView) findViewById(R.id.textViewPremiumCategories3);
		Typeface typeface2 = Typeface.createFromAsset(context.getAssets(), "font/rockwell.ttf");
		textViewCategories.setTypeface(typeface2);
		textViewPremiumCategories1.setTypeface(typeface2);
		textViewPremiumCategories2.setTypeface(typeface2);
		textViewPremiumCategories3.setTypeface(typeface2);

		buttonHelp =(Button)findViewById(R.id.buttonHelp);
		buttonSettings =(Button) findViewById(R.id.buttonSettings);
		btn_facebook = (Button) findViewById(R.id.btn_facebook);
		// All three buttons share this activity as listener; onClick tells them apart by view id.
		btn_facebook.setOnClickListener(this);
		buttonHelp.setOnClickListener(this);
		buttonSettings.setOnClickListener(this);
	}

	private void normalCategory() {
		// listdata is read after normalXmlParsing has run, so the grid gets the parsed entries.
		NormalClass ncc=new NormalClass(context);
		ncc.normalXmlParsing();

		listCat=ncc.listdata;

		GridView gv_category = (GridView) findViewById(R.id.grid_view);
		gv_category.setAdapter(new normalAdapter(context, listCat));
		// Consuming ACTION_MOVE stops the grid from scrolling by drag, while down and up events
		// return false so the grid still sees taps and fires item clicks.
		gv_category.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;}});

		gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
				// position indexes listCat directly, so the adapter must show the entries in list
				// order.
				session.setCategoryName(listCat.get(position).name);
				session.setCategoryDescription(listCat.get(position).description);

				normalCategoryQuestionList = listCat.get(position).questionslist;
				// The game screen gets its category only through the session; no extras are put on
				// the intent.
				session.setQuestionList(normalCategoryQuestionList);
				intent = new Intent(MainActivity.this, StartGameActivity.class);
				startActivity(intent);
			}
		});
	}

	private void premiumCategory1() {
		// pref and editor are reassigned on every setup call, including reruns from onResume; all
		// three setups open the same preferences file.
		pref = getSharedPreferences("share", MODE_PRIVATE);
		editor = pref.edit();
		// All three premium grids use the same parser class, differing only in the raw resource
		// passed in.
		PremiumCategory1Class ncc=new PremiumCategory1Class(context,R.raw.precatagory1);
		ncc.premiumCategoryXmlParsing();

		premiumCategory1List=ncc.premiumCategoryList;

		GridView gv_category = (GridView) findViewById(R.id.GridViewPremiumCategories1);

		// Six drawables handed to premiumAdapter together with the parsed list.
		Integer[] imageId = { R.drawable.block_bluster_movies, R.drawable.celebrities,
				R.drawable.fictional_characters, R.drawable.super_heros,
				R.drawable.tv_shows, R.drawable.act_it_out123};
		gv_category.setAdapter(new premiumAdapter(context, premiumCategory1List,imageId));

		gv_category.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		});

		gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// The flag is read at tap time, so a purchase recorded while this screen was in
				// the background applies on the next tap.
				purchasedCategories1 = pref.getBoolean("purchasePremiumCategories1", false);

				// Even when unpurchased, the session is filled with the tapped category, so when
				// the upgrade screen returns 600, onActivityResult can start the game without
				// knowing which item was tapped.
				if(!purchasedCategories1){
					Toast.makeText(getApplicationContext(), "please upgrade to unlock premium categories 1", Toast.LENGTH_LONG).show();

					session.setCategoryName(premiumCategory1List.get(position).name);
					session.setCategoryDescription(premiumCategory1List.get(position).description);

					premiumCategory1QuestionList =premiumCategory1List.get(position).questionlist;
					session.setQuestionList(premiumCategory1QuestionList);

					Intent i = new Intent(MainActivity.this, GetPremiumCategory1.class);
					// Request code 501 routes the result to the first case in onActivityResult.
					startActivityForResult(i, 501);
				}
				// A second if rather than else; the flag is not changed between the two tests, so
				// exactly one branch runs per tap.
				if(purchasedCategories1){
					session.setCategoryName(premiumCategory1List.get(position).name);
					session.setCategoryDescription(premiumCategory1List.get(position).description);

					premiumCategory1QuestionList =premiumCategory1List.get(position).questionlist;
					session.setQuestionList(premiumCategory1QuestionList);

					intent = new Intent(MainActivity.this, StartGameActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Same flow as premiumCategory1, using the second raw resource, grid, preference key and
	 * request code 502.
	 */
	private void premiumCategory2() {
		pref = getSharedPreferences("share", MODE_PRIVATE);
		editor = pref.edit();
		PremiumCategory1Class ncc=new PremiumCategory1Class(context,R.raw.precatagory2);
		ncc.premiumCategoryXmlParsing();

		premiumCategory2List=ncc.premiumCategoryList;

		GridView gv_category = (GridView) findViewById(R.id.GridViewPremiumCategories2);

		Integer[] imageId = { R.drawable.football, R.drawable.disney,
				R.drawable.music, R.drawable.kids_tv_shows,
				R.drawable.kids_movies, R.drawable.games};
		gv_category.setAdapter(new premiumAdapter(context, premiumCategory2List,imageId));

		gv_category.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		});

		gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				purchasedCategories2 = pref.getBoolean("purchasePremiumCategories2", false);

				if(!purchasedCategories2){
					Toast.makeText(getApplicationContext(), "please upgrade to unlock premium categories 2", Toast.LENGTH_LONG).show();

					session.setCategoryName(premiumCategory2List.get(position).name);
					session.setCategoryDescription(premiumCategory2List.get(position).description);

					premiumCategory2QuestionList =premiumCategory2List.get(position).questionlist;
					session.setQuestionList(premiumCategory2QuestionList);

					Intent i = new Intent(MainActivity.this, GetPremiumCategory2.class);
					// 502 selects the second case in onActivityResult.
					startActivityForResult(i, 502);
				}
				if(purchasedCategories2){
					session.setCategoryName(premiumCategory2List.get(position).name);
					session.setCategoryDescription(premiumCategory2List.get(position).description);

					premiumCategory2QuestionList =premiumCategory2List.get(position).questionlist;
					session.setQuestionList(premiumCategory2QuestionList);

					intent = new Intent(MainActivity.this, StartGameActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	/**
	 * Same flow as the other premium setups, with the third resource, grid, preference key and
	 * request code 503.
	 */
	private void premiumCategory3() {
		pref = getSharedPreferences("share", MODE_PRIVATE);
		editor = pref.edit();
		PremiumCategory1Class ncc=new PremiumCategory1Class(context,R.raw.precatagory3);
		ncc.premiumCategoryXmlParsing();

		premiumCategory3List=ncc.premiumCategoryList;

		GridView gv_category = (GridView) findViewById(R.id.GridViewPremiumCategories3);

		Integer[] imageId = { R.drawable.brands, R.drawable.food,
				R.drawable.actions, R.drawable.naturaleza,
				R.drawable.books, R.drawable.occupations};
		gv_category.setAdapter(new premiumAdapter(context, premiumCategory3List,imageId));

		gv_category.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		});

		gv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				purchasedCategories3 = pref.getBoolean("purchasePremiumCategories3", false);

				if(!purchasedCategories3){
					Toast.makeText(getApplicationContext(), "please upgrade to unlock premium categories 3", Toast.LENGTH_LONG).show();

					session.setCategoryName(premiumCategory3List.get(position).name);
					session.setCategoryDescription(premiumCategory3List.get(position).description);

					premiumCategory3QuestionList =premiumCategory3List.get(position).questionlist;
					session.setQuestionList(premiumCategory3QuestionList);

					Intent i = new Intent(MainActivity.this, GetPremiumCategory3.class);
					startActivityForResult(i, 503);
				}
				if(purchasedCategories3){
					session.setCategoryName(premiumCategory3List.get(position).name);
					session.setCategoryDescription(premiumCategory3List.get(position).description);

					premiumCategory3QuestionList =premiumCategory3List.get(position).questionlist;
					session.setQuestionList(premiumCategory3QuestionList);

					intent = new Intent(MainActivity.this, StartGameActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Example: the second upgrade screen finishing with result 600 arrives as requestCode 502.
		// That refreshes purchasedCategories2 and starts the game with the session values stored
		// at tap time. Any other result code only refreshes the flag.
		switch (requestCode) {
		case 501:
		{
			purchasedCategories1 = pref.getBoolean("purchasePremiumCategories1", false);
			switch (resultCode) {
			case 600:
			{
				intent = new Intent(MainActivity.this, StartGameActivity.class);
				startActivity(intent);
			}
			break;
			}
		}
		break;

		case 502:
		{
			purchasedCategories2 = pref.getBoolean("purchasePremiumCategories2", false);
			switch (resultCode) {
			case 600:
			{
				intent = new Intent(MainActivity.this, StartGameActivity.class);
				startActivity(intent);
			}
			break;
			}
		}
		break;

		case 503:
		{
			purchasedCategories3 = pref.getBoolean("purchasePremiumCategories3", false);
			switch (resultCode) {
			case 600:
			{
				intent = new Intent(MainActivity.this, StartGameActivity.class);
				startActivity(intent);
			}
			break;
			}
		}
		break;
		}

		// Every path, including unmatched request codes, reaches the base implementation.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// pref was set by the premium setups in onCreate, which Android runs before the first
		// onResume.
		purchasedCategories1 = pref.getBoolean("purchasePremiumCategories1", false);
		if(purchasedCategories1){
			// Rebuilding re-parses the XML and installs a new adapter and listeners on the grid;
			// this repeats on every resume while the flag stays true.
			premiumCategory1();
		}
		purchasedCategories2 = pref.getBoolean("purchasePremiumCategories2", false);
		if(purchasedCategories2){
			premiumCategory2();
		}
		purchasedCategories3 = pref.getBoolean("purchasePremiumCategories3", false);
		if(purchasedCategories3){
			premiumCategory3();
		}
	}

	@Override
	public void onClick(View v) {
		// Ids come from the three buttons registered in initialization; any other view falls
		// through with no action.
		switch (v.getId()) {
		case R.id.btn_facebook:{
			// Opens the page in whatever app handles the view intent, then finishes this activity;
			// startActivity throws ActivityNotFoundException if no app can handle it.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Example-Page/100000000000000#"));
			startActivity(intent);
			finish();
		}
		break;

		case R.id.buttonHelp:{
			intent = new Intent(getApplicationContext(), HelpActivity.class);
			startActivity(intent);
		}
		break;

		case R.id.buttonSettings:{
			intent = new Intent(getApplicationContext(), SettingActivity.class);
			startActivity(intent);
		}
		break;
		}
	}
}
