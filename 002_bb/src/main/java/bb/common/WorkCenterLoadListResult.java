package bb.common;

import java.io.Serializable;

/**
 * One row of a work center load list.
 */
public class WorkCenterLoadListResult implements Serializable {

	public WorkCenterLoadListResult() {
	}
}
