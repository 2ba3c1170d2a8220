package bb.common;

import java.io.Serializable;

/**
 * Carries the conditions of a part material report.
 */
public class PartMaterialReportAgent implements Serializable {


	public PartMaterialReportAgent() {
	}
}
