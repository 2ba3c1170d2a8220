package bb.common;

import java.io.Serializable;

/**
 * Value object for a unit of measure.
 */
public class UnitVO extends VO implements Serializable {

	public UnitVO() {
	}
}
