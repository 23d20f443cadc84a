/*
 * Sends each message to Logcat at debug level under AppConstants.TAG.
 */
package module.debug;

import android.util.Log;

import module.constants.AppConstants;

public class Debugger {

	public static void message(String message) {
		Log.d(AppConstants.TAG, message);
	}
}
