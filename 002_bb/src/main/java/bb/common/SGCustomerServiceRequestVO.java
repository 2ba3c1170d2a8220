package bb.common;

import java.io.Serializable;

/**
 * Value object for an SG customer service request.
 */
public class SGCustomerServiceRequestVO extends VO implements Serializable {

	public SGCustomerServiceRequestVO() {
	}
}
