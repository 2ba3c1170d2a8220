package bb.common;

import java.io.Serializable;

/**
 * Value object for an operating instructions type.
 */
public class OperatingInstructionsTypeVO extends VO implements Serializable {

	public OperatingInstructionsTypeVO() {
	}
}
