package bb.common;

import java.io.Serializable;

/**
 * Value object for a manufacturer address info.
 */
public class ManufacturerAddressInfoVO extends VO implements Serializable {

	public ManufacturerAddressInfoVO() {
	}
}
