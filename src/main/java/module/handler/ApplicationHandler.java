package module.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main thread, shared by the tasks.
 */
public class ApplicationHandler extends Handler {
	private static ApplicationHandler handler;

	private ApplicationHandler() {
		super(Looper.getMainLooper());
	}

	public static ApplicationHandler getInstance() {
		if (handler == null) {
			handler = new ApplicationHandler();
		}
		return handler;
	}
}
