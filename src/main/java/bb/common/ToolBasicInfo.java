/*
 * Extends PartBasicInfo with a calibration string, so a tool can be passed wherever a part's basic
 * facts are read.
 */
package bb.common;

import java.io.Serializable;

/**
 * The basic facts of a tool as shown in tool pickers and lists: those of a part, which callers read
 * through PartBasicInfo, plus the tool's calibration.
 */
public class ToolBasicInfo extends PartBasicInfo implements Serializable {

	private String calibration;

	public ToolBasicInfo() {
	}

	public String getCalibration() {
		return calibration;
	}

	public void setCalibration(String calibration) {
		this.calibration = calibration;
	}
}
