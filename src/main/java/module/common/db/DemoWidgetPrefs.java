/*
 * Tracks a demo period in the app's private SharedPreferences file, named after the package, as
 * two millisecond timestamps: an expiry one month ahead and the last recorded current time.
 * updateCurrentDate stores the clock and sets the expiry on first use; isExpired compares the two
 * stored values rather than reading the clock, so it reflects the last update.
 */
package module.common.db;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

import module.debug.Debugger;

public class DemoWidgetPrefs {
    public static final String EXPIRED_DATE = "demo_expired_date";
    public static final String CURRENT_DATE = "demo_current_date";

    protected Context context;

    public DemoWidgetPrefs(Context _context) {
        this.context = _context;
    }

    public boolean isExpired() {
        SharedPreferences prefs = getPrefs();
        long currentDate = prefs.getLong(CURRENT_DATE, 0);
        long expiredDate = prefs.getLong(EXPIRED_DATE, 0);
        Debugger.message("****** CURRENT DATE : " + getTime(currentDate) + "****** EXPIRED DATE : " + getTime(expiredDate));
        // Both keys default to 0, so with nothing stored 0 > 0 is false and the demo counts as
        // active.
        if (currentDate > expiredDate) {
            return true;
        }
        return false;
    }

    public void updateCurrentDate() {
        SharedPreferences.Editor prefsEditor = getPrefsEditor();
        prefsEditor.putLong(CURRENT_DATE, System.currentTimeMillis());
        prefsEditor.commit();
        long expire = getPrefs().getLong(EXPIRED_DATE, 0);
        // 0 means no expiry stored yet; an existing expiry is not moved forward here.
        if (expire == 0) {
            setDemoExpiryDate();
        }
        Debugger.message("****** CURRENT DATE : " + getTime(System.currentTimeMillis()));
    }

    public void setDemoExpiryDate() {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient, so a December date plus one month rolls over to January of the next
        // year.
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 1);
        SharedPreferences.Editor prefsEditor = getPrefsEditor();
        prefsEditor.putLong(EXPIRED_DATE, calendar.getTimeInMillis());
        prefsEditor.commit();
        Debugger.message("****** EXPIRED DATE : " + getTime(calendar.getTimeInMillis()));
    }

    public String getTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        StringBuffer sb = new StringBuffer();
        sb.append(calendar.get(Calendar.DAY_OF_MONTH)).append("-");
        // Calendar.MONTH is zero-based, so a March date prints its month as 2.
        sb.append(calendar.get(Calendar.MONTH)).append("-");
        sb.append(calendar.get(Calendar.YEAR)).append(" ");
        sb.append(calendar.get(Calendar.HOUR_OF_DAY)).append(":");
        sb.append(calendar.get(Calendar.MINUTE)).append(":");
        sb.append(calendar.get(Calendar.SECOND));
        return sb.toString();
    }

    protected SharedPreferences getPrefs() {

        SharedPreferences prefs = (SharedPreferences) context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return prefs;
    }

    protected SharedPreferences.Editor getPrefsEditor() {
        return getPrefs().edit();
    }

    public void clear() {
    }
}
