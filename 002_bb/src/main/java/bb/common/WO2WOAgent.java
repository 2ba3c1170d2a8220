package bb.common;

import java.io.Serializable;

/**
 * Arguments for copying one work order to another.
 */
public class WO2WOAgent implements Serializable {

	public WO2WOAgent() {
	}
}
