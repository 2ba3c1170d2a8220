/*
 * Holds one row of an issued-items listing as fifteen independent fields. The fields are filled
 * through setters and read through getters, with nothing computed, validated or defaulted in
 * between, so every value shown is exactly what the caller stored.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a nonproductive picking item issued list.
 */
public class NonproductivePickingItemIssuedListResult implements Serializable {

	/**
	 * Boxed Long, so it stays null until set rather than defaulting to zero.
	 */
	private Long ii;
	private String shipperNumber;
	private String pickingNumber;
	private String pickingItemNumber;
	private String id;
	private String project;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Quantity and cost are stored side by side; no total or unit price is derived from them here,
	 * so any such figure must be computed by the caller.
	 */
	private BigDecimal qtyIssued;
	private BigDecimal cost;
	private Date dateIssued;
	private String locate;
	private String issuedBy;

	/**
	 * Leaves every field null; a row gets its values only from the setters below.
	 */
	public NonproductivePickingItemIssuedListResult() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public String getPickingNumber() {
		return pickingNumber;
	}

	public void setPickingNumber(String pickingNumber) {
		this.pickingNumber = pickingNumber;
	}

	public String getPickingItemNumber() {
		return pickingItemNumber;
	}

	public void setPickingItemNumber(String pickingItemNumber) {
		this.pickingItemNumber = pickingItemNumber;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	/**
	 * Hands back this same mutable Date object rather than a copy, so calling setTime on the
	 * result changes the row.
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
