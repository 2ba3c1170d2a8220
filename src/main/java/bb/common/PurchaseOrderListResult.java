/*
 * Carries the header fields of one purchase order as a list row: number, vendor, buyer, date,
 * status, related text and two prepayment amounts. Every field starts null and is only stored and
 * returned, with no checks or derived values.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One purchase order in an order list.
 */
public class PurchaseOrderListResult implements Serializable {

	/**
	 * There is no equals or hashCode override, so two results with the same poNumber remain
	 * distinct objects in a set or as map keys.
	 */
	private String poNumber;
	private String vendorId;
	private String vendorName;
	private String buyerName;
	private Date poDate;
	private String poStatus;
	private String project;
	private String changeOrder;
	private String requester;
	private String vendorSO;
	private String comments;
	private String privateNotes;
	/**
	 * Dates here are null until set and are handed out as the same object, so a caller that
	 * changes the returned Date changes this row.
	 */
	private Date acknowledgeDate;
	private String relatedDoc;
	/**
	 * Unlike the amounts in PurchaseOrderItemVO, these two start null rather than zero, so a sum
	 * over rows must handle null.
	 */
	private BigDecimal apPrepay;
	private BigDecimal apPrepayGl;

	public PurchaseOrderListResult() {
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

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public Date getPoDate() {
		return poDate;
	}

	public void setPoDate(Date poDate) {
		this.poDate = poDate;
	}

	public String getPoStatus() {
		return poStatus;
	}

	public void setPoStatus(String poStatus) {
		this.poStatus = poStatus;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	/**
	 * The getter name fixes the bean property as vendorSO, with both final letters upper case; a
	 * mapping by property name must use that spelling.
	 */
	public String getVendorSO() {
		return vendorSO;
	}

	public void setVendorSO(String vendorSO) {
		this.vendorSO = vendorSO;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getPrivateNotes() {
		return privateNotes;
	}

	public void setPrivateNotes(String privateNotes) {
		this.privateNotes = privateNotes;
	}

	public Date getAcknowledgeDate() {
		return acknowledgeDate;
	}

	public void setAcknowledgeDate(Date acknowledgeDate) {
		this.acknowledgeDate = acknowledgeDate;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public BigDecimal getApPrepay() {
		return apPrepay;
	}

	public void setApPrepay(BigDecimal apPrepay) {
		this.apPrepay = apPrepay;
	}

	public BigDecimal getApPrepayGl() {
		return apPrepayGl;
	}

	public void setApPrepayGl(BigDecimal apPrepayGl) {
		this.apPrepayGl = apPrepayGl;
	}
}
