package bb.common;

import java.io.Serializable;

/**
 * Value object for a payable method.
 */
public class PayableMethodVO extends VO implements Serializable {


	public PayableMethodVO() {
	}
}
