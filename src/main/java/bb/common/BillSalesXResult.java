/*
 * Groups the sales cost rows of one bill's items under the bill's key and description, with a
 * total list price field alongside.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the bill sales x query.
 */
public class BillSalesXResult implements Serializable {

	private BillPK billPk;
	private String description;
	/**
	 * Starts as an empty ArrayList, so rows can be added through getItems().add without a null
	 * check; setItems replaces the list object itself.
	 */
	private List<BillItemSalesCostResult> items = new ArrayList<BillItemSalesCostResult>();
	/**
	 * Starts at zero and is not recalculated here, so adding rows through getItems() leaves it
	 * unchanged.
	 */
	private BigDecimal totalListPrice = BigDecimal.ZERO;

	public BillSalesXResult() {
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

	public List<BillItemSalesCostResult> getItems() {
		return items;
	}

	public void setItems(List<BillItemSalesCostResult> items) {
		this.items = items;
	}

	public BigDecimal getTotalListPrice() {
		return totalListPrice;
	}

	public void setTotalListPrice(BigDecimal totalListPrice) {
		this.totalListPrice = totalListPrice;
	}
}
