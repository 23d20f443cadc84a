/*
 * Wraps the app's private preferences file for login details, the current task, and the shift,
 * break and punch states. One instance is kept per process and holds the Context it was first
 * created with. Every accessor reopens the preferences through getPrefs, and each setter commits
 * synchronously. Shift-style states are stored as enum names and read back through getStatus,
 * which falls back to a per-field default.
 */
package module.data;

import android.content.Context;
import android.content.SharedPreferences;

import module.constants.AppConstants.SHIFT_STATUS;

public class ApplicationPrefs {

	public final static String LABEL_IS_AUTH = "label_is_auth";

	public static final String PREF_NAME = "com.punchinpunchout";

	public final static String LABEL_EMAIL = "label_email";
	public final static String LABEL_NAME = "label_name";
	public final static String LABEL_PASSWORD = "label_password";
	public final static String LABEL_SHIFT_STATUS = "label_shift_status";
	public final static String LABEL_BREAK_STATUS = "label_break_status";
	public final static String LABEL_PUNCH_STATUS = "label_punch_status";
	public final static String LABEL_CURRENT_TASK = "label_current_task";
	protected Context context;

	/**
	 * Created on the first getInstance call; later calls return it and ignore their Context
	 * argument.
	 */
	private static ApplicationPrefs prefs;

	private ApplicationPrefs(Context context) {
		this.context = context;
	}

	public static ApplicationPrefs getInstance(Context context) {
		if (prefs == null) {
			prefs = new ApplicationPrefs(context);
		}
		return prefs;
	}
	
	/**
	 * Matches the stored name against SHIFT_STATUS names ignoring case, so "break_out" gives
	 * BREAK_OUT. An unknown name returns default_status, but a null status returns null rather
	 * than the default.
	 */
	public SHIFT_STATUS getStatus(String status,SHIFT_STATUS default_status){
		if(status==null){
			
			return null;
		}
		for(SHIFT_STATUS shiftStatus : SHIFT_STATUS.values()){
			if(shiftStatus.name().equalsIgnoreCase(status)){
				default_status = shiftStatus;
				break;
			}
		}
		return default_status;
	}
	
	public SHIFT_STATUS getShiftStatus() {
		// NOT_STARTED is used both when nothing was saved and when the saved name matches no
		// constant.
		SHIFT_STATUS default_status = SHIFT_STATUS.NOT_STARTED;
		String status = getPrefs().getString(LABEL_SHIFT_STATUS,
				default_status.name());
		default_status = getStatus(status, default_status);
		return default_status;
	}
	
	public void setShiftStatus(SHIFT_STATUS value) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		// value must be non-null; the enum name is stored, not its display label.
		prefsEditor.putString(LABEL_SHIFT_STATUS, value.name());
		// commit writes to storage before returning.
		prefsEditor.commit();
	}

	public SHIFT_STATUS getBreakStatus() {
		// Defaults to BREAK_IN, so a fresh install reports break-in as the break state.
		SHIFT_STATUS default_status = SHIFT_STATUS.BREAK_IN;
		String status = getPrefs().getString(LABEL_BREAK_STATUS,
				default_status.name());
		default_status = getStatus(status, default_status);
		return default_status;
	}

	public void setBreakStatus(SHIFT_STATUS value) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(LABEL_BREAK_STATUS, value.name());
		prefsEditor.commit();
	}

	public SHIFT_STATUS getPunchStatus() {
		// Defaults to PUNCH_IN when nothing was saved or the saved name is unknown.
		SHIFT_STATUS default_status = SHIFT_STATUS.PUNCH_IN;
		String status = getPrefs().getString(LABEL_PUNCH_STATUS,
				default_status.name());
		default_status = getStatus(status, default_status);
		return default_status;
	}

	public void setPunchStatus(SHIFT_STATUS value) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(LABEL_PUNCH_STATUS, value.name());
		prefsEditor.commit();
	}

	public String getName() {
		// Returns null until a name has been saved.
		return getPrefs().getString(LABEL_NAME, null);
	}

	public void setName(String value) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(LABEL_NAME, value);
		prefsEditor.commit();
	}

	public String getEmail() {
		return getPrefs().getString(LABEL_EMAIL, null);
	}

	public void setEmail(String value) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(LABEL_EMAIL, value);
		prefsEditor.commit();
	}

	public boolean isAuthenticated() {
		return getPrefs().getBoolean(LABEL_IS_AUTH, false);
	}

	public void setAuthenticated(boolean value) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putBoolean(LABEL_IS_AUTH, value);
		prefsEditor.commit();
	}

	public String getPassword() {
		return getPrefs().getString(LABEL_PASSWORD, null);
	}

	public void setPassword(String value) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(LABEL_PASSWORD, value);
		prefsEditor.commit();
	}
	
	public String getCurrentTask() {
		// Defaults to an empty string rather than null.
		return getPrefs().getString(LABEL_CURRENT_TASK, "");
	}

	public void setCurrentTask(String value) {
		SharedPreferences.Editor prefsEditor = getPrefsEditor();
		prefsEditor.putString(LABEL_CURRENT_TASK, value);
		prefsEditor.commit();
	}
	
	/**
	 * Putting null removes each key, so the matching getters return null again; the auth flag,
	 * task and status values are left unchanged.
	 */
	public void clear() {
		setName(null);
		setEmail(null);
		setPassword(null);
	}

	protected SharedPreferences getPrefs() {
		// MODE_PRIVATE limits the file to this app.
		return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	protected SharedPreferences.Editor getPrefsEditor() {
		return getPrefs().edit();
	}
}
