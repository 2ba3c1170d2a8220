package bb.common;

import java.io.Serializable;

/**
 * One row of an RRMA item list.
 */
public class RRMAItemListResult implements Serializable {

	public RRMAItemListResult() {
	}
}
