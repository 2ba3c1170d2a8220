/*
 * Extends the work sheet row with a model number, valued totals, an overage and shortage split, a
 * stored cost and a free-form property map, all settable serializable fields with no logic. Unlike
 * PhysicalInventoryListResult it has no avgCost or totalNewOnhand, so code moving data between the
 * two shapes must handle those fields itself. Every value, including the split of diffcount into
 * overage and shortage, comes from the code that fills the row.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * One row of a physical inventory work sheet with the overage and shortage quantities and totals
 * and the custom properties of the count.
 */
public class PhysicalInventoryListWithAppDataResult implements Serializable {

	/**
	 * Same composite key type as the plain row; the getter returns the stored reference, not a
	 * copy.
	 */
	private PhysicalInventoryPK pk;
	private Date startDate;
	private String partNumber;
	private String partType;
	private String unit;
	private String description;
	private String location;
	private String newLocation;
	private BigDecimal systemOnhand;
	private BigDecimal newOnhand;
	private BigDecimal workInProcessQty;
	private BigDecimal inQualityCheckingQty;
	/**
	 * diffcount, overageQty and shortageQty are separate fields that nothing here keeps
	 * consistent; setting diffcount to 3 does not set overageQty to 3.
	 */
	private BigDecimal diffcount;
	/**
	 * Primitive, so false by default and never null.
	 */
	private boolean committed;
	private String countedBy;
	private Date countedDate;
	private String tagNumber;
	private String modelNumber;
	/**
	 * Not recomputed from quantities: changing systemOnhand after filling leaves systemTotal as it
	 * was, so both must be set together.
	 */
	private BigDecimal systemTotal;
	private BigDecimal newTotal;
	private BigDecimal overageQty;
	private BigDecimal overageTotal;
	private BigDecimal shortageQty;
	private BigDecimal shortageTotal;
	/**
	 * Plain stored value with no default; starts null.
	 */
	private BigDecimal oldStadCost;
	/**
	 * Raw Map, so keys and values come back as Object and callers must cast. Because the row is
	 * Serializable, serializing it fails if the map holds a value that is not serializable.
	 */
	private Map customProperties;

	public PhysicalInventoryListWithAppDataResult() {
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

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public BigDecimal getSystemTotal() {
		return systemTotal;
	}

	public void setSystemTotal(BigDecimal systemTotal) {
		this.systemTotal = systemTotal;
	}

	public BigDecimal getNewTotal() {
		return newTotal;
	}

	public void setNewTotal(BigDecimal newTotal) {
		this.newTotal = newTotal;
	}

	public BigDecimal getOverageQty() {
		return overageQty;
	}

	public void setOverageQty(BigDecimal overageQty) {
		this.overageQty = overageQty;
	}

	public BigDecimal getOverageTotal() {
		return overageTotal;
	}

	public void setOverageTotal(BigDecimal overageTotal) {
		this.overageTotal = overageTotal;
	}

	public BigDecimal getShortageQty() {
		return shortageQty;
	}

	public void setShortageQty(BigDecimal shortageQty) {
		this.shortageQty = shortageQty;
	}

	public BigDecimal getShortageTotal() {
		return shortageTotal;
	}

	public void setShortageTotal(BigDecimal shortageTotal) {
		this.shortageTotal = shortageTotal;
	}

	public BigDecimal getOldStadCost() {
		return oldStadCost;
	}

	public void setOldStadCost(BigDecimal oldStadCost) {
		this.oldStadCost = oldStadCost;
	}

	/**
	 * Returns the stored map itself, or null when never set, so edits through it change this row.
	 */
	public Map getCustomProperties() {
		return customProperties;
	}

	public void setCustomProperties(Map customProperties) {
		this.customProperties = customProperties;
	}
}
