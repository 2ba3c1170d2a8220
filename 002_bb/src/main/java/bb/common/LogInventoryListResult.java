package bb.common;

import java.io.Serializable;

/**
 * One row of a log inventory list.
 */
public class LogInventoryListResult implements Serializable {

	public LogInventoryListResult() {
	}
}
