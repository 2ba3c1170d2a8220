/*
 * Describes one SO shipper row for a part: SO and item numbers, customer id, shipper number,
 * quantity shipped, who shipped it and the date, as a serializable bean with a getter and setter
 * per field and no logic.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result row for a stock transaction SO shipper query.
 */
public class StockTransactionSOShipperResult implements Serializable {

	private String customerId;
	private String itemNumber;
	private BB2Part part;
	private String shippedBy;
	/**
	 * Mutable Date kept by reference, so a caller changing its Date after the set changes this row
	 * too.
	 */
	private Date shippedDate;
	/**
	 * BigDecimal, null until set; no sign or range is enforced, so the value is whatever the
	 * caller stored.
	 */
	private BigDecimal shippedQty;
	private String shipperNumber;
	private String soNumber;

	public StockTransactionSOShipperResult() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public BB2Part getPart() {
		return part;
	}

	public void setPart(BB2Part part) {
		this.part = part;
	}

	public String getShippedBy() {
		return shippedBy;
	}

	public void setShippedBy(String shippedBy) {
		this.shippedBy = shippedBy;
	}

	public Date getShippedDate() {
		return shippedDate;
	}

	public void setShippedDate(Date shippedDate) {
		this.shippedDate = shippedDate;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}
}
