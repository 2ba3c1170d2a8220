package bb.common;

import java.io.Serializable;

/**
 * Value object for an operating instructions manual.
 */
public class OperatingInstructionsManualVO extends VO implements Serializable {

	public OperatingInstructionsManualVO() {
	}
}
