/*
 * Holds a filter row of id, module and content text, with id alone deciding equality, hashing and
 * the string form.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent data filter: a named condition that limits what a module shows.
 */
public class DataFilter extends PO implements Serializable {

	private String id = "";
	private String module = "";
	/**
	 * Kept as opaque text that is neither parsed nor checked here, so any syntax rule belongs to
	 * whoever reads it.
	 */
	private String content = "";

	public DataFilter() {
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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * Compares id only, so two filters for different modules that share an id are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof DataFilter))
			return false;
		DataFilter castOther = (DataFilter) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
