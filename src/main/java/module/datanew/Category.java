/*
 * Simple XML mapping for a category element with optional name, description and colorz children
 * and an optional list of question strings, each entry tagged questions.
 */
package module.datanew;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/** Custom Element */
@Root(name = "category")
public class Category {
	private static final long serialVersionUID = 1L;
	@Element(required = false)
	public String name;
	@Element(required = false)
	public String description;
	@Element(required = false)
	public String colorz;
	@ElementList(entry = "questions" , required = false)
	public List<String> questionslist;

}
