/*
 * Holds the order-level fields of one swap order for a list: number, vendor id and name, buyer,
 * status, project, related document, date and shipVia, as a serializable bean with plain accessors
 * and no logic.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * One row of a swap order list.
 */
public class SwapOrderListResult implements Serializable {

	/**
	 * The vendor, buyer, project, related document and date fields also appear in
	 * SwapOrderItemListResult, while shipVia appears only here; the two row types are filled
	 * independently.
	 */
	private String swapOrderNumber;
	private String vendorId;
	private String vendorName;
	private String buyer;
	private String status;
	private String projectName;
	private String relatedDoc;
	/**
	 * Mutable Date stored by reference; it starts null.
	 */
	private Date adate;
	private String shipVia;

	public SwapOrderListResult() {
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

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}
}
