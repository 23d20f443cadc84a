package module.common.http;

/**
 * Interface for all Request based enums so that we can quickly access the
 * parameter names sent to the web service.
 */
public interface Request {

	public String getParameter();
}
