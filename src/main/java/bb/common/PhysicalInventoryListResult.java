/*
 * Carries one work sheet row as a plain serializable bean. Every field starts null, or false for
 * committed, and is filled only through setters. Getters return the stored reference as is.
 * Nothing is computed here, so diffcount against systemOnhand and newOnhand, or totalNewOnhand
 * against the per-row counts, agree only if the code that fills the row makes them agree.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a physical inventory work sheet with the part data, the system and counted
 * quantities and who counted it.
 */
public class PhysicalInventoryListResult implements Serializable {

	/**
	 * The getter returns this same key object, so changes made through it show up in this row.
	 */
	private PhysicalInventoryPK pk;
	/**
	 * java.util.Date is mutable and the setter stores the caller's instance without copying, so
	 * the caller and this row share one object; the same holds for countedDate.
	 */
	private Date startDate;
	private String partNumber;
	private String partType;
	private String unit;
	private String description;
	private String location;
	private String newLocation;
	/**
	 * Starts null, not zero, so arithmetic on it needs a null check when the filler did not set
	 * it.
	 */
	private BigDecimal systemOnhand;
	private BigDecimal newOnhand;
	private BigDecimal workInProcessQty;
	private BigDecimal inQualityCheckingQty;
	private BigDecimal avgCost;
	/**
	 * Not derived from systemOnhand and newOnhand here; for example, setting 10 and 7 leaves
	 * diffcount unchanged until it is set itself.
	 */
	private BigDecimal diffcount;
	/**
	 * Primitive, so it defaults to false and can never be null, unlike every other field.
	 */
	private boolean committed;
	private String countedBy;
	private Date countedDate;
	private String tagNumber;
	/**
	 * Held on each row; this class never sums rows into it.
	 */
	private BigDecimal totalNewOnhand;

	public PhysicalInventoryListResult() {
	}

	public PhysicalInventoryPK getPk() {
		return pk;
	}

	public void setPk(PhysicalInventoryPK pk) {
		this.pk = pk;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getNewLocation() {
		return newLocation;
	}

	public void setNewLocation(String newLocation) {
		this.newLocation = newLocation;
	}

	public BigDecimal getSystemOnhand() {
		return systemOnhand;
	}

	public void setSystemOnhand(BigDecimal systemOnhand) {
		this.systemOnhand = systemOnhand;
	}

	public BigDecimal getNewOnhand() {
		return newOnhand;
	}

	public void setNewOnhand(BigDecimal newOnhand) {
		this.newOnhand = newOnhand;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	public BigDecimal getInQualityCheckingQty() {
		return inQualityCheckingQty;
	}

	public void setInQualityCheckingQty(BigDecimal inQualityCheckingQty) {
		this.inQualityCheckingQty = inQualityCheckingQty;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getDiffcount() {
		return diffcount;
	}

	public void setDiffcount(BigDecimal diffcount) {
		this.diffcount = diffcount;
	}

	public boolean getCommitted() {
		return committed;
	}

	public void setCommitted(boolean committed) {
		this.committed = committed;
	}

	public String getCountedBy() {
		return countedBy;
	}

	public void setCountedBy(String countedBy) {
		this.countedBy = countedBy;
	}

	public Date getCountedDate() {
		return countedDate;
	}

	public void setCountedDate(Date countedDate) {
		this.countedDate = countedDate;
	}

	public String getTagNumber() {
		return tagNumber;
	}

	public void setTagNumber(String tagNumber) {
		this.tagNumber = tagNumber;
	}

	public BigDecimal getTotalNewOnhand() {
		return totalNewOnhand;
	}

	public void setTotalNewOnhand(BigDecimal totalNewOnhand) {
		this.totalNewOnhand = totalNewOnhand;
	}
}
