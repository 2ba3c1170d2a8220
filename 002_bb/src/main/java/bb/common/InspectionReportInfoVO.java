package bb.common;

import java.io.Serializable;

/**
 * Value object for an inspection report info.
 */
public class InspectionReportInfoVO extends VO implements Serializable {

	public InspectionReportInfoVO() {
	}
}
