package bb.common;

import java.io.Serializable;

/**
 * One row of an RRMA list.
 */
public class RRMAListResult implements Serializable {

	public RRMAListResult() {
	}
}
