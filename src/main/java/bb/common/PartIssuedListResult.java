/*
 * Carries one issued-part row for a list: work order references, vendor, related document,
 * project, part keys, quantity, cost and standard cost, issue date, location and issuer. It has
 * the same fields as PartIssuedVO plus relatedDoc and project. It does not override equality, so
 * two rows compare by reference.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One issued part in a list of issues.
 */
public class PartIssuedListResult implements Serializable {

	/**
	 * A Long wrapper, so it stays null until set and null stays distinct from zero.
	 */
	private Long ii;
	private String workOrderNumber;
	private String workOrderItemNumber;
	/**
	 * A Short wrapper, so values above 32767 cannot be stored.
	 */
	private Short woisii;
	private String vendorId;
	/**
	 * relatedDoc and project have no counterpart in PartIssuedVO, so copying from one of those
	 * leaves them null.
	 */
	private String relatedDoc;
	private String project;
	private String partNumber;
	private String partType;
	private String partFrom;
	/**
	 * Quantity and both cost fields are BigDecimal and start null, unlike the zero defaults in
	 * PartInventoryVO, so sums over rows need null handling.
	 */
	private BigDecimal qtyIssued;
	private BigDecimal cost;
	private BigDecimal stdCost;
	private Date dateIssued;
	private String locate;
	private String issuedBy;


	public PartIssuedListResult() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public Short getWoisii() {
		return woisii;
	}

	public void setWoisii(Short woisii) {
		this.woisii = woisii;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQtyIssued() {
		return qtyIssued;
	}

	public void setQtyIssued(BigDecimal qtyIssued) {
		this.qtyIssued = qtyIssued;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	/**
	 * Hands back the stored Date object rather than a copy, so a caller that calls setTime on it
	 * changes this row too.
	 */
	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getIssuedBy() {
		return issuedBy;
	}

	public void setIssuedBy(String issuedBy) {
		this.issuedBy = issuedBy;
	}
}
