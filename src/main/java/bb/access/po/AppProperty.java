/*
 * Stores one application setting as a name-value pair. The name is its identity, so equals,
 * hashCode and toString all use property alone and ignore value.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent property of the installed applications: a name and its value.
 */
public class AppProperty extends PO implements Serializable {

	private String property = "";
	/**
	 * Two objects with the same property name but different values compare equal, so a hash set or
	 * map key holds at most one entry per name.
	 */
	private String value = "";

	public AppProperty() {
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toString() {
		return new ToStringBuilder(this).append("property", getProperty()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof AppProperty))
			return false;
		AppProperty castOther = (AppProperty) other;
		return new EqualsBuilder().append(this.getProperty(), castOther.getProperty()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getProperty()).toHashCode();
	}
}
