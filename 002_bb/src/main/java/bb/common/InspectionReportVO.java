package bb.common;

import java.io.Serializable;

/**
 * Value object for an inspection report.
 */
public class InspectionReportVO extends VO implements Serializable {

	public InspectionReportVO() {
	}
}
