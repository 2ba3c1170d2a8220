/*
 * Stores a critical level code with a description. The code drives equals, hashCode and toString,
 * and the description is carried as data only.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent vendor critical level.
 */
public class VendorCriticalLevel extends PO implements Serializable {

	/**
	 * Starts as an empty string rather than null, so unset instances are equal and hash alike.
	 */
	private String criticalLevel = "";
	private String description = "";

	public VendorCriticalLevel() {
	}

	public String getCriticalLevel() {
		return criticalLevel;
	}

	public void setCriticalLevel(String criticalLevel) {
		this.criticalLevel = criticalLevel;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		// Prints only the level code, without the description.
		return new ToStringBuilder(this).append("criticalLevel", getCriticalLevel()).toString();
	}

	/**
	 * instanceof makes a null argument or a different type return false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof VendorCriticalLevel))
			return false;
		VendorCriticalLevel castOther = (VendorCriticalLevel) other;
		return new EqualsBuilder().append(this.getCriticalLevel(), castOther.getCriticalLevel()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getCriticalLevel()).toHashCode();
	}
}
