/*
 * Groups a part's key and description with a list of BillItemVO entries, which callers fill
 * through the getters and setters.
 */
package bb.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One use of a part in a bill.
 */
public class PartWhereUsedResult implements Serializable {

	private PartPK partPk;
	private String description;
	private List<BillItemVO> billItems = new ArrayList<BillItemVO>();

	public PartWhereUsedResult() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this result; setBillItems replaces
	 * the list and accepts null.
	 */
	public List<BillItemVO> getBillItems() {
		return billItems;
	}

	public void setBillItems(List<BillItemVO> billItems) {
		this.billItems = billItems;
	}
}
