/*
 * One bill's sales figures: its key and description, the bill's own list price, and the list price
 * of its items. The two prices are separate values that the class stores without comparing or
 * combining them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the bill sales query.
 */
public class BillSalesResult implements Serializable {

	private BillPK billPk;
	private String description;
	private BigDecimal listPrice;
	/**
	 * Set independently of listPrice; nothing here sums the items to produce it, and all fields
	 * start null.
	 */
	private BigDecimal itemsListPrice;

	public BillSalesResult() {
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

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getItemsListPrice() {
		return itemsListPrice;
	}

	public void setItemsListPrice(BigDecimal itemsListPrice) {
		this.itemsListPrice = itemsListPrice;
	}
}
