package bb.common;

import java.io.Serializable;

/**
 * Arguments for a work center query.
 */
public class WorkCenterAgent implements Serializable {

	public WorkCenterAgent() {
	}
}
