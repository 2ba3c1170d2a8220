/*
 * Carries one row of a return-to-vendor check list as eleven independent fields with getters and
 * setters; nothing is validated or derived. It declares the same fields as
 * ReturnToVendorListResult but is a separate type, so a row of one cannot be passed where the
 * other is expected.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a return to vendor check list.
 */
public class ReturnToVendorCheckListResult implements Serializable {

	/**
	 * There is no equals or hashCode override, so rows compare by object identity: two rows with
	 * the same rtvNumber stay distinct in a set.
	 */
	private String rtvNumber;
	private String vendorId;
	private String vendorName;
	private String buyer;
	private String project;
	private Date dateRequired;
	private Date rtvDate;
	private String status;
	private String currency;
	/**
	 * Stored as given, not summed from any items, and it stays null until set.
	 */
	private BigDecimal grantTotal;
	private String comments;

	/**
	 * Leaves every field null; rows are filled only through the setters.
	 */
	public ReturnToVendorCheckListResult() {
	}

	public String getRtvNumber() {
		return rtvNumber;
	}

	public void setRtvNumber(String rtvNumber) {
		this.rtvNumber = rtvNumber;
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

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public Date getRtvDate() {
		return rtvDate;
	}

	public void setRtvDate(Date rtvDate) {
		this.rtvDate = rtvDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
