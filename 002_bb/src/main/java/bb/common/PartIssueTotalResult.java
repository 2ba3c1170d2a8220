package bb.common;

import java.io.Serializable;

/**
 * Issued part totals.
 */
public class PartIssueTotalResult implements Serializable {


	public PartIssueTotalResult() {
	}
}
