package bb.common;

import java.io.Serializable;

/**
 * Value object for bill log.
 */
public class BillLogVO extends VO implements Serializable {

	public BillLogVO() {
	}
}
