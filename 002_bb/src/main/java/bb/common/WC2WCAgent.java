package bb.common;

import java.io.Serializable;

/**
 * Arguments for copying one work center to another.
 */
public class WC2WCAgent implements Serializable {

	public WC2WCAgent() {
	}
}
