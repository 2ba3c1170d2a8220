package bb.common;

import java.io.Serializable;

/**
 * One row of an in-SIP audit list.
 */
public class InSipAudittListResult implements Serializable {

	public InSipAudittListResult() {
	}
}
