/*
 * Describes one WO issue row for a part: WO and item numbers, customer id, quantity issued and
 * issue date, as a serializable bean with plain accessors and no logic; all fields start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result row for a stock transaction WO shipper query.
 */
public class StockTransactionWOShipperResult implements Serializable {

	private String customerId;
	/**
	 * Mutable Date held by reference, so later changes to the caller's object show here.
	 */
	private Date issuedDate;
	/**
	 * Nullable BigDecimal, stored as given with no sign or range check.
	 */
	private BigDecimal issuedQty;
	private String itemNumber;
	private BB2Part part;
	private String woNumber;

	public StockTransactionWOShipperResult() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getIssuedDate() {
		return issuedDate;
	}

	public void setIssuedDate(Date issuedDate) {
		this.issuedDate = issuedDate;
	}

	public BigDecimal getIssuedQty() {
		return issuedQty;
	}

	public void setIssuedQty(BigDecimal issuedQty) {
		this.issuedQty = issuedQty;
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

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}
}
