package bb.common;

import java.io.Serializable;

/**
 * Value object for an inspection report inspect method.
 */
public class InspectionReportInspectMethodVO extends VO implements Serializable {

	public InspectionReportInspectMethodVO() {
	}
}
