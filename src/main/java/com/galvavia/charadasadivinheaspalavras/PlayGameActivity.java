/*
 * Runs one timed round of a tilt-controlled word-guessing game: words from the session are
 * shuffled into an array, and accelerometer readings mark the word on screen as correct or passed.
 * A countdown timer, whose length comes from stored settings, shows the seconds left, beeps in the
 * last ten, and at zero shows a times-up screen before opening ResultActivity. Each verdict goes
 * into a TreeMap keyed by question position and is copied to the session after every sensor event.
 * A correct answer freezes the clock for two seconds of feedback and then restarts it with a
 * bonus, while a pass lets it keep running. Phone-call and lifecycle callbacks set
 * isActivitypause, isSongPlay and isTimesUpPending so that the end of the round waits until a call
 * ends or the activity returns.
 */
package com.galvavia.charadasadivinheaspalavras;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import module.activity.ActivityBase;
import module.debug.Debugger;

public class PlayGameActivity extends ActivityBase implements SensorEventListener {

    RelativeLayout relativeLayoutCorrectPass;
    TextView textViewQuestion, textViewCorrectPass, textViewCounter;
    /**
     * Index of the word on screen in questionBank; it returns to 0 after the last word, so the
     * list repeats.
     */
    int counter = 0;
    SharedPreferences pref;
    /**
     * Shuffled copy of the session's word list. Every sensor event reads questionBank[counter], so
     * this array must be filled before tilts arrive.
     */
    String[] questionBank;
    List<String> retrieveQuestionList;
    /**
     * Verdicts keyed by 1-based question position. Because TreeMap keeps its keys sorted, values()
     * lists them in play order. After counter wraps, keys start again at 1 and replace earlier
     * entries.
     */
    Map<Integer, Object> treeMap;
    CountDownTimer countDownTimer;
    /**
     * timeCounter holds the whole seconds left, as last reported by onTick or as adjusted by the
     * correct-answer bonus.
     */
    int timeCounter, storeCounter = 0;
    int incrementSecond = 0;
    MediaPlayer mPlayerCorrect, mPlayerPass, mPlayer, mPlayerTimesUp;
    /**
     * Seconds threshold: tilts are scored only while more than this many seconds remain.
     */
    private int stopCorrPass = 1;
    static boolean isEligileForTimeCounter = true;  // for avoiding same questions in result
    String lastResult = "";
    int gameSecond;
    static boolean flagTimesUp;

    private SensorManager mSensorManager;
    private Sensor mAccelerometer;
    PhoneStateListener phoneStateListener;
    TelephonyManager mgr;
    static boolean isSongPlay = true;   // false while the activity is stopped
    boolean isTimesUpPending;   // the clock ran out while a call was active or the activity was stopped
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_game);
        // Created before the sensor listener is registered in onResume, because every sensor event
        // writes to this map.
        treeMap = new TreeMap<Integer, Object>();
        whenCalling();
        relativeLayoutCorrectPass = (RelativeLayout) findViewById(R.id.relativeLayoutCorrectPass);
        textViewQuestion = (TextView) findViewById(R.id.textViewQuestion);
        textViewCorrectPass = (TextView) findViewById(R.id.textViewCorrectPass);
        textViewCounter = (TextView) findViewById(R.id.textViewCounter);

        textViewQuestion.setTextColor(getResources().getColor(R.color.white));
        Typeface faceType = Typeface.createFromAsset(context.getAssets(), "font/rockwall_new.ttf");
        textViewQuestion.setTypeface(faceType);

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        int i = 0;
        // The stored clock setting must be a decimal integer string, because Integer.valueOf
        // parses it. With no stored value, a 60-second round starts.
        pref = getSharedPreferences("share", MODE_PRIVATE);
        String app_clock = pref.getString("appSettings", "60");
        setValues(Integer.valueOf(app_clock));
        retrieveQuestionList = new ArrayList<String>();
        if (session.getQuestionList() != null) {
            retrieveQuestionList = session.getQuestionList();
            // Shuffles the list in place, so the words come in a new order each round before they
            // are copied into questionBank.
            Collections.shuffle(retrieveQuestionList);
            questionBank = new String[retrieveQuestionList.size()];
            for (String s : retrieveQuestionList) {
                questionBank[i++] = s;
            }

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.play_game, menu);
        return true;
    }

    public void setValues(int app_clock) {
        // Converts seconds to milliseconds and ticks once per second. For example, 60 gives a
        // 60000 ms timer.
        countDownTimer = new MyCountDownTimer(app_clock * 1000, 1000);
        countDownTimer.start();
    }

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long startTime, long interval) {
            super(startTime, interval);
        }

        @Override
        public void onFinish() {
            // Recomputed on every call, including the direct calls from onResume and the call-idle
            // handler. If the screen is still paused or stopped, the finish stays pending instead
            // of running.
            countDownTimer.cancel();
            // While a call is active or the activity is stopped, the sound and the result screen
            // wait until the call ends or the activity resumes.
            isTimesUpPending = isActivitypause || !isSongPlay;
            if (!isTimesUpPending) {
                mPlayerTimesUp = MediaPlayer.create(getApplicationContext(), R.raw.times_up);
                mPlayerTimesUp.start();
                mPlayerTimesUp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();

                    }
                });
                timesUp();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops partial seconds, so 9500 ms left shows 9.
            if (millisUntilFinished > 0) {
                timeCounter = (int) (millisUntilFinished / 1000);
                storeCounter = timeCounter;
                textViewCounter.setText("" + timeCounter);
                // Creates a new player for each tick in the last ten seconds, and only while no
                // call is active and the activity is visible. Each player releases itself when its
                // beep ends.
                if (!isActivitypause && timeCounter <= 10 && isSongPlay) {
                    mPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
                    mPlayer.start();
                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mPlayer.release();

                        }
                    });
                }

            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAccelerometer != null)
            mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        isActivitypause = false;
        // Replays a times-up that was deferred while the activity was stopped or a call was
        // active. onStart has already set isSongPlay back to true, so the replay can go ahead.
        if (isTimesUpPending)
            countDownTimer.onFinish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mAccelerometer != null)
            mSensorManager.unregisterListener(this);
    }

    protected void onStop() {
        isSongPlay = false; // keeps pending sounds and the result screen from starting while stopped
        if (mAccelerometer != null)
            mSensorManager.unregisterListener(this, mAccelerometer);
        super.onStop();
    }

    @Override
    protected void onStart() {
        // Set before onResume runs, so that a pending times-up replayed there can play its sound
        // and open the result screen.
        isSongPlay = true;
        super.onStart();
    }

    public void onBackPressed() {
        // Cancelling first keeps onTick and onFinish from running after the screen is left.
        countDownTimer.cancel();
        super.onBackPressed();
        finish();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        float x = event.values[0];  // Motion detection
        float y = event.values[1];  // Motion detection
        float z = event.values[2];  // Motion detection
        // While a call is active, sensor events change nothing, including the stored results.
        if (!isActivitypause) {

            final int resultKey = counter + 1;
            // Read again on every event. With no stored value, the bonus is 0 and a correct answer
            // adds no time.
            gameSecond = Integer.parseInt(pref.getString("AppGameSecond", "0"));    //incremented time
            lastResult = questionBank[counter].toUpperCase();
            if (stopCorrPass < timeCounter) {
                textViewQuestion.setText("" + questionBank[counter].toUpperCase());
                Typeface faceType = Typeface.createFromAsset(context.getAssets(), "font/rockwall_new.ttf");
                textViewQuestion.setTypeface(faceType);
                flagTimesUp = true;

                // The z axis points out of the screen, so a reading below -7 m/s² means the screen
                // is turned well toward the floor. A reading above 7 means it is turned toward the
                // ceiling. Readings in between do nothing.
                if (z < -7) {
                    correctCategory(resultKey);
                }
                if (z > 7) {
                    passCategory(resultKey);
                }
            } else {
                // With one second or less left, tilts are ignored and the word still on screen is
                // stored as a pass. For example, counter 4 writes key 5 as "p". Repeated events
                // just overwrite that same entry.
                treeMap.put(resultKey, new ResultObject(questionBank[counter], "p"));
            }

            // Rebuilt after every sensor event from the sorted map, so the session always holds
            // the results in question order.
            session.setResultArray(new ArrayList(treeMap.values()));
            Debugger.message(":::::::    " + treeMap.values());

        }
    }

    private void timesUp() {
        relativeLayoutCorrectPass.setBackgroundResource(R.drawable.timesup_img);
        textViewCorrectPass.setVisibility(View.VISIBLE);
        textViewQuestion.setVisibility(View.GONE);
        textViewCounter.setVisibility(View.GONE);
        textViewCorrectPass.setText(R.string.TIMES_UP);
        Typeface faceType = Typeface.createFromAsset(context.getAssets(), "font/rockwall_new.ttf");
        textViewCorrectPass.setTypeface(faceType);
        // Gives the "times up" screen 2 seconds before the result screen. A stopped activity
        // launches it once it resumes.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                if (isSongPlay) {
                    Intent intent = new Intent(PlayGameActivity.this, ResultActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // onResume sees this flag and calls onFinish again, which replays the sound
                    // and this screen before opening the results.
                    isTimesUpPending = true;
                }
            }
        }, 2000);

    }

    private void correctCategory(final int resultKey) {
        // Shared static flag that blocks a second verdict until the 2-second feedback runnable
        // sets it back to true. Without it, a tilt held across several sensor events would score
        // several words.
        if (isEligileForTimeCounter) {
            treeMap.put(resultKey, new ResultObject(questionBank[counter], "c"));
            counter++;
            relativeLayoutCorrectPass.setBackgroundResource(R.drawable.correctbg);
            textViewCorrectPass.setVisibility(View.VISIBLE);
            textViewCorrectPass.setText(R.string.Correct);
            Typeface faceType = Typeface.createFromAsset(context.getAssets(), "font/rockwall_new.ttf");
            textViewCorrectPass.setTypeface(faceType);

            mPlayerCorrect = MediaPlayer.create(getApplicationContext(), R.raw.correct0sound);
            mPlayerCorrect.start();

            mPlayerCorrect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mPlayerCorrect.release();

                }
            });
            textViewQuestion.setVisibility(View.GONE);
            // Stops the clock during the feedback. The runnable below restarts it with the bonus
            // added, unless the screen is closing. Example: 30 s left and gameSecond 5 gives a new
            // 35 s timer.
            countDownTimer.cancel();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // time increment
                    timeCounter += gameSecond;
                    if (!isFinishing())
                        setValues(timeCounter);
                    relativeLayoutCorrectPass.setBackgroundResource(R.drawable.game_bg);
                    textViewQuestion.setVisibility(View.VISIBLE);
                    textViewCorrectPass.setVisibility(View.GONE);
                    // Re-enables scoring only after the next word is visible again.
                    isEligileForTimeCounter = true;

                }
            }, 2000);

            // Keeps the next questionBank[counter] read in range by going back to the first word.
            if (counter == questionBank.length) {
                counter = 0;
            }
            // Cleared here, after the feedback runnable has been posted, so the rest of the
            // current tilt is ignored.
            isEligileForTimeCounter = false;
        }

    }

    private void passCategory(final int resultKey) {
        if (isEligileForTimeCounter) {
            // The clock is not cancelled for a pass, so the 2-second feedback uses up playing time
            // and earns no bonus.
            treeMap.put(resultKey, new ResultObject(questionBank[counter], "p"));
            counter++;
            relativeLayoutCorrectPass.setBackgroundResource(R.drawable.act_it_out_frame);
            textViewCorrectPass.setVisibility(View.VISIBLE);
            textViewCorrectPass.setText(R.string.Pass);
            Typeface faceType = Typeface.createFromAsset(context.getAssets(), "font/rockwall_new.ttf");
            textViewCorrectPass.setTypeface(faceType);
            mPlayerPass = MediaPlayer.create(getApplicationContext(), R.raw.pass_ans);
            mPlayerPass.start();

            mPlayerPass.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mPlayerPass.release();

                }
            });
            textViewQuestion.setVisibility(View.GONE);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    relativeLayoutCorrectPass.setBackgroundResource(R.drawable.game_bg);
                    textViewQuestion.setVisibility(View.VISIBLE);
                    textViewCorrectPass.setVisibility(View.GONE);
                    isEligileForTimeCounter = true;

                }
            }, 2000);

            if (counter == questionBank.length) {
                counter = 0;
            }
            isEligileForTimeCounter = false;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void whenCalling() {

        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // A ringing phone changes nothing. Only answering the call (off-hook) pauses play,
                // and returning to idle resumes it.
                if (state == TelephonyManager.CALL_STATE_RINGING) {

                } else if (state == TelephonyManager.CALL_STATE_IDLE) {
                    isActivitypause = false;
                    if (isTimesUpPending)
                        countDownTimer.onFinish();
                } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    isActivitypause = true;
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };

        mgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (mgr != null) {
            // If the service is unavailable, calls have no effect on the round.
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

    }

    @Override
    protected void onDestroy() {
        // Stops onTick and onFinish from reaching views after the activity is destroyed.
        if (countDownTimer != null)
            countDownTimer.cancel();
        // A times-up runnable that is still posted will then mark the finish as pending instead of
        // opening the result screen.
        isSongPlay = false;
        if (mgr != null)
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }
}
