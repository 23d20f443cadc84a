/*
 * Shows the results of a finished round as a list that fills in row by row. A background thread
 * reads the session's ResultObject list and, every 500 ms, builds one row holding a 1-based
 * number, the question name and a tick or cross image. It hands each row to the UI thread, which
 * adds the row and refreshes the score with the running count of "c" entries. Back closes the
 * screen, and replay stops the sound and opens PlaceOnHeadActivity. onDestroy interrupts the
 * thread and releases the player.
 */
package com.galvavia.charadasadivinheaspalavras;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import module.activity.ActivityBase;
import module.debug.Debugger;

public class ResultActivity extends ActivityBase implements android.view.View.OnClickListener{
	List<ResultObject> listResults;
	Intent intent;
	Button b_back;
	Button b_replay;

	TextView textviewResult,textNumber;
	MediaPlayer mPlayer;
	Thread t;
	ImageView imageViewResult;
	TextView textViewScore,textViewTitle,textViewResheads,textViewTextResults;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);
		// All setup below runs only while the inherited isActivitypause flag is false; otherwise
		// the layout shows with no fonts, listeners or rows.
		if(!isActivitypause){
			//content views
			final LinearLayout llayout=(LinearLayout)findViewById(R.id.llayout);

			//views
			textViewTitle=(TextView)findViewById(R.id.textViewTitle);
			Typeface tfTitle=Typeface.createFromAsset(context.getAssets(),"font/incredibles.ttf");
			textViewTitle.setTypeface(tfTitle);

			textViewResheads=(TextView)findViewById(R.id.textViewResheads);
			Typeface tfresHeads=Typeface.createFromAsset(context.getAssets(),"font/rockwell.ttf");
			textViewResheads.setTypeface(tfresHeads); 

			textViewTextResults=(TextView)findViewById(R.id.textViewTextResults);
			Typeface tfresHeads1=Typeface.createFromAsset(context.getAssets(),"font/rockwell.ttf");
			textViewTextResults.setTypeface(tfresHeads1); 






			textViewScore=(TextView)findViewById(R.id.textViewScore);

			b_back = (Button)findViewById(R.id.b_back);
			b_back.setOnClickListener(this);

			b_replay = (Button)findViewById(R.id.b_replay);
			b_replay.setOnClickListener(this);

			// The worker thread reads this list by index and takes its size once when it starts.
			listResults = session.getResultArray();

			// Adds one result row every half second
			t = new Thread(){
				// These counters live on the thread object. counter is the row label starting at
				// 1, and correctAnswerCounter is the value the score view shows.
				int correctAnswerCounter=0,counter=1,correctAns=0;
				@Override
				public void run() {
					try{
						int len = listResults.size();
						Log.d("leeeeeennnn..........",""+len);
						for(int i = 0;i<len;i++){

							// The thread waits before each row, so N results take about N times
							// 500 ms to appear. An interrupt from onDestroy throws here and ends
							// the loop with no further rows.
							sleep(500);
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(50, 50);
							RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
							RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                            /** Creating a RelativeLayout */
                            final RelativeLayout contener = new RelativeLayout(getApplicationContext());
                            contener.setGravity(Gravity.CENTER_VERTICAL);


							// The sound starts when the second row is built (i == 1). With zero or
							// one results it never plays and mPlayer stays null, which onClick and
							// onDestroy check for.
							if(i==1){

								mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.start0sound);

								mPlayer.start();
							}

							Debugger.message("name  "+i+"      "+listResults.get(i).questionName+"         "+listResults.get(i).questionType);
							textNumber=new TextView(getApplicationContext());
							// The view ids are offset so that params1's RIGHT_OF rule can point at
							// this row's number view; for i = 3 the ids are 103, 1003 and 2003.
							textNumber.setId(i+100);

							textviewResult = new TextView(getApplicationContext());
							textviewResult.setId(i+1000);





							params1.addRule(RelativeLayout.CENTER_VERTICAL);	
							params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							// The name sits right of the number and is centred vertically, while
							// the number is pinned to the left with a small margin.
							params1.addRule(RelativeLayout.RIGHT_OF,textNumber.getId()); 
							params2.setMargins(8, 5, 0, 0);


							Typeface ts=Typeface.createFromAsset(context.getAssets(),"font/rockwell.ttf");
							textviewResult.setTypeface(ts);
							textNumber.setTypeface(ts);


							textviewResult.setLayoutParams(params1);
							textNumber.setLayoutParams(params2);
							textviewResult.setTextSize(20);
							textNumber.setTextSize(20);
							textNumber.setText(counter+". ");
							textviewResult.setText(listResults.get(i).questionName);
							
							textviewResult.setPadding(3,0,2,3);
							textNumber.setPadding(3,0,3,3);
							textviewResult.setTextColor(Color.WHITE);
							textNumber.setTextColor(Color.WHITE);
							contener.addView(textNumber);
							contener.addView(textviewResult);


							counter++;
							// The 50x50 result image is pinned to the container's right edge.
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							params.setMargins(5, 0,8, 0);

							imageViewResult = new ImageView(getApplicationContext());
							imageViewResult.setLayoutParams(params);
							imageViewResult.setPadding(3,0,8,8);
							imageViewResult.setId(i+2000);

							// "c" shows the true image and raises the score, "p" shows the false
							// image, and any other code adds an empty image. A null type throws
							// here, and since only InterruptedException is caught, the thread
							// ends.
							if(listResults.get(i).questionType.equals("c")){
								correctAns++;
								Log.d("correct......",".."+correctAns);

								imageViewResult.setImageResource(R.drawable.true_img1);
								correctAnswerCounter++;

							}else if(listResults.get(i).questionType.equals("p")){
								imageViewResult.setImageResource(R.drawable.false1);
							}

							contener.addView(imageViewResult);

							// The row is built off the UI thread but only attached here. The score
							// text reads the counter when this runs; after rows c, p, c it shows
							// 2.
							runOnUiThread(new Runnable() {

								@Override
								public void run() {
									llayout.addView(contener);
									textViewScore.setText(""+correctAnswerCounter);
								}
							});
						}




					}
					catch(InterruptedException e){}
				}
			};
			t.start();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.result, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.b_back:
			if(!isActivitypause){
				finish();
			}
			break;
		case R.id.b_replay:
			if(!isActivitypause){
				// The inherited isFlagResult flag is set before leaving for a new round.
				isFlagResult=true;
				// The player is only stopped here; releasing it is left to onDestroy.
				if (mPlayer!=null&&mPlayer.isPlaying()) {
					mPlayer.stop();
				}
					
				intent=new Intent(this,PlaceOnHeadActivity.class);
				
				startActivity(intent);
				// Finishing keeps the result screen off the back stack behind the new round.
				finish();
			}
			
			break;
		}

	}
	
	@Override
	public void onBackPressed() {
		// Back is ignored while the inherited pause flag is set.
		if(!isActivitypause){
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupting wakes the thread's sleep so it stops posting rows to a destroyed screen.
		if (t != null)
			t.interrupt();
		if (mPlayer != null)
			mPlayer.release();
	}

	

}
