/*
 * Runs a request through a caller-supplied HttpProcessor and returns the parsed result, either as
 * a list or as a single object. Each fetch method passes the parameters to getHttp, hands the
 * resulting HttpObject to the processor's parser, and calls releaseProcessor before returning.
 */
package module.common.http.factory;

import java.util.List;
import java.util.Map;

import module.bean.ResponseData;
import module.common.http.HttpObject;
import module.common.http.HttpProcessor;
import module.common.http.Request;

public class SimpleListFactory implements BaseFactory {
	/**
	 * Shared instance, created on the first getInstance call and returned by every later call.
	 */
	private static SimpleListFactory factory = null;

	private SimpleListFactory() {
	}

	public static SimpleListFactory getInstance() {
		if (factory == null) {
			factory = new SimpleListFactory();
		}
		return factory;
	}

	public <T extends ResponseData> List<T> getList(
			HttpProcessor processor, Map<Request, String> params) {
		HttpObject strResponse = processor.getHttp(params);
		// The element type comes from the caller's T, not from the processor.
		List<T> tList = processor.parseList(strResponse);
		releaseProcessor(processor);
		return tList;
	}

	public <T extends ResponseData> T getResponseObject(
			HttpProcessor processor, Map<Request, String> params) {
		HttpObject strResponse = processor.getHttp(params);
		T tList = processor.parseObject(strResponse);
		releaseProcessor(processor);
		return tList;
	}

	/**
	 * Does not use the processor argument; it only asks the JVM for a garbage collection through
	 * callGC.
	 */
	public void releaseProcessor(HttpProcessor processor) {
		callGC();
	}

	public void callGC() {
		System.gc();
	}
}
