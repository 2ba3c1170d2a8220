/*
 * Two-field composite key of id plus item, compared by value, so keys built separately for the
 * same contact match in equality checks and in hash-based collections.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of customer vendor contact; equals and hashCode cover every key field.
 */
public class CustomerVendorContactPK implements Serializable {

	private String id;
	private Integer item;

	public CustomerVendorContactPK() {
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
	 * Both fields must match. EqualsBuilder treats two nulls in the same slot as equal, so an
	 * unset key equals another unset key.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CustomerVendorContactPK)) {
			return false;
		}
		CustomerVendorContactPK that = (CustomerVendorContactPK) other;
		return new EqualsBuilder()
				.append(id, that.id)
				.append(item, that.item)
				.isEquals();
	}

	/**
	 * Appends the same fields as equals, so equal keys give equal hash codes. Changing one method
	 * without the other breaks lookups in HashMap or HashSet.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(id)
				.append(item)
				.toHashCode();
	}
}
