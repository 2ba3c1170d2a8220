package bb.common;

import java.io.Serializable;

/**
 * One purchase work sheet item with the related part and vendor data.
 */
public class PurchaseWorkSheetItemWithRelatedInfoResult implements Serializable {


	public PurchaseWorkSheetItemWithRelatedInfoResult() {
	}
}
