/*
 * Holds one counted row keyed by a PhysicalInventoryPK, with identity taken only from that key:
 * equals and hashCode ignore every quantity, cost, date and flag. Two objects for the same sheet,
 * page and row therefore compare equal even when their counts differ, so a hash set or map keeps
 * one entry per row. Fields start null or false and are filled through setters; nothing here
 * derives diffCount or any cost.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for one counted row of a physical inventory work sheet.
 */
public class PhysicalInventoryVO extends VO implements Serializable {

	/**
	 * Boxed Long, so it stays null until set.
	 */
	private Long ii;
	private String partNumber;
	private String partType;
	/**
	 * Named locate here but location in the list results, so mapping between the two shapes must
	 * name each side.
	 */
	private String locate;
	private String newLocation;
	private BigDecimal onhand;
	private BigDecimal newOnhand;
	private BigDecimal workInProcessQty;
	private BigDecimal inQualityCheckingQty;
	/**
	 * Spelled diffCount here but diffcount in the list results, so the two bean property names
	 * differ in case.
	 */
	private BigDecimal diffCount;
	private BigDecimal averageCost;
	private BigDecimal standardCost;
	private Date physicalInventoryDate;
	private String countedBy;
	private Date countedDate;
	private String tagNumber;
	/**
	 * Primitive flags, false by default and never null.
	 */
	private boolean committed;
	private boolean madeGL;

	/**
	 * The only field equals and hashCode read; while it is null, every instance with a null key
	 * equals every other and all share one hash.
	 */
	private PhysicalInventoryPK pk;

	public PhysicalInventoryVO() {
	}

	public PhysicalInventoryPK getPk() {
		return pk;
	}

	public void setPk(PhysicalInventoryPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null and for other types; a subclass instance can pass.
		if (!(other instanceof PhysicalInventoryVO))
			return false;
		PhysicalInventoryVO castOther = (PhysicalInventoryVO) other;
		// Delegates to PhysicalInventoryPK.equals, so two rows match exactly when work sheet, page
		// and row numbers match.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Built on the key's own hashCode, so equal keys give equal hashes; changing the key or
		// its numbers after insertion into a hash set loses the row.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getNewLocation() {
		return newLocation;
	}

	public void setNewLocation(String newLocation) {
		this.newLocation = newLocation;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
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

	public BigDecimal getDiffCount() {
		return diffCount;
	}

	public void setDiffCount(BigDecimal diffCount) {
		this.diffCount = diffCount;
	}

	public BigDecimal getAverageCost() {
		return averageCost;
	}

	public void setAverageCost(BigDecimal averageCost) {
		this.averageCost = averageCost;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public Date getPhysicalInventoryDate() {
		return physicalInventoryDate;
	}

	public void setPhysicalInventoryDate(Date physicalInventoryDate) {
		this.physicalInventoryDate = physicalInventoryDate;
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

	public boolean getCommitted() {
		return committed;
	}

	public void setCommitted(boolean committed) {
		this.committed = committed;
	}

	public boolean getMadeGL() {
		return madeGL;
	}

	public void setMadeGL(boolean madeGL) {
		this.madeGL = madeGL;
	}
}
