package bb.common;

import java.io.Serializable;

/**
 * Value object for change std cost work sheet.
 */
public class ChangeStdCostWorkSheetVO extends VO implements Serializable {

	public ChangeStdCostWorkSheetVO() {
	}
}
