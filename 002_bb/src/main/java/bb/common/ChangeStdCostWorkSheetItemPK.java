package bb.common;

import java.io.Serializable;

/**
 * Composite key of change std cost work sheet item. No caller reads its key fields yet, so it
 * holds none and compares by identity.
 */
public class ChangeStdCostWorkSheetItemPK implements Serializable {

	public ChangeStdCostWorkSheetItemPK() {
	}
}
