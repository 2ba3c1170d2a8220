package bb.common;

import java.io.Serializable;

/**
 * Arguments for a work center load query.
 */
public class WCLoadAgent implements Serializable {

	public WCLoadAgent() {
	}
}
