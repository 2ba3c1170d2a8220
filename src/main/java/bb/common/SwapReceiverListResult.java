/*
 * Holds one summary row of a receiver list: the receiver's own number, the shipper and order
 * numbers it traces back to, the vendor id with its name, the receipt details and the reference
 * fields. It has no item data and no logic. Every field is null until set, and equality is
 * instance identity because only Object's equals applies.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a swap receiver list.
 */
public class SwapReceiverListResult implements Serializable {

	private String swapReceiverNumber;
	private String swapShipperNumber;
	private String swapOrderNumber;
	private String vendorId;
	/**
	 * Stored alongside vendorId exactly as given; nothing here looks the name up or checks that it
	 * matches the id.
	 */
	private String vendorName;
	private String status;
	private String receivedBy;
	/**
	 * The getter returns the stored Date reference itself, so mutating the returned value changes
	 * this row.
	 */
	private Date receivedDate;
	private String buyer;
	private String projectName;
	/**
	 * A plain string kept separate from the swap shipper and order numbers above; nothing here
	 * parses or checks it.
	 */
	private String relatedDoc;

	public SwapReceiverListResult() {
	}

	public String getSwapReceiverNumber() {
		return swapReceiverNumber;
	}

	public void setSwapReceiverNumber(String swapReceiverNumber) {
		this.swapReceiverNumber = swapReceiverNumber;
	}

	public String getSwapShipperNumber() {
		return swapShipperNumber;
	}

	public void setSwapShipperNumber(String swapShipperNumber) {
		this.swapShipperNumber = swapShipperNumber;
	}

	public String getSwapOrderNumber() {
		return swapOrderNumber;
	}

	public void setSwapOrderNumber(String swapOrderNumber) {
		this.swapOrderNumber = swapOrderNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}
}
