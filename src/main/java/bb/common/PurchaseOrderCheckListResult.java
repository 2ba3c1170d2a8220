/*
 * Carries one purchase order row for a check list as a plain serializable bean with getters and
 * setters only. It extends nothing and sets no defaults, so every field is null until filled;
 * apTotal in particular must be tested before any BigDecimal arithmetic.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One purchase order in a check list.
 */
public class PurchaseOrderCheckListResult implements Serializable {

	private String poNumber;
	private BigDecimal apTotal;
	private String buyer;
	private String comments;
	private String currency;
	/**
	 * delivery and poDate are separate dates with no default; neither is derived from the other
	 * here.
	 */
	private Date delivery;
	private Date poDate;
	private String project;
	private String status;
	/**
	 * vendorId and vendorName are stored separately; setting one does not look up or change the
	 * other.
	 */
	private String vendorId;
	private String vendorName;

	public PurchaseOrderCheckListResult() {
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public Date getPoDate() {
		return poDate;
	}

	public void setPoDate(Date poDate) {
		this.poDate = poDate;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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
}
