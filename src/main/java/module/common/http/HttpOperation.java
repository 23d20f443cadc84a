/*
 * Shared base for web-service factories: it builds request URLs, sends them as HTTP POST, and
 * turns the reply into status codes, user messages and parsed JSON. The steps chain as follows: a
 * URL from generateUrlWithParams goes into an HttpObject, request() fills in that object's
 * response text and int status, checkHttpStatus maps the status onto a ResponseData, and
 * prepareResponseData turns the text into a JSONResponseObject. The JSON helpers return defaults
 * for missing keys instead of throwing.
 */
package module.common.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import module.bean.ResponseData;
import module.constants.AppConstants;
import module.debug.Debugger;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract Class that holds a couple of data manipulation and transfer functions to be used by
 * all factories extending this class.
 */
public abstract class HttpOperation {

    protected static final String MAIN_URL = "http://www.webservice.example/place_finder/webservices/";
    /**
     * The fixed 1=1 pair follows the "?", so every real parameter can be appended with a leading
     * "&".
     */
    protected static final String URL_FILLER = "1=1";

    protected static final String QUE = "?";
    protected static final String AND = "&";
    protected static final String EQ = "=";


    /**
     * Example: LOGIN with one parameter whose getParameter() is user and whose value is "a b"
     * gives MAIN_URL + "user_login.php?1=1&user=a+b"; parameters appear in the map's iteration
     * order.
     */
    protected String generateUrlWithParams(HttpRequester requester, Map<Request, String> params) {
        StringBuffer url = new StringBuffer();
        url.append(MAIN_URL).append(requester.getFileName()).append(QUE).append(URL_FILLER);
        if (params != null && params.size() > 0) {
            Iterator<Request> it = params.keySet().iterator();
            while (it.hasNext()) {
                Request param = it.next();
                url.append(AND).append(encodeQueryComponent(param.getParameter())).append(EQ);
                url.append(encodeQueryComponent(params.get(param)));
            }
        }
        Debugger.message("URL : " + url.toString());
        return url.toString();
    }

    private static String encodeQueryComponent(String value) {
        // String.valueOf turns a null value into the text "null" instead of failing; UTF-8 is
        // always available, so the raw-text fallback is not expected to run.
        String text = String.valueOf(value);
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    protected void checkHttpStatus(HttpObject status, ResponseData responseData) {
        if (responseData == null) {
            responseData = new ResponseData();
        }
        // Starts from failure with "No Data Found." and lets the switch override; codes with no
        // case, such as INT_STATUS_FAILED_CLIENT, keep that default.
        responseData.FetchResult = Response.RESPONSE_RESULT.failed;
        responseData.resultMsg = "No Data Found.";

        switch (status.getStatus()) {
        case Response.SUCCESS:
            responseData.resultMsg = null;
            responseData.FetchResult = Response.RESPONSE_RESULT.success;
            break;

        case AppConstants.INT_STATUS_FAILED_TIMEOUT:
            responseData.resultMsg = "Connection Timeout. Please check internet connection settings in your mobile.";
            break;

        case AppConstants.INT_STATUS_FAILED_DOWNLOAD:
            responseData.resultMsg = "Failed to connect. Please check internet connection settings in your mobile.";
            break;

        case AppConstants.INT_STATUS_FAILED_IO:
            responseData.resultMsg = "Failed to read. Please contact support";
            break;

        default:
            break;
        }

    }

    protected HttpObject request(HttpObject httpobj) {

        StringBuilder stringBuilder = new StringBuilder("");
        InputStream inputStream = null;
        BufferedReader bufferedReader = null;
        int status = Response.SUCCESS;
        String url = httpobj.getUrl();
        // Escapes any literal spaces left in the URL, for example in one not built by
        // generateUrlWithParams.
        url = url.replaceAll(" ", "%20");
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost post = new HttpPost(url);
        try {
            HttpResponse httpResponse = httpClient.execute(post);
            // Only a 200 reply is read; any other code leaves the body empty and reports
            // INT_STATUS_FAILED_DOWNLOAD.
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                inputStream = httpResponse.getEntity().getContent();
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    // readLine drops line breaks, so a multi-line body is joined into one line;
                    // the reader uses the platform default charset.
                    stringBuilder.append(line);
                }
                bufferedReader.close();
                inputStream.close();
            } else {
                status = AppConstants.INT_STATUS_FAILED_DOWNLOAD;
                inputStream = null;
            }
        } catch (ClientProtocolException e) {
            // ClientProtocolException and ConnectTimeoutException both extend IOException, so they
            // must be caught before the IOException handler or all three would map to
            // INT_STATUS_FAILED_IO.
            status = AppConstants.INT_STATUS_FAILED_CLIENT;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception squish) {
                }
            }
        } catch (ConnectTimeoutException e) {
            status = AppConstants.INT_STATUS_FAILED_TIMEOUT;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception squish) {
                }
            }
        } catch (IOException e) {
            status = AppConstants.INT_STATUS_FAILED_IO;
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception squish) {
                }
            }
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception squish) {
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception squish) {
                }
            }
            // The finally block closes the reader and stream on every path; a second close after a
            // successful read is harmless because close errors are swallowed.
            System.gc();
        }

        // The same HttpObject is returned, carrying an empty response string on any failure
        // together with the status code that names it.
        httpobj.setResponseString(stringBuilder.toString());
        httpobj.setStatus(status);
        return httpobj;
    }

    public JSONResponseObject prepareResponseData(String responseData) {
        JSONResponseObject jsonResponseObject = new JSONResponseObject();
        jsonResponseObject.setResult(Response.RESPONSE_RESULT.failed);
        jsonResponseObject.setMessage("No Data Found.");
        jsonResponseObject.setResponseJSONData(null);
        // Null or empty text returns the failed default without parsing.
        if (responseData == null || responseData.length() == 0) {
            return jsonResponseObject;
        }
        try {
            // Expects for example {"result":"success","message":"Saved","data":{...}}; a data
            // value that is not an object makes getJSONObject throw, and the catch takes over.
            JSONObject json = new JSONObject(responseData);
            String status = getString(json, Response.RESPONSE_DATA.result.name());
            // Only the exact text success marks success; any other or missing result stays failed.
            if (Response.RESPONSE_RESULT.success.name().equals(status)) {
                jsonResponseObject.setResult(Response.RESPONSE_RESULT.success);
            }
            // The message replaces the default even when absent, leaving it null.
            jsonResponseObject.setMessage(getString(json, Response.RESPONSE_DATA.message.name()));
            jsonResponseObject.setResponseJSONData(getJSONObject(json, Response.RESPONSE_DATA.data.name()));
        } catch (Exception ex) {
            // A parse error is logged and swallowed; fields set before the error keep their
            // values, so the result may be success while data stays null.
            ex.printStackTrace();
        }
        return jsonResponseObject;
    }

    public int getInt(JSONObject json, String key) throws JSONException {
        int value = 0;
        if (json.has(key) && !json.isNull(key)) {
            value = json.getInt(key);
        }
        return value;
    }

    public String getString(JSONObject json, String key) throws JSONException {
        String value = null;
        if (json.has(key) && !json.isNull(key)) {
            value = json.getString(key);
        }
        return value;
    }

    public JSONObject getJSONObject(JSONObject json, String key) throws JSONException {
        JSONObject value = null;
        // json.length() > 0 already holds whenever has(key) is true; a value that is not an object
        // makes getJSONObject throw JSONException.
        if (json.has(key) && !json.isNull(key) && json.length() > 0) {
            value = json.getJSONObject(key);
        }
        return value;
    }

    /**
     * Unlike getString, these three check only presence, so an explicit JSON null goes on to the
     * underlying getter.
     */
    protected String get(String param, JSONObject json) throws JSONException {
        String data = null;
        if (json.has(param)) {
            data = json.getString(param);
        }
        return data;
    }

    protected double getDouble(String param, JSONObject json) throws JSONException {
        double data = 0.0;
        if (json.has(param)) {
            data = json.getDouble(param);
        }
        return data;
    }

    protected JSONObject getJOSNObject(String param, JSONObject json) throws JSONException {
        JSONObject object = null;
        if (json.has(param)) {
            object = json.getJSONObject(param);
        }
        return object;
    }

    /**
     * Tags a RequestData parameter with the kind of value it carries.
     */
    public static enum PARAM_TYPE {
        STRING, DOUBLE, IMAGE, FILE
    }
}
