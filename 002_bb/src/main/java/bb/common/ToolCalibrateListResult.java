package bb.common;

import java.io.Serializable;

/**
 * One row of a tool calibration list.
 */
public class ToolCalibrateListResult implements Serializable {

	public ToolCalibrateListResult() {
	}
}
