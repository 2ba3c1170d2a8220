package bb.common;

import java.io.Serializable;

/**
 * Result row for a sales on time query.
 */
public class SalesOnTimeResult implements Serializable {

	public SalesOnTimeResult() {
	}
}
