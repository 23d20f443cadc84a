/*
 * Describes database tables as enums: each constant's name is a column name and its argument that
 * column's SQL type, and print() joins the two for use in CREATE TABLE statements. DBHelper builds
 * its event table and its ContentValues keys from TEmployeeEvent.
 */
package module.common.db;

public class Tables {

    public static enum TLogin {
        id("integer"), usename("text"), password("text"), createddate("date"), status("text");

        private String type;

        /**
         * The type is set once here and only read afterwards.
         */
        TLogin(String _type) {
            this.type = _type;
        }

        public String type() {
            return type;
        }

        public String print() {
            return name() + " " + type();
        }
    }

    public static enum TAdmin {
        aid("integer"), admtask("text"), createddate("date"), status("text");

        private String type;

        TAdmin(String _type) {
            this.type = _type;
        }

        public String type() {
            return type;
        }

        public String print() {
            return name() + " " + type();
        }
    }

    public static enum TEmployee {
        eid("integer"), aid("text"), empname("text"), empemail("text"), emptask("text"), createddate("date"), status("text");

        private String type;

        TEmployee(String _type) {
            this.type = _type;
        }

        public String type() {
            return type;
        }

        public String print() {
            return name() + " " + type();
        }
    }

    public static enum Ttask {
        eid("integer"), emptask("text"), startshift("text"), breakin("text"), breakout("text"), endshift("text"), createddate("date"), status("text");

        private String type;

        Ttask(String _type) {
            this.type = _type;
        }

        public String type() {
            return type;
        }

        public String print() {
            return name() + " " + type();
        }
    }

    public static enum TEmployeeEvent {
        /**
         * Constant order does not decide column order; DBHelper.createEventTable lists the columns
         * itself.
         */
        id("integer"), eventTime("timestamp"), eventType("text"), location("text"), task("text");

        private String type;

        TEmployeeEvent(String _type) {
            this.type = _type;
        }

        public String type() {
            return type;
        }

        /**
         * Returns for example "eventTime timestamp"; constraints such as not null are appended by
         * the caller.
         */
        public String print() {
            return name() + " " + type();
        }
    }
}
