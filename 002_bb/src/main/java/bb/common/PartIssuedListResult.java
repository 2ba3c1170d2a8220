package bb.common;

import java.io.Serializable;

/**
 * One issued part in a list of issues.
 */
public class PartIssuedListResult implements Serializable {


	public PartIssuedListResult() {
	}
}
