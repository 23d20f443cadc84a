package module.bean;

import module.common.http.Response;

/**
 * Stores the response data from the serive. All desired information will
 * fill in the built by the service call. 
 */
public class ResponseData implements DataInterface {

	private static final long serialVersionUID = 1L;
	public Response.RESPONSE_RESULT FetchResult;
	public String resultMsg;
	public String FetchData;

	public void release() {
		FetchResult  = null;
		resultMsg    = null;
		FetchData	 = null;
		callGC();
	}

	public void callGC() {
	}

}
