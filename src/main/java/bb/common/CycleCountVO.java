/*
 * Mutable bean for one cycle count line: part identity, old and new location, on-hand and counted
 * quantities, their difference, inventory and count dates, who counted, and two status flags. Its
 * identity is solely the CycleCountPK field. equals and hashCode ignore every other field, so two
 * objects for the same worksheet, page and row are equal even when their counts differ. No method
 * derives one field from another.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for cycle count; equals and hashCode use the pk alone.
 */
public class CycleCountVO extends VO implements Serializable {

	private Long ii;
	private String partClass;
	private String partNumber;
	private String partType;
	private String locate;
	private String newLocation;
	private BigDecimal onhand;
	private BigDecimal newOnhand;
	/**
	 * Stored as supplied; nothing here computes it from onhand and newOnhand.
	 */
	private BigDecimal diffCount;
	private Date physicalInventoryDate;
	private String countedBy;
	private Date countedDate;
	/**
	 * Primitive flags default to false and can never be null, unlike the Boolean committed in
	 * CycleCountListResult.
	 */
	private boolean committed;
	private boolean madeGL;

	/**
	 * Null after construction. All instances with a null key are equal to each other and share one
	 * hash code.
	 */
	private CycleCountPK pk;

	public CycleCountVO() {
	}

	public CycleCountPK getPk() {
		return pk;
	}

	public void setPk(CycleCountPK pk) {
		this.pk = pk;
	}

	/**
	 * Compares only the key and leaves the check to CycleCountPK.equals, which matches worksheet,
	 * page and row numbers. Quantities, locations and flags play no part.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CycleCountVO)) {
			return false;
		}
		CycleCountVO that = (CycleCountVO) other;
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	/**
	 * Hashes the key alone to stay consistent with equals. Changing the key while the object is in
	 * a HashSet or HashMap leaves it under its old hash, where lookups miss it.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getPartClass() {
		return partClass;
	}

	public void setPartClass(String partClass) {
		this.partClass = partClass;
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

	public BigDecimal getDiffCount() {
		return diffCount;
	}

	public void setDiffCount(BigDecimal diffCount) {
		this.diffCount = diffCount;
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
