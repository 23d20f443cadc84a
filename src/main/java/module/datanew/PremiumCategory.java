/*
 * Same shape as Category and also mapped to a category element, but its question entries are
 * tagged question and held in questionlist.
 */
package module.datanew;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Custom Element */
@Root(name = "category")
public class PremiumCategory {
	private static final long serialVersionUID = 1L;
	@Element(required = false)
	public String name;
	@Element(required = false)
	public String description;
	@Element(required = false)
	public String colorz;
	@ElementList(entry = "question" , required = false)
	public List<String> questionlist;

}
