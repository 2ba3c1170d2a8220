package bb.common;

import java.io.Serializable;

/**
 * A work order worksheet line with related part information.
 */
public class WorkOrderWorkSheetItemWithRelatedInfoResult implements Serializable {

	public WorkOrderWorkSheetItemWithRelatedInfoResult() {
	}
}
