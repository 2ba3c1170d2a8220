/*
 * A persistent entity with a string id and a description, whose equality, hash code and text form
 * all rest on the id alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent project that orders can be booked to.
 */
public class Project extends PO implements Serializable {

	/**
	 * Defaults to the empty string rather than null, so two freshly built projects are equal and
	 * share a hash code until one of them is given an id.
	 */
	private String id = "";
	private String description = "";

	public Project() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof Project))
			return false;
		Project castOther = (Project) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
