package bb.common;

import java.io.Serializable;

/**
 * Value object for an operating output file type.
 */
public class OperatingOutputFileTypeVO extends VO implements Serializable {

	public OperatingOutputFileTypeVO() {
	}
}
