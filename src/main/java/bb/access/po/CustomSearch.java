/*
 * Stores a module's saved search as an id, the module name and an XML text, with id as the sole
 * identity and the only field shown by toString.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent custom search of a module, defined by its XML.
 */
public class CustomSearch extends PO implements Serializable {

	/**
	 * Defaults to the empty string, so new instances all share one id and compare equal until each
	 * is given its own; set it before adding one to a hash-based collection.
	 */
	private String id = "";
	private String module = "";
	private String xml = "";

	public CustomSearch() {
	}

	public String getId() {
		return id;
	}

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

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof CustomSearch))
			return false;
		CustomSearch castOther = (CustomSearch) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
