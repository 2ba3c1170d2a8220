/*
 * Carries one issued-part line: a composite key, part identity and text, quantities and costs,
 * issue dates, trace fields such as serial and lot, and the BOM line it came from. Identity rests
 * on pk alone: equals, hashCode and toString read only getPk(). So two objects with the same key
 * but different quantities are equal, and two objects with a null pk are equal to each other.
 * Strings start empty and amounts start at BigDecimal.ZERO, so a partly filled object reads as
 * blanks and zeros; pk, the dates and the Long and Integer fields start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for one part issued to a work order item, with its BOM source; also filled by alias
 * from HQL.
 */
public class WorkOrderItemIssueVO extends VO implements Serializable {

	/**
	 * pk is the only field equals and hashCode use; changing it while the object sits in a HashSet
	 * or serves as a HashMap key leaves it filed under the old hash, where it can no longer be
	 * found.
	 */
	private WorkOrderItemIssuePK pk;
	/**
	 * The empty-string defaults hold only until a setter runs: setters accept null, so after
	 * setPartNumber(null) the getter returns null despite the default.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String modelNumber = "";
	private String revision = "";
	private String description = "";
	private String unit = "";
	/**
	 * The quantity and cost fields default to BigDecimal.ZERO, so summing them over objects that
	 * were never set adds nothing; once a setter is called with null, that field is null like any
	 * other.
	 */
	private BigDecimal quantity = BigDecimal.ZERO;
	private BigDecimal issueQuantity = BigDecimal.ZERO;
	private BigDecimal scrapQty = BigDecimal.ZERO;
	private BigDecimal inWip = BigDecimal.ZERO;
	/**
	 * No default here: dateIssued and lastDate stay null until set.
	 */
	private Date dateIssued;
	private Date lastDate;
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal partAvgCost = BigDecimal.ZERO;
	private String serial = "";
	private String lot = "";
	private String referenceDoc1 = "";
	private String comments = "";
	private String mfg = "";
	private String mpn = "";
	private String replacedItem = "";
	private String bomNumber = "";
	/**
	 * bnIi is a Long and bomLevel and bomLastChangeTimes are Integers, all without defaults, so
	 * unlike the BigDecimal fields they read as null rather than zero when unset.
	 */
	private Long bnIi;
	private String bomItemNumber = "";
	private BigDecimal bomItemQty = BigDecimal.ZERO;
	private BigDecimal bomScrapQty = BigDecimal.ZERO;
	private String bomColor = "";
	private Integer bomLevel;
	private String bc = "";
	private Integer bomLastChangeTimes;
	/**
	 * A primitive, so it defaults to false and cannot be null; its getter is isDetectionStandard,
	 * the bean name form for boolean properties.
	 */
	private boolean detectionStandard;

	public WorkOrderItemIssueVO() {
	}

	public WorkOrderItemIssuePK getPk() {
		return pk;
	}

	public void setPk(WorkOrderItemIssuePK pk) {
		this.pk = pk;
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

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getIssueQuantity() {
		return issueQuantity;
	}

	public void setIssueQuantity(BigDecimal issueQuantity) {
		this.issueQuantity = issueQuantity;
	}

	public BigDecimal getScrapQty() {
		return scrapQty;
	}

	public void setScrapQty(BigDecimal scrapQty) {
		this.scrapQty = scrapQty;
	}

	public BigDecimal getInWip() {
		return inWip;
	}

	public void setInWip(BigDecimal inWip) {
		this.inWip = inWip;
	}

	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}

	public Date getLastDate() {
		return lastDate;
	}

	public void setLastDate(Date lastDate) {
		this.lastDate = lastDate;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getPartAvgCost() {
		return partAvgCost;
	}

	public void setPartAvgCost(BigDecimal partAvgCost) {
		this.partAvgCost = partAvgCost;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getLot() {
		return lot;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public String getReferenceDoc1() {
		return referenceDoc1;
	}

	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getMfg() {
		return mfg;
	}

	public void setMfg(String mfg) {
		this.mfg = mfg;
	}

	public String getMpn() {
		return mpn;
	}

	public void setMpn(String mpn) {
		this.mpn = mpn;
	}

	public String getReplacedItem() {
		return replacedItem;
	}

	public void setReplacedItem(String replacedItem) {
		this.replacedItem = replacedItem;
	}

	public String getBomNumber() {
		return bomNumber;
	}

	public void setBomNumber(String bomNumber) {
		this.bomNumber = bomNumber;
	}

	public Long getBnIi() {
		return bnIi;
	}

	public void setBnIi(Long bnIi) {
		this.bnIi = bnIi;
	}

	public String getBomItemNumber() {
		return bomItemNumber;
	}

	public void setBomItemNumber(String bomItemNumber) {
		this.bomItemNumber = bomItemNumber;
	}

	public BigDecimal getBomItemQty() {
		return bomItemQty;
	}

	public void setBomItemQty(BigDecimal bomItemQty) {
		this.bomItemQty = bomItemQty;
	}

	public BigDecimal getBomScrapQty() {
		return bomScrapQty;
	}

	public void setBomScrapQty(BigDecimal bomScrapQty) {
		this.bomScrapQty = bomScrapQty;
	}

	public String getBomColor() {
		return bomColor;
	}

	public void setBomColor(String bomColor) {
		this.bomColor = bomColor;
	}

	public Integer getBomLevel() {
		return bomLevel;
	}

	public void setBomLevel(Integer bomLevel) {
		this.bomLevel = bomLevel;
	}

	public String getBc() {
		return bc;
	}

	public void setBc(String bc) {
		this.bc = bc;
	}

	public Integer getBomLastChangeTimes() {
		return bomLastChangeTimes;
	}

	public void setBomLastChangeTimes(Integer bomLastChangeTimes) {
		this.bomLastChangeTimes = bomLastChangeTimes;
	}

	public boolean isDetectionStandard() {
		return detectionStandard;
	}

	public void setDetectionStandard(boolean detectionStandard) {
		this.detectionStandard = detectionStandard;
	}

	/**
	 * Prints only pk, in the default ToStringBuilder style, which puts the class name and identity
	 * hash first; all other fields are left out.
	 */
	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	/**
	 * Compares only pk, delegating to WorkOrderItemIssuePK.equals; instanceof accepts subclasses
	 * and returns false for null.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof WorkOrderItemIssueVO))
			return false;
		WorkOrderItemIssueVO castOther = (WorkOrderItemIssueVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Hashes only pk, which keeps it consistent with equals; a null pk hashes the same as any
	 * other null pk.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
