package module.common.http;

/**
 * One request: the URL to post to, and the response text and status that request() fills in.
 */
public class HttpObject {
	private String url;
	private String responseString;
	private int status;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getResponseString() {
		return responseString;
	}

	public void setResponseString(String responseString) {
		this.responseString = responseString;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
