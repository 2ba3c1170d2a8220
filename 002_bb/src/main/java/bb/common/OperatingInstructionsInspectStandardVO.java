package bb.common;

import java.io.Serializable;

/**
 * Value object for an operating instructions inspect standard.
 */
public class OperatingInstructionsInspectStandardVO extends VO implements Serializable {

	public OperatingInstructionsInspectStandardVO() {
	}
}
