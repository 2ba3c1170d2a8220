/*
 * Holds three independent string properties, module, xml and id. Each starts as an empty string,
 * so a new instance reads back empty text rather than null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for custom search.
 */
public class CustomSearchVO extends VO implements Serializable {

	private String module = "";
	private String xml = "";
	private String id = "";

	public CustomSearchVO() {
	}

	public String getId() {
		return id;
	}

	/**
	 * Stores the argument as given with no check, so passing null replaces the empty default and
	 * getId then returns null.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}
}
