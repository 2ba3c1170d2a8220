package bb.common;

import java.io.Serializable;

/**
 * Value object for bill.
 */
public class BillVO extends VO implements Serializable {

	public BillVO() {
	}
}
