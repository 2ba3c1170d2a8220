/*
 * Compares and hashes the id and item pair with Commons Lang builders, in the same field order in
 * both methods.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a manufacturer contact; a Hibernate composite id and a map key, so equals and
 * hashCode cover every key field.
 */
public class ManufacturerContactPK implements Serializable {

	private String id;
	private Integer item;

	public ManufacturerContactPK() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Integer getItem() {
		return item;
	}

	public void setItem(Integer item) {
		this.item = item;
	}

	/**
	 * Null fails the instanceof test and gives false. Two keys with both fields null are equal,
	 * and item is matched by Integer value, not identity.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof ManufacturerContactPK))
			return false;
		ManufacturerContactPK castOther = (ManufacturerContactPK) other;
		return new EqualsBuilder()
				.append(this.getId(), castOther.getId())
				.append(this.getItem(), castOther.getItem())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
				.append(getId())
				.append(getItem())
				.toHashCode();
	}
}
