package module.common.http;

/**
 * Interface that hold the enums that deal with all response information
 * given to the processor
 */
public interface Response {

    public static int SUCCESS = 1;

    public enum RESPONSE_RESULT {
        success, failed
    }

    public enum RESPONSE_DATA {
        result, message, data
    }

    public enum RESPONSE_SIGNUP {
        result, message, data, id, first_name, last_name, email, password
    }
}
