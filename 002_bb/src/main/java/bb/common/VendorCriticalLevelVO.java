package bb.common;

import java.io.Serializable;

/**
 * Value object for a vendor critical level.
 */
public class VendorCriticalLevelVO extends VO implements Serializable {

	public VendorCriticalLevelVO() {
	}
}
