/*
 * Simple XML root datad element with optional CDATA AppName and Version, the latter capitalised,
 * plus an optional list of PremiumCategory entries.
 */
package module.datanew;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "datad")
public class PremiumDatad implements Serializable {
	private static final long serialVersionUID = 1L;
	@Element(data = true, required = false)
	public String AppName;
	@Element(data = true, required = false)
	public String Version;
	@ElementList(required = false)
	public List<PremiumCategory> categories;
}
