/*
 * Counts down from 3 to 0 on the IntentService worker thread. Each value is broadcast as the
 * RESULT extra of an ACTION_COUNT intent, with a 1.5 second pause after each step.
 */
package module.service;

import android.app.IntentService;
import android.content.Intent;

import module.debug.Debugger;

public class ServiceActivity extends IntentService {

	public static final String RESULT = "result";
	public static final String ACTION_COUNT = "com.test.ACTION_count";

	public ServiceActivity() {
		super("ServiceActivity");
		
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		Debugger.message("FROM SERVICE >>>>>>>>>");
		// Four broadcasts go out per request (3, 2, 1, 0), so one request keeps the worker busy
		// for about six seconds.
		for (int i = 3; i >= 0; i--) {
			publishGetReady(i);
			Debugger.message("i from service : "+i);
			
			try {
				Thread.sleep(1500);  
			} catch (InterruptedException e) {
				e.printStackTrace();   
			}

		}
	}

	private void publishGetReady(int i) {
		Intent intent = new Intent(ACTION_COUNT);
		intent.putExtra(RESULT, i);
		sendBroadcast(intent);
	}
}
