/*
 * Describes one WO receiver row for a part: WO and item numbers, vendor id, quantity received and
 * date, as a serializable bean with plain accessors and no logic; all fields start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result row for a stock transaction WO receiver query.
 */
public class StockTransactionWOReceiverResult implements Serializable {

	private String itemNumber;
	private BB2Part part;
	/**
	 * Nullable BigDecimal with no range check; unlike the PO receiver row there is no receivedBy
	 * or receiver number field.
	 */
	private BigDecimal recQty;
	/**
	 * Stored and returned by reference.
	 */
	private Date receivedDate;
	private String vendorId;
	private String woNumber;

	public StockTransactionWOReceiverResult() {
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

	public BigDecimal getRecQty() {
		return recQty;
	}

	public void setRecQty(BigDecimal recQty) {
		this.recQty = recQty;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}
}
