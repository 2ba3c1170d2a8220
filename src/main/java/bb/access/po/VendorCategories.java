/*
 * Keeps a vendor category code with its description, and uses the code as the only basis for
 * equals, hashCode and toString.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent vendor category.
 */
public class VendorCategories extends PO implements Serializable {

	/**
	 * Empty string by default, so two unsaved categories are equal and hash alike. The description
	 * never affects equality or the hash.
	 */
	private String vendorCategory = "";
	private String description = "";

	public VendorCategories() {
	}

	public String getVendorCategory() {
		return vendorCategory;
	}

	public void setVendorCategory(String vendorCategory) {
		this.vendorCategory = vendorCategory;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		// Shows only the category code; the description is left out.
		return new ToStringBuilder(this).append("vendorCategory", getVendorCategory()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof VendorCategories))
			return false;
		VendorCategories castOther = (VendorCategories) other;
		return new EqualsBuilder().append(this.getVendorCategory(), castOther.getVendorCategory()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getVendorCategory()).toHashCode();
	}
}
