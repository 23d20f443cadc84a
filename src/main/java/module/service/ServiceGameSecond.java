/*
 * Counts down from 60 to 0 on the IntentService worker thread. Each value is broadcast as the
 * RESULT extra of an ACTION_COUNT intent, 1.5 seconds apart. The action string matches
 * ServiceActivity's, so a receiver registered for it gets both services' counts.
 */
package module.service;

import android.app.IntentService;
import android.content.Intent;

import module.debug.Debugger;

public class ServiceGameSecond extends IntentService {

    public static final String RESULT = "result";
    public static final String ACTION_COUNT = "com.test.ACTION_count";

    public ServiceGameSecond() {
        super("GameServiceActivity");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Debugger.message("FROM SERVICE >>>>>>>>>");
        // The loop sends 61 broadcasts, each followed by a sleep, so one request runs about 91.5
        // seconds.
        for (int i = 60; i >= 0; i--) {
            publishGameSecond(i);
            Debugger.message("i from service : " + i);

            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    private void publishGameSecond(int i) {
        Intent intent = new Intent(ACTION_COUNT);
        intent.putExtra(RESULT, i);
        sendBroadcast(intent);
    }
}
