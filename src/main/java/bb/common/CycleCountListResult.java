/*
 * Flat row bean combining the cycle count key with part data, old and new location, system and
 * counted on-hand quantities, average cost, difference, commit state, and who counted the line and
 * when. Every field is a wrapper or reference type that starts null, so a value never set stays
 * null instead of becoming zero or false. The class has no equality, validation or computed
 * values; it only stores what it is given.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the cycle count list query.
 */
public class CycleCountListResult implements Serializable {

	/**
	 * Holds the worksheet, page and row numbers of the line. Telling rows apart has to go through
	 * this key, because the class itself defines no equals.
	 */
	private CycleCountPK pk;
	private Date startDate;
	private String partNumber;
	private String partType;
	private String partClass;
	private String unit;
	private String description;
	private String location;
	private String newLocation;
	/**
	 * None of systemOnhand, newOnhand and diffcount is derived from the others here; all three are
	 * stored exactly as supplied.
	 */
	private BigDecimal systemOnhand;
	private BigDecimal newOnhand;
	private BigDecimal avgCost;
	private BigDecimal diffcount;
	/**
	 * Boolean rather than boolean, so a row can carry null as well as true and false. Unboxing
	 * getCommitted() into a boolean throws NullPointerException when it is null.
	 */
	private Boolean committed;
	private String countedBy;
	/**
	 * The getter returns the stored Date object itself, so a caller that changes it also changes
	 * this row.
	 */
	private Date countedDate;

	public CycleCountListResult() {
	}

	public CycleCountPK getPk() {
		return pk;
	}

	public void setPk(CycleCountPK pk) {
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

	public String getPartClass() {
		return partClass;
	}

	public void setPartClass(String partClass) {
		this.partClass = partClass;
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

	public Boolean getCommitted() {
		return committed;
	}

	public void setCommitted(Boolean committed) {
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
}
