/*
 * Holds six independent request values as bean properties. No field is derived from another, so
 * arriveDate is not computed here from shipDate and delayDays.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Carries a copy-purchase-order request: the order to copy and the vendor and dates of the new one.
 */
public class PO2POAgent implements Serializable {

	private String poNumber;
	private String vendorId;
	private Date originalDate;
	private Date shipDate;
	/**
	 * An Integer, so a request may leave the delay unset as null. Unboxing that null into an int
	 * throws NullPointerException.
	 */
	private Integer delayDays;
	private Date arriveDate;

	public PO2POAgent() {
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getOriginalDate() {
		return originalDate;
	}

	public void setOriginalDate(Date originalDate) {
		this.originalDate = originalDate;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public Integer getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(Integer delayDays) {
		this.delayDays = delayDays;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}
}
