package bb.common;

import java.io.Serializable;

/**
 * Value object for a set of operating instructions.
 */
public class OperatingInstructionsVO extends VO implements Serializable {

	public OperatingInstructionsVO() {
	}
}
