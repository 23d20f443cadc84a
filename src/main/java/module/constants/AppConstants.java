/*
 * Holds app-wide values: request codes, feature flags, time spans in milliseconds, shift states
 * with display labels, result status codes, UI strings, and helpers that format the current time.
 * Every member is static, and the Flag_ fields are the only writable ones; each starts as true.
 */
package module.constants;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class AppConstants {
	public static final int REQUEST_CODE_FOR_HOME = 121;

	public static final int REQUEST_CODE_PUNCH_IN = 300;

	/**
	 * Mutable global switch that any class can read or overwrite.
	 */
	public static boolean Flag_enablePunchOut = true;

	public static boolean Flag_PunchOut = true;

	public static boolean Flag_Const = true;

	public static boolean Flag_breakOut = true;

	public static boolean Flag_newTask = true;

	public static boolean Flag_ShartShiftSateTime = true;

	public static boolean Flag_EndShiftSateTime = true;

	/**
	 * Milliseconds, so LOCATION_UPDATE_INTERVAL works out to 1000 * 60 * 5 = 300000 ms.
	 */
	public static final long A_SECOND = 1000;
	public static final long A_MINUTE = A_SECOND * 60;
	public static final long LOCATION_UPDATE_INTERVAL = A_MINUTE * 5;

	/**
	 * name() is the stored key, as used by ApplicationPrefs, and getStatus() returns the
	 * button-style label; for example, BREAK_IN gives "Take Break".
	 */
	public enum SHIFT_STATUS {
		NOT_STARTED("Start Shift"), END_SHIFT("End Shift"), BREAK_IN(
				"Take Break"), BREAK_OUT("Break Out"), PUNCH_IN("Punch In"), PUNCH_OUT(
				"Punch Out");

		private String status;

		SHIFT_STATUS(String status) {
			this.status = status;
		}

		public String getStatus() {
			return this.status;
		}
	}

	public static final String TAG = "CharadesHeadsUp";
	/**
	 * Each call builds a new formatter and uses the default time zone and locale, with month first
	 * and a 24-hour clock.
	 */
	public static String getCurrentDate() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm");
		return df.format(c.getTime());
	}
	public static String getCurrentDate2() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy HH:mm");
		return df.format(c.getTime());
	}
	/**
	 * Date only, ordered year-month-day, with no time part.
	 */
	public static String getDay() {
		Calendar c = Calendar.getInstance();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(c.getTime());
	}
	public static final int MAX_ZOOM_LEVEL = 8;
	public enum FILES {
		SecondHandMachine, Brand, ProductListing
	}
	public enum FOLDERS {
		CSV_REPORT_FOLDER
	}

	/**
	 * Failure codes are negative and distinct from one another; success is the only positive code.
	 */
	public static final int INT_STATUS_FAILED_CLIENT = -11;

	public static final int INT_STATUS_FAILED_DOWNLOAD = -10;

	public static final int INT_STATUS_FAILED_IO = -12;

	public static final int INT_STATUS_FAILED_TIMEOUT = -13;

	public static final int INT_STATUS_SUCCESS = 1;
	public static final String DEFAULT_ID = "No Data Found";
	public static final String DEFAULT_NAME = "- Please Select -";
	
	public static final String SEARCH = "Search";
	public static final String PATH_SEPERATOR = File.separator;

	public static final String BRAND_LIST_MSG = "data is not responding";
	public static final String PRODUCT_LIST_MSG = "ERROR..!";
}
