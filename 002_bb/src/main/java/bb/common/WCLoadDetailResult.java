package bb.common;

import java.io.Serializable;

/**
 * One detail row of a work center load.
 */
public class WCLoadDetailResult implements Serializable {

	public WCLoadDetailResult() {
	}
}
