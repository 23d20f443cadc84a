package module.common.http;

import java.util.List;
import java.util.Map;

import module.bean.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built for the web service to handle the parsing of the return data into
 * response data lists or objects.
 */
public interface HttpProcessor {
	
    public HttpObject getHttp(Map<Request, String> params);
    
    public <T extends ResponseData> List<T> parseList(HttpObject httpObj);

    public <T extends ResponseData> T parseObject(HttpObject httpObj);

    public <T extends ResponseData> T parseObject(JSONObject responseJson) throws JSONException;
}
