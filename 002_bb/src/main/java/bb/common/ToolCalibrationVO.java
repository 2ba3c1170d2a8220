package bb.common;

import java.io.Serializable;

/**
 * Value object for one calibration record of a tool.
 */
public class ToolCalibrationVO extends VO implements Serializable {

	public ToolCalibrationVO() {
	}
}
