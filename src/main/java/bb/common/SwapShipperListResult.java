/*
 * Holds one summary row of a shipper list: the shipper and order numbers, the vendor id and name,
 * the status, who shipped it, when and by what means, plus buyer, project and a reference string.
 * It carries no items and no logic. Every field is null until set, and equality is instance
 * identity since only Object's equals applies.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a swap shipper list.
 */
public class SwapShipperListResult implements Serializable {

	private String swapShipperNumber;
	private String swapOrderNumber;
	private String vendorId;
	/**
	 * Stored as supplied next to vendorId; nothing here resolves the name or checks it against the
	 * id.
	 */
	private String vendorName;
	private String status;
	private String shippedBy;
	/**
	 * The getter returns the stored Date instance, so mutating it alters this row.
	 */
	private Date shippedDate;
	/**
	 * A plain string with no validation; SwapShipperVO holds the same field plus a separate
	 * carrier.
	 */
	private String shipVia;
	private String buyer;
	private String projectName;
	private String relatedDoc;

	public SwapShipperListResult() {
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

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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
