/*
 * Carries the number of the work order to copy plus a vendor and a required date; either of the
 * last two may stay null, and the code that reads the agent decides what a null means.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Arguments for copying a work order: the work order copied and, optionally, the vendor of the
 * copy and the date its items are due.
 */
public class WO2WOAgent implements Serializable {

	private String woNumber;
	private String vendorId;
	/**
	 * Stored by reference, so later changes to the caller's Date show here.
	 */
	private Date dateRequired;

	public WO2WOAgent() {
	}

	public String getWoNumber() {
		return woNumber;
	}

	public void setWoNumber(String woNumber) {
		this.woNumber = woNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}
}
