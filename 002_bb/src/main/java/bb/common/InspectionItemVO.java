package bb.common;

import java.io.Serializable;

/**
 * Value object for an inspection item.
 */
public class InspectionItemVO extends VO implements Serializable {

	public InspectionItemVO() {
	}
}
