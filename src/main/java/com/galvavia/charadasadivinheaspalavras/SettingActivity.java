/*
 * Lets the player pick a game time of 60, 90 or 120 and a bonus value of 0, 3, 6 or 8. Both are
 * stored as strings under the keys "appSettings" and "AppGameSecond" in the private "share"
 * preferences. The chosen option of each group is drawn in #EDCB62 and the others in white.
 * onCreate writes the defaults "60" and "0" when a key is missing, onClick saves a choice at once
 * with commit and recolours its group, and onResume rereads both keys and recolours. Each group is
 * kept to a single highlighted option by setting all of its views in every branch.
 */
package com.galvavia.charadasadivinheaspalavras;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import module.activity.ActivityBase;

public class SettingActivity extends ActivityBase implements android.view.View.OnClickListener{
	TextView textViewSetting,textViewGameTime,TextViewBonus,textViewGameTime60,textViewGameTime90,
	textViewGameTime120,TextViewBonus0,TextViewBonus3,TextViewBonus6,TextViewBonus8;
	Button buttonMenu;
	String ss120,ss90,ss60,text;
	/**
	 * Both are created once in onCreate and reused by onClick and onResume, which the activity
	 * lifecycle always runs after onCreate.
	 */
	SharedPreferences pref	;
	SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		buttonMenu=(Button)findViewById(R.id.buttonMenu);
		buttonMenu.setOnClickListener(this);
		textViewSetting=(TextView)findViewById(R.id.textViewSetting);
		textViewGameTime=(TextView)findViewById(R.id.textViewGameTime);
		TextViewBonus=(TextView)findViewById(R.id.TextViewBonus);


		textViewGameTime60=(TextView)findViewById(R.id.textViewGameTime60);
		textViewGameTime90=(TextView)findViewById(R.id.textViewGameTime90);
		textViewGameTime120=(TextView)findViewById(R.id.textViewGameTime120);

		TextViewBonus0=(TextView)findViewById(R.id.TextViewBonus0);
		TextViewBonus3=(TextView)findViewById(R.id.TextViewBonus3);
		TextViewBonus6=(TextView)findViewById(R.id.TextViewBonus6);
		TextViewBonus8=(TextView)findViewById(R.id.TextViewBonus8);




		Typeface tfSetting=Typeface.createFromAsset(context.getAssets(),"font/rockwall_new.ttf");
		textViewSetting.setTypeface(tfSetting);

		Typeface tfGameTime=Typeface.createFromAsset(context.getAssets(),"font/calibri_new.ttf");
		textViewGameTime.setTypeface(tfGameTime);

		Typeface tfBonus=Typeface.createFromAsset(context.getAssets(),"font/calibri_new.ttf");
		TextViewBonus.setTypeface(tfBonus);



		// All seven option views share this listener, and onClick tells them apart by view id.
		textViewGameTime60.setOnClickListener(this);
		textViewGameTime90.setOnClickListener(this);
		textViewGameTime120.setOnClickListener(this);


		TextViewBonus0.setOnClickListener(this);
		TextViewBonus3.setOnClickListener(this);
		TextViewBonus6.setOnClickListener(this);
		TextViewBonus8.setOnClickListener(this);


		// Values are stored as strings, so readers compare text such as "90", not numbers.
		pref = getSharedPreferences("share",MODE_PRIVATE);
		editor=pref.edit();
		// An empty result means the key has never been saved, as no branch below ever writes "".
		String stringName=pref.getString("appSettings", "");

		// On first launch the time defaults to "60", which is saved right away and highlighted.
		if(stringName.equals("")){
			editor.putString("appSettings","60");
			//Commit to database
			editor.commit();
			textViewGameTime60.setTextColor(Color.parseColor("#EDCB62"));
			textViewGameTime90.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime120.setTextColor(getResources().getColor(R.color.white));
		}

		else if(pref.getString("appSettings", "").equals("60")){
			textViewGameTime60.setTextColor(Color.parseColor("#EDCB62"));	
			textViewGameTime90.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime120.setTextColor(getResources().getColor(R.color.white));
		}
		else if (pref.getString("appSettings", "").equals("90")) {
			textViewGameTime60.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime90.setTextColor(Color.parseColor("#EDCB62"));
			textViewGameTime120.setTextColor(getResources().getColor(R.color.white));
		}
		else if (pref.getString("appSettings", "").equals("120")) {
			textViewGameTime60.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime90.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime120.setTextColor(Color.parseColor("#EDCB62"));
		}




		String stringName1=pref.getString("AppGameSecond", "");

		// The bonus key follows the same pattern, with "0" as the saved default.
		if(stringName1.equals("")){
			editor.putString("AppGameSecond","0");
			//Commit to database
			editor.commit();
			TextViewBonus0.setTextColor(Color.parseColor("#EDCB62"));
			TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
		}

		else if(pref.getString("AppGameSecond", "").equals("0")){
			TextViewBonus0.setTextColor(Color.parseColor("#EDCB62"));	
			TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
		}
		else if (pref.getString("AppGameSecond", "").equals("3")) {
			TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus3.setTextColor(Color.parseColor("#EDCB62"));
			TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
		}
		else if (pref.getString("AppGameSecond", "").equals("6")) {
			TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus6.setTextColor(Color.parseColor("#EDCB62"));
			TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
		}
		else if (pref.getString("AppGameSecond", "").equals("8")) {
			TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus8.setTextColor(Color.parseColor("#EDCB62"));
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.setting, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		ss60= textViewGameTime60.getText().toString();
		ss90= textViewGameTime90.getText().toString();
		ss120= textViewGameTime120.getText().toString();
		// The checks below are separate ifs, but each compares against a distinct id, so at most
		// one branch runs per click.
		int id=v.getId();
		if(id==R.id.textViewGameTime60){
			textViewGameTime60.setTextColor(Color.parseColor("#EDCB62"));
			textViewGameTime90.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime120.setTextColor(getResources().getColor(R.color.white));
			// commit writes synchronously and returns whether it succeeded; the result is ignored
			// here, so the colour change happens even if the write fails.
			editor.putString("appSettings", "60");
			//Commit to database
			editor.commit();
		}
		if(id==R.id.textViewGameTime90){
			textViewGameTime60.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime90.setTextColor(Color.parseColor("#EDCB62"));	
			textViewGameTime120.setTextColor(getResources().getColor(R.color.white));
			editor.putString("appSettings", "90");
			//Commit to database
			editor.commit();
		}
		if(id==R.id.textViewGameTime120){
			textViewGameTime60.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime90.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime120.setTextColor(Color.parseColor("#EDCB62"));	
			editor.putString("appSettings", "120");
			//Commit to database
			editor.commit();
		}


		// The bonus branches mirror the time branches: highlight the tapped option, whiten the
		// other three, and save its number as text.
		if(id==R.id.TextViewBonus0){
			TextViewBonus0.setTextColor(Color.parseColor("#EDCB62"));
			TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
			editor.putString("AppGameSecond", "0");
			editor.commit();
		}

		if(id==R.id.TextViewBonus3){
			TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus3.setTextColor(Color.parseColor("#EDCB62"));
			TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
			editor.putString("AppGameSecond", "3");
			editor.commit();
		}

		if(id==R.id.TextViewBonus6){	
			TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus6.setTextColor(Color.parseColor("#EDCB62"));
			TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
			editor.putString("AppGameSecond", "6");
			editor.commit();
		}

		if(id==R.id.TextViewBonus8){
			TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus8.setTextColor(Color.parseColor("#EDCB62"));
			editor.putString("AppGameSecond", "8");
			editor.commit();
		}

		// The menu button only closes the screen, since every choice was already saved when it was
		// tapped.
		if(id==R.id.buttonMenu){
			finish();
		}
	}

	/**
	 * onResume also runs just after onCreate, so on first display the colours are set twice.
	 * Rereading here makes the highlight match the stored values when the screen returns to the
	 * foreground.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		// The time key is read with a null default, and putting the literal first keeps equals
		// from running on null.
		if("60".equals(pref.getString("appSettings",null))){
			textViewGameTime60.setTextColor(Color.parseColor("#EDCB62"));
			textViewGameTime90.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime120.setTextColor(getResources().getColor(R.color.white));
		}

		else if("90".equals(pref.getString("appSettings",null))){
			textViewGameTime60.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime90.setTextColor(Color.parseColor("#EDCB62"));
			textViewGameTime120.setTextColor(getResources().getColor(R.color.white));
		}

		else if("120".equals(pref.getString("appSettings",null))){
			textViewGameTime60.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime90.setTextColor(getResources().getColor(R.color.white));
			textViewGameTime120.setTextColor(Color.parseColor("#EDCB62"));
		}

		// The bonus key uses an empty default instead, so a missing key falls through every branch
		// and leaves the colours unchanged.
		if(pref.getString("AppGameSecond","").equals("0")){
			TextViewBonus0.setTextColor(Color.parseColor("#EDCB62"));
			TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
		}

		else if(pref.getString("AppGameSecond","").equals("3")){
			TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus3.setTextColor(Color.parseColor("#EDCB62"));
			TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
		}

		else if(pref.getString("AppGameSecond","").equals("6")){
			TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus6.setTextColor(Color.parseColor("#EDCB62"));
			TextViewBonus8.setTextColor(getResources().getColor(R.color.white));
		}

		else if(pref.getString("AppGameSecond","").equals("8")){
			TextViewBonus0.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus3.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus6.setTextColor(getResources().getColor(R.color.white));
			TextViewBonus8.setTextColor(Color.parseColor("#EDCB62"));

		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();  
		// finish closes the screen whatever the inherited back handling does.
		finish();
	}
}
