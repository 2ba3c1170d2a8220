package bb.common;

import java.io.Serializable;

/**
 * Arguments for a work center load query on one date.
 */
public class WorkCenterOnDateAgent implements Serializable {

	public WorkCenterOnDateAgent() {
	}
}
