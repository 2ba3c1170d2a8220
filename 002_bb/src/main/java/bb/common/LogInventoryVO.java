package bb.common;

import java.io.Serializable;

/**
 * Value object for a log inventory.
 */
public class LogInventoryVO extends VO implements Serializable {

	public LogInventoryVO() {
	}
}
