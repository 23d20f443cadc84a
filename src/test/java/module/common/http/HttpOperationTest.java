/*
 * Tests the HTTP layer against a real local HttpServer. NameFactory acts as a caller's factory:
 * getHttp sends a request to a URL the test sets, and parseList uses checkHttpStatus and
 * prepareResponseData to turn the JSON data's "names" array into ResponseData items. The test
 * covers URL building with encoded parameters, a successful list fetch through SimpleListFactory,
 * a 500 answer reported as status -10 with the connection message, and JSON bodies with a failed
 * result or no content.
 */
package module.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import module.bean.ResponseData;
import module.common.http.factory.SimpleListFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpOperationTest {

	/** A caller's factory: posts to the URL it is given and reads the data's names into a list. */
	static class NameFactory extends HttpOperation implements HttpProcessor {
		/**
		 * Set by the test before each request; getHttp ignores its params and uses only this
		 * value.
		 */
		String url;

		@Override
		public HttpObject getHttp(Map<Request, String> params) {
			HttpObject http = new HttpObject();
			http.setUrl(url);
			return request(http);
		}

		@Override
		@SuppressWarnings("unchecked")
		public <T extends ResponseData> List<T> parseList(HttpObject httpObj) {
			ResponseData status = new ResponseData();
			// Fills the result and message for the whole response; every item below copies that
			// result.
			checkHttpStatus(httpObj, status);
			List<T> list = new ArrayList<T>();
			JSONResponseObject json = prepareResponseData(httpObj.getResponseString());
			try {
				JSONArray names = json.getResponseJSONData().getJSONArray("names");
				for (int i = 0; i < names.length(); i++) {
					ResponseData item = new ResponseData();
					item.FetchResult = status.FetchResult;
					item.resultMsg = names.getString(i);
					list.add((T) item);
				}
			} catch (Exception e) {
				// A missing or malformed "names" array fails the test instead of returning a short
				// list.
				throw new AssertionError(e);
			}
			return list;
		}

		@Override
		public <T extends ResponseData> T parseObject(HttpObject httpObj) {
			return null;
		}

		@Override
		public <T extends ResponseData> T parseObject(JSONObject responseJson) {
			return null;
		}
	}

	private static HttpServer serve(final int code, final String body) throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress(); a
		// backlog of 0 uses the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] bytes = body.getBytes("UTF-8");
			// The declared length is the UTF-8 byte count, not the string length, so the body is
			// sent exactly.
			exchange.sendResponseHeaders(code, bytes.length);
			// Closing the body stream ends the exchange.
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	@Test
	public void requestPostsAndReadsTheJsonAnswerOrItsFailure() throws Exception {
		NameFactory factory = new NameFactory();
		Map<Request, String> params = new LinkedHashMap<Request, String>();
		// Request is given as a lambda that supplies the key "email".
		params.put(() -> "email", "a b&c@d");
		// Form encoding turns the space into "+", "&" into "%26" and "@" into "%40", and the
		// values follow the fixed "1=1" parameter.
		assertEquals("http://www.webservice.example/place_finder/webservices/user_login.php?1=1&email=a+b%26c%40d",
				factory.generateUrlWithParams(HttpRequester.LOGIN, params));

		HttpServer server = serve(200, "{\"result\":\"success\",\"message\":\"two places\",\"data\":{\"names\":[\"park\",\"pier\"]}}");
		try {
			// The "/" context answers every path, so the space in this path only checks that the
			// request still goes through.
			factory.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/place finder";
			List<ResponseData> names = SimpleListFactory.getInstance().getList(factory, params);
			assertEquals(2, names.size());
			assertEquals("pier", names.get(1).resultMsg);
			assertEquals(Response.RESPONSE_RESULT.success, names.get(0).FetchResult);

			HttpObject answer = factory.getHttp(params);
			assertEquals(Response.SUCCESS, answer.getStatus());
			JSONResponseObject json = factory.prepareResponseData(answer.getResponseString());
			assertEquals(Response.RESPONSE_RESULT.success, json.getResult());
			assertEquals("two places", json.getMessage());
		} finally {
			server.stop(0);
		}

		// The body claims success, but the 500 status alone is expected to make the request report
		// -10.
		server = serve(500, "{\"result\":\"success\"}");
		try {
			factory.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			HttpObject failed = factory.getHttp(params);
			assertEquals(-10, failed.getStatus());
			ResponseData status = new ResponseData();
			factory.checkHttpStatus(failed, status);
			assertEquals(Response.RESPONSE_RESULT.failed, status.FetchResult);
			assertEquals("Failed to connect. Please check internet connection settings in your mobile.", status.resultMsg);
		} finally {
			server.stop(0);
		}

		// A failed result with no "data" key gives null data but keeps the server's message.
		JSONResponseObject refused = factory.prepareResponseData("{\"result\":\"failed\",\"message\":\"no place\"}");
		assertEquals(Response.RESPONSE_RESULT.failed, refused.getResult());
		assertEquals("no place", refused.getMessage());
		assertNull(refused.getResponseJSONData());
		// An empty body is expected to give the "No Data Found." message instead of an exception.
		assertEquals("No Data Found.", factory.prepareResponseData("").getMessage());
	}
}
