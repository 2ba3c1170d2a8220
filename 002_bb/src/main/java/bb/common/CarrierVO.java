package bb.common;

import java.io.Serializable;

/**
 * Value object for carrier.
 */
public class CarrierVO extends VO implements Serializable {

	public CarrierVO() {
	}
}
