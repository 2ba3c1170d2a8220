package bb.common;

import java.io.Serializable;

/**
 * Value object for bill item.
 */
public class BillItemVO extends VO implements Serializable {

	public BillItemVO() {
	}
}
