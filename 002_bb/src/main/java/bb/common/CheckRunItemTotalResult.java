package bb.common;

import java.io.Serializable;

/**
 * One row of the check run item total query.
 */
public class CheckRunItemTotalResult implements Serializable {

	public CheckRunItemTotalResult() {
	}
}
