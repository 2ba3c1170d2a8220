package bb.common;

import java.io.Serializable;

/**
 * Value object for change std cost work sheet item.
 */
public class ChangeStdCostWorkSheetItemVO extends VO implements Serializable {

	public ChangeStdCostWorkSheetItemVO() {
	}
}
