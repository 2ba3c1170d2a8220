/*
 * Holds a location code and description under a string id, which alone drives equality and
 * hashing.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent department location for backflush, kept in table dl.
 */
public class DepartmentLocationForBackflush extends PO implements Serializable {

	/**
	 * Starts as null, unlike location and description, which start as empty strings. Two instances
	 * with a null id compare equal and both hash to 629.
	 */
	private String id;
	private String location = "";
	private String description = "";

	public DepartmentLocationForBackflush() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Accepts subclasses and rejects null before comparing ids with String.equals.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof DepartmentLocationForBackflush))
			return false;
		DepartmentLocationForBackflush castOther = (DepartmentLocationForBackflush) other;
		return new EqualsBuilder().append(getId(), castOther.getId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
