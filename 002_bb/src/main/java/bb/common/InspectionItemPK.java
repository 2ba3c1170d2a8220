package bb.common;

import java.io.Serializable;

/**
 * Key of an inspection item.
 */
public class InspectionItemPK implements Serializable {

	public InspectionItemPK() {
	}
}
