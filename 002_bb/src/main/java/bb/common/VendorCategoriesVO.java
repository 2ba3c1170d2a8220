package bb.common;

import java.io.Serializable;

/**
 * Value object for a vendor category.
 */
public class VendorCategoriesVO extends VO implements Serializable {

	public VendorCategoriesVO() {
	}
}
