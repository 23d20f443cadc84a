package module.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

/**
 * Base of every screen: the screen's context, the session that carries the round from screen to
 * screen, and the pause flags. Made with new (as the parsing classes are), it needs no running
 * screen.
 */
public class ActivityBase extends Activity {
	protected Context context;
	protected Session session = Session.getInstance();
	protected boolean isActivitypause = false;
	protected boolean isFlagResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	public void showMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
