package bb.common;

import java.io.Serializable;

/**
 * Value object for one line of a work order worksheet.
 */
public class WorkOrderWorkSheetItemVO extends VO implements Serializable {

	public WorkOrderWorkSheetItemVO() {
	}
}
