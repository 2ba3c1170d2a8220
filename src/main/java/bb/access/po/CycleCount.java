/*
 * Holds one counted part line as plain properties: the part's class, number, type and location,
 * the quantity before and after counting, and who counted it and when. Identity comes from the
 * composite CycleCountPK alone; the Long ii is a separate field that equals and hashCode ignore.
 * Unlike most classes beside it, it does not override toString.
 */
package bb.access.po;

import bb.common.CycleCountPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent cycle count, kept in table cycle_pt_onhand.
 */
public class CycleCount extends PO implements Serializable {

	private CycleCountPK pk;
	/**
	 * Not part of identity: two counts with the same pk but different ii are equal.
	 */
	private Long ii;
	private String partClass = "";
	private String partNumber = "";
	private String partType = "";
	private String locate = "";
	private String newLocation = "";
	/**
	 * Quantities start at BigDecimal.ZERO rather than null, so arithmetic on a fresh object does
	 * not throw.
	 */
	private BigDecimal onhand = BigDecimal.ZERO;
	private BigDecimal newOnhand = BigDecimal.ZERO;
	/**
	 * Set directly like the other quantities. Nothing here derives it from onhand and newOnhand,
	 * so callers must keep the three in step.
	 */
	private BigDecimal diffCount = BigDecimal.ZERO;
	private Date physicalInventoryDate;
	private String countedBy = "";
	private Date countedDate;
	/**
	 * committed and madeGL are independent primitive flags that start false. Nothing here enforces
	 * any order between them.
	 */
	private boolean committed;
	private boolean madeGL;

	public CycleCount() {
	}

	public CycleCountPK getPk() {
		return pk;
	}

	public void setPk(CycleCountPK pk) {
		this.pk = pk;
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

	public boolean isCommitted() {
		return committed;
	}

	public void setCommitted(boolean committed) {
		this.committed = committed;
	}

	public boolean isMadeGL() {
		return madeGL;
	}

	public void setMadeGL(boolean madeGL) {
		this.madeGL = madeGL;
	}

	/**
	 * Accepts subclasses, rejects null and compares pk by the key's own equals, so two counts with
	 * a null pk are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof CycleCount))
			return false;
		CycleCount castOther = (CycleCount) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
