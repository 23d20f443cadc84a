/*
 * Simple XML root data element carrying the app name and version, written as CDATA, and an
 * optional list of Category entries, all optional.
 */
package module.datanew;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "data")
public class MainData implements Serializable {
	private static final long serialVersionUID = 1L;
	@Element(data = true, required = false)
	public String AppName;
	@Element(data = true, required = false)
	public String version;
	@ElementList(required = false)
	public List<Category> categories;
}
