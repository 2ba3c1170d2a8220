/*
 * Carries one vendor category code and its description; both start as empty strings, so a new
 * object returns no null for them until a setter passes null.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for a vendor category.
 */
public class VendorCategoriesVO extends VO implements Serializable {

	private String vendorCategory = "";
	private String description = "";

	public VendorCategoriesVO() {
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
}
