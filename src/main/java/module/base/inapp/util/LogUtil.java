/*
 * Writes debug, info and error messages to the Android log under one fixed tag and prints stack
 * traces for exceptions.
 */
package module.base.inapp.util;

import android.util.Log;

public class LogUtil {

    private static final String ERROR_RECEIVER_NOT_REGISTERED = "Receiver not registered";

    public static void debug(String message) {
        Log.d("Charades Heads Up", message);
    }

    public static void error(String message) {
        Log.e("Charades Heads Up", message);
    }

    public static void info(String message) {
        Log.i("Charades Heads Up", message);
    }

    /**
     * Prints the stack trace when the message is null, and skips it for receiver-not-registered
     * errors, which only log their message.
     */
    public static void error(Exception e) {
        String message = e.getMessage();

        if (message == null) {
            e.printStackTrace();
            return;
        }

        error(message);

        if (!message.contains(ERROR_RECEIVER_NOT_REGISTERED)) {
            e.printStackTrace();
        }
    }
}
