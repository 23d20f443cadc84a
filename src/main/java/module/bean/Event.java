/*
 * Plain serializable record of one stored event, filled by DBHelper.createEventObject; release
 * nulls every field and toString joins all five with "#", printing "null" for unset ones.
 */
package module.bean;

public class Event implements DataInterface {

    private static final long serialVersionUID = 1L;

    public String id;
    public String task;
    public String eventTime;
    public String eventType;
    public String location;

    public void release() {
        id = null;
        task = null;
        eventTime = null;
        eventType = null;
        location = null;
    }

    @Override
    public String toString() {
        return id + "#" + task + "#" + eventTime + "#" + eventType + "#" + location;
    }
}
