/*
 * Carries a bill key, its description and a list of BillItemWithPartInfoResult items as plain
 * serializable bean properties.
 */
package bb.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the BOM with OEM query.
 */
public class BomWithOEMResult implements Serializable {

	private BillPK billPk;
	private String description;
	/**
	 * Starts as an empty ArrayList, so callers can add items without a null check; setItems
	 * replaces the list and can put null back.
	 */
	private List<BillItemWithPartInfoResult> items = new ArrayList<BillItemWithPartInfoResult>();

	public BomWithOEMResult() {
	}

	public BillPK getBillPk() {
		return billPk;
	}

	public void setBillPk(BillPK billPk) {
		this.billPk = billPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<BillItemWithPartInfoResult> getItems() {
		return items;
	}

	public void setItems(List<BillItemWithPartInfoResult> items) {
		this.items = items;
	}
}
