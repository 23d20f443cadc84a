/*
 * Holds the parsed outcome of a service reply: the result, the message and the data object, as
 * filled by HttpOperation.prepareResponseData, which starts them at failed, "No Data Found." and
 * null. clear() sets all three to null.
 */
package module.common.http;

import java.io.Serializable;

import org.json.JSONObject;

public class JSONResponseObject implements Serializable {

    private static final long serialVersionUID = 1L;
    private Response.RESPONSE_RESULT result;
    private String message;
    private JSONObject responseJSONData;

    public void setResult(Response.RESPONSE_RESULT result) {
        this.result = result;
    }

    public Response.RESPONSE_RESULT getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponseJSONData(JSONObject responseJSONData) {
        this.responseJSONData = responseJSONData;
    }

    public JSONObject getResponseJSONData() {
        return responseJSONData;
    }

    public void clear() {
        result = null;
        message = null;
        setResponseJSONData(null);
    }
}
