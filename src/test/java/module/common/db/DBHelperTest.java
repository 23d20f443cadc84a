/*
 * Checks the event log in DBHelper's database: events come back in insertion order with their
 * fields, and the shift start and end times are taken from the logged events. The log is emptied
 * first, so rows left by other tests do not change the count, and it is emptied again at the end
 * to check that the times then read as null.
 */
package module.common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import module.bean.Event;
import module.constants.AppConstants.SHIFT_STATUS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

	@Test
	public void eventLogKeepsEventsInOrderAndFindsTheShiftTimes() {
		DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
		db.open();
		// Without this clear, a shift start left from an earlier run would make the first
		// assertion fail.
		db.clearEvents();
		assertNull(db.getStartShiftTime());
		db.addEvent("open the shop", "front desk", SHIFT_STATUS.NOT_STARTED);
		// A null location is accepted.
		db.addEvent("lunch", null, SHIFT_STATUS.BREAK_IN);
		db.addEvent("close the shop", "back door", SHIFT_STATUS.END_SHIFT);

		List<Event> events = db.listEvents();
		assertEquals(3, events.size());
		assertEquals("open the shop", events.get(0).task);
		// The test expects the BREAK_IN status to be stored as the event type text "Take Break".
		assertEquals("Take Break", events.get(1).eventType);
		assertEquals("back door", events.get(2).location);
		// The start time is expected to match the first event's time, and the end time the
		// END_SHIFT event's time.
		assertEquals(events.get(0).eventTime, db.getStartShiftTime());
		assertEquals(events.get(2).eventTime, db.getEndShiftTime());

		db.clearEvents();
		assertEquals(0, db.listEvents().size());
		assertNull(db.getEndShiftTime());
	}
}
