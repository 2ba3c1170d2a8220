/*
 * Describes one PO receiver row for a part: PO and item numbers, vendor id, receiver number,
 * quantity received, who received it and the date. It is a serializable bean with a getter and
 * setter per field and no logic, so all fields start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Result row for a stock transaction PO receiver query.
 */
public class StockTransactionPOReceiverResult implements Serializable {

	private String itemNumber;
	private BB2Part part;
	private String poNumber;
	/**
	 * BigDecimal, nullable until set; no sign or range is enforced here.
	 */
	private BigDecimal recQty;
	private String receivedBy;
	/**
	 * Mutable Date stored by reference; the getter returns that same object, so callers that
	 * change it change this row.
	 */
	private Date receivedDate;
	private String receiverNumber;
	private String vendorId;

	public StockTransactionPOReceiverResult() {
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

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public BigDecimal getRecQty() {
		return recQty;
	}

	public void setRecQty(BigDecimal recQty) {
		this.recQty = recQty;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public Date getReceivedDate() {
		return receivedDate;
	}

	public void setReceivedDate(Date receivedDate) {
		this.receivedDate = receivedDate;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
