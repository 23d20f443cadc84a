package module.common.http;

import module.bean.DataInterface;

/**
 * This class holds a request parameter of a generic type together with its parameter type.
 */
public class RequestData<T> implements DataInterface {
	
	private static final long serialVersionUID = 1L;
	private HttpOperation.PARAM_TYPE requestType;
	private T data;
	
	public RequestData(HttpOperation.PARAM_TYPE _requestType, T _data) {
		this.requestType = _requestType;
		this.data		 = _data;
	}
	
	public T getData() {
		return data;
	}

	public HttpOperation.PARAM_TYPE getRequestType() {
		return requestType;
	}

	public void release() {
		requestType = null;
		data 		= null;
		callGC();
	}
	
	public void callGC() {
	}
}
