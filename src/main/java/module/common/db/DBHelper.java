/*
 * Stores punch events in one SQLite table and reads them back as Event objects. getInstance builds
 * one shared helper, and open() must run before addEvent, clearEvents, listEvents or the
 * shift-time lookups, because they all use the database field it sets; close() releases that
 * handle. Column names and SQL types come from Tables.TEmployeeEvent, so the create statement, the
 * inserted ContentValues and the cursor reads stay in step. Creating the database also starts a
 * demo period through DemoWidgetPrefs.
 */
package module.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import module.bean.Event;
import module.constants.AppConstants;

public class DBHelper extends SQLiteOpenHelper {

    /**
     * Lazily created shared instance; the first Context passed to getInstance is the one kept, and
     * later arguments are ignored.
     */
    private static DBHelper dbHelper;

    private static final String DB_NAME = "punchinpunchout.db";
    private static final int DB_VERSION = 1;
    /**
     * The enum's simple class name, giving the table name "TEmployeeEvent".
     */
    public static final String TABLE_EVENT = Tables.TEmployeeEvent.class.getSimpleName();

    private SQLiteDatabase database;
    private Context mContext;

    public static DBHelper getInstance(Context context) {

        if (dbHelper == null) {
            dbHelper = new DBHelper(context, DB_NAME, null, DB_VERSION);
        }

        return dbHelper;
    }

    private DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        mContext = context;
    }

    /**
     * Builds: create table TEmployeeEvent(id integer primary key, eventTime timestamp default
     * CURRENT_TIMESTAMP, eventType text not null, location text null, task text not null ); an
     * integer primary key is SQLite's row id, so inserts get their ids assigned automatically.
     */
    private String createEventTable() {
        StringBuffer createTable = new StringBuffer();
        createTable.append("create table ").append(TABLE_EVENT).append("(");
        createTable.append(Tables.TEmployeeEvent.id.print()).append(" primary key, ");
        createTable.append(Tables.TEmployeeEvent.eventTime.print()).append(" default CURRENT_TIMESTAMP, ");
        createTable.append(Tables.TEmployeeEvent.eventType.print()).append(" not null, ");
        createTable.append(Tables.TEmployeeEvent.location.print()).append(" null, ");
        createTable.append(Tables.TEmployeeEvent.task.print()).append(" not null");
        createTable.append(" );");
        return createTable.toString();
    }

    public void initializeDemo() {
        DemoWidgetPrefs demoWidgetPrefs = new DemoWidgetPrefs(mContext);
        demoWidgetPrefs.setDemoExpiryDate();
        demoWidgetPrefs.updateCurrentDate();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each fresh database also starts a new demo period right after the table exists.
        db.execSQL(createEventTable());
        initializeDemo();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops every stored event and recreates the table; through onCreate it also
        // resets the demo expiry to one month from now.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EVENT);
        onCreate(db);
    }

    public void open() {
        // Sets the handle all data methods use; calling them before this throws a
        // NullPointerException.
        database = dbHelper.getWritableDatabase();
    }

    @Override
    public void close() {
        // The field keeps the closed handle, so open() must run again before further queries.
        if (database != null) database.close();
    }

    public long addEvent(String task, String location, AppConstants.SHIFT_STATUS _shiftStatus) {
        ContentValues values = getContentForEvent(task, location, _shiftStatus);
        // Returns the new row id, or -1 when SQLite rejects the insert, for example a null task or
        // eventType.
        return database.insert(TABLE_EVENT, null, values);
    }

    public void clearEvents() {
        database.delete(TABLE_EVENT, null, null);
    }

    public ContentValues getContentForEvent(String task, String location, AppConstants.SHIFT_STATUS _shiftStatus) {
        ContentValues values = new ContentValues();
        values.put(Tables.TEmployeeEvent.task.name(), task);
        values.put(Tables.TEmployeeEvent.location.name(), location);
        values.put(Tables.TEmployeeEvent.eventType.name(), _shiftStatus.getStatus());
        // eventTime is taken from AppConstants.getCurrentDate(), so inserts made here never use
        // the column's CURRENT_TIMESTAMP default.
        values.put(Tables.TEmployeeEvent.eventTime.name(), AppConstants.getCurrentDate());
        return values;
    }

    public Event createEventObject(Cursor cursor) {
        Event event = new Event();
        // Columns are found by name, so any projection holding the five event columns works, in
        // any order.
        event.id = cursor.getString(cursor.getColumnIndex(Tables.TEmployeeEvent.id.name()));
        event.task = cursor.getString(cursor.getColumnIndex(Tables.TEmployeeEvent.task.name()));
        event.location = cursor.getString(cursor.getColumnIndex(Tables.TEmployeeEvent.location.name()));
        event.eventTime = cursor.getString(cursor.getColumnIndex(Tables.TEmployeeEvent.eventTime.name()));
        event.eventType = cursor.getString(cursor.getColumnIndex(Tables.TEmployeeEvent.eventType.name()));
        return event;
    }

    public String[] getEventColumnList() {
        return new String[]{
                Tables.TEmployeeEvent.id.name(),
                Tables.TEmployeeEvent.task.name(),
                Tables.TEmployeeEvent.location.name(),
                Tables.TEmployeeEvent.eventTime.name(),
                Tables.TEmployeeEvent.eventType.name(),
        };
    }

    public List<Event> listEvents() {
        List<Event> eventList = null;
        // Rows come back ordered by id; an empty table yields an empty list, not null.
        Cursor cursor = database.query(TABLE_EVENT, getEventColumnList(), null, null, null, null, Tables.TEmployeeEvent.id.name());
        cursor.moveToFirst();
        eventList = new ArrayList<Event>();
        while (!cursor.isAfterLast()) {
            Event event = createEventObject(cursor);
            eventList.add(event);
            cursor.moveToNext();
        }
        cursor.close();
        return eventList;
    }

    public String getStartShiftTime() {
        String time = null;
        // Matches rows whose eventType equals the NOT_STARTED status string; the loop overwrites
        // time each row, so the result is the eventTime of the last match the cursor yields, or
        // null when none match.
        Cursor cursor = database.query(TABLE_EVENT, getEventColumnList(), Tables.TEmployeeEvent.eventType + "=?", new String[]{AppConstants.SHIFT_STATUS.NOT_STARTED.getStatus()}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            time = cursor.getString(cursor.getColumnIndex(Tables.TEmployeeEvent.eventTime.name()));
            cursor.moveToNext();
        }
        cursor.close();
        return time;
    }

    public String getEndShiftTime() {
        String time = null;
        // Same scan for END_SHIFT rows: the last match wins, and null means no such row.
        Cursor cursor = database.query(TABLE_EVENT, getEventColumnList(), Tables.TEmployeeEvent.eventType + "=?", new String[]{AppConstants.SHIFT_STATUS.END_SHIFT.getStatus()}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            time = cursor.getString(cursor.getColumnIndex(Tables.TEmployeeEvent.eventTime.name()));
            cursor.moveToNext();
        }
        cursor.close();
        return time;
    }

}
