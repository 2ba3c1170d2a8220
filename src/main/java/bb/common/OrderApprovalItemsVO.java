/*
 * Holds one line item of an order approval as a mutable bean, keeping for most attributes an
 * original value beside a current one so callers can compare them. Identity for equals, hashCode
 * and toString comes only from the original part number, the original part type and ii, so current
 * values never affect it. Most String and BigDecimal fields start as an empty string or zero
 * rather than null, but every setter stores whatever it is given, null included. The parent
 * approval is held both as an id and as an object, and nothing here keeps the two in step.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class OrderApprovalItemsVO extends VO implements Serializable
{
	/**
	 * Part of the identity used by equals and hashCode; starts null, and two items with null here
	 * still compare equal if their original part number and type match.
	 */
	private Long ii = null;
	private String action = "";
	/**
	 * Setting this id never updates orderApproval, nor the reverse, so callers that fill one must
	 * fill the other themselves when both are read.
	 */
	private Long  orderApprovalID = null;
	private OrderApprovalVO orderApproval = null;
	private String originalOrderItem = "";
	private String originalPartNumber = "";
	/**
	 * The only String field with a non-empty default; every other String starts as an empty
	 * string.
	 */
	private String originalPartFrom = "INVENTORY";
	private String originalPartType = "";
	private String originalPartDesc = "";
	/**
	 * Each original* field mirrors a current field of the same name further down; no method here
	 * copies one side to the other, so both sides must be set by the caller.
	 */
	private BigDecimal originalQty = BigDecimal.ZERO;
	private BigDecimal originalPoQty = BigDecimal.ZERO;
	private BigDecimal originalAvgCost = BigDecimal.ZERO;
	private BigDecimal originalStdCost = BigDecimal.ZERO;
	private BigDecimal originalDiscount = BigDecimal.ZERO;
	private BigDecimal originalTaxRate = BigDecimal.ZERO;
	/**
	 * Every Date field except original starts null, so callers must check before formatting or
	 * comparing them.
	 */
	private Date originalStartDate = null;
	private Date originalEndDate = null;
	private String originalStatus = "";
	private String partNumber = "";
	private String partType = "";
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal poQty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private Date startDate = null;
	private Date endDate = null;
	private int delayDays = 0;
	private String	revision = "";
	private String dwg = "";
	private String unit = "";
	private String poUnit = "";
	/**
	 * Starts at one, unlike the other BigDecimal amounts, which start at zero.
	 */
	private BigDecimal poUnitRate = BigDecimal.ONE;
	private String shipVia = "";
	private String description = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";
	private String mfg = "";
	private String mpn = "";
	/**
	 * Filled at construction from BB2TimeFactory.getBB2Time(), so a fresh item already has this
	 * date while the start and end dates are still null.
	 */
	private Date original = BB2TimeFactory.getBB2Time();
	private BigDecimal originalExtendPrice = BigDecimal.ZERO;
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private String status = "";
	/**
	 * Both flags start true and stay true until a setter changes them; the original flag is not
	 * derived from the current one.
	 */
	private boolean originalIcrRequiredWhenReceiverNa = true;
	private boolean icrRequiredWhenReceiverNa = true;
	private BigDecimal originalCostPerUnitWithTax = BigDecimal.ZERO;
	private BigDecimal costPerUnitWithTax = BigDecimal.ZERO;

	public String getOriginalPartFrom() 
	{		
		return originalPartFrom;
	}
	public void setOriginalPartFrom(String s) 
	{
		originalPartFrom = s;
	}
	public BigDecimal getAvgCost() {
		return avgCost;
	}
	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}
	public BigDecimal getDiscount() {
		return discount;
	}
	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}
	public Date getEndDate() {
		return endDate;
	}
	/**
	 * Date setters keep the caller's Date reference, so later changes to that object show through
	 * the getter and in both original and current fields if the same object is passed to both.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public int getDelayDays() 
	{		
		return delayDays;
	}
	public void setDelayDays(int daysToDelay) 
	{
		this.delayDays = daysToDelay;
	}
	public Long getIi() {
		return ii;
	}
	public void setIi(Long ii) {
		this.ii = ii;
	}
	public Long getOrderApprovalID() {
		return orderApprovalID;
	}
	public void setOrderApprovalID(Long orderApprovalID) {
		this.orderApprovalID = orderApprovalID;
	}
	public BigDecimal getOriginalAvgCost() {
		return originalAvgCost;
	}
	public void setOriginalAvgCost(BigDecimal originalAvgCost) {
		this.originalAvgCost = originalAvgCost;
	}
	public BigDecimal getOriginalDiscount() {
		return originalDiscount;
	}
	public void setOriginalDiscount(BigDecimal originalDiscount) {
		this.originalDiscount = originalDiscount;
	}
	public Date getOriginalEndDate() {
		return originalEndDate;
	}
	public void setOriginalEndDate(Date originalEndDate) {
		this.originalEndDate = originalEndDate;
	}
	public String getOriginalOrderItem() {
		return originalOrderItem;
	}
	public void setOriginalOrderItem(String originalOrderItem) {
		this.originalOrderItem = originalOrderItem;
	}
	public String getOriginalPartDesc() {
		return originalPartDesc;
	}
	public void setOriginalPartDesc(String originalPartDesc) {
		this.originalPartDesc = originalPartDesc;
	}
	public String getOriginalPartNumber() {
		return originalPartNumber;
	}
	public void setOriginalPartNumber(String originalPartNumber) {
		this.originalPartNumber = originalPartNumber;
	}
	public String getOriginalPartType() {
		return originalPartType;
	}
	public void setOriginalPartType(String originalPartType) {
		this.originalPartType = originalPartType;
	}
	public BigDecimal getOriginalQty() {
		return originalQty;
	}
	public void setOriginalQty(BigDecimal originalQty) {
		this.originalQty = originalQty;
	}
	public Date getOriginalStartDate() {
		return originalStartDate;
	}
	public void setOriginalStartDate(Date originalStartDate) {
		this.originalStartDate = originalStartDate;
	}
	public BigDecimal getOriginalStdCost() {
		return originalStdCost;
	}
	public void setOriginalStdCost(BigDecimal originalStdCost) {
		this.originalStdCost = originalStdCost;
	}
	public BigDecimal getOriginalTaxRate() {
		return originalTaxRate;
	}
	public void setOriginalTaxRate(BigDecimal originalTaxRate) {
		this.originalTaxRate = originalTaxRate;
	}
	public BigDecimal getQty() {
		return qty;
	}
	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public BigDecimal getStdCost() {
		return stdCost;
	}
	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}
	public BigDecimal getTaxRate() {
		return taxRate;
	}
	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}
	public String getAction()
	{
		return action;
	}

	public void setAction(String action)
	{
		this.action = action;
	}
	public OrderApprovalVO getOrderApproval() {
		return orderApproval;
	}
	public void setOrderApproval(OrderApprovalVO orderApproval) {
		this.orderApproval = orderApproval;
	}
	/**
	 * Compares only the original part number, original part type and ii; quantities, costs, dates,
	 * status and all current part fields are ignored. Example: two items with original part number
	 * A, type X and ii 5 are equal even if one has qty 1 and the other qty 10. The instanceof test
	 * returns false for null and lets subclasses compare equal.
	 */
	public boolean equals(Object other)
	{
		if ( !(other instanceof OrderApprovalItemsVO) )
		{
			return false;
		}
		OrderApprovalItemsVO castOther = (OrderApprovalItemsVO) other;
		return new EqualsBuilder().append(this.getOriginalPartNumber(), castOther.getOriginalPartNumber()).append(this.getOriginalPartType(), castOther.getOriginalPartType()).append(this.getIi(), castOther.getIi()).isEquals();
	}

	/**
	 * Hashes the same three fields as equals, so equal items always share a hash code; changing
	 * any of the three while the item is in a HashSet or is a HashMap key makes it unreachable by
	 * lookup.
	 */
	public int hashCode()
	{
		return new HashCodeBuilder().append(this.getOriginalPartNumber()).append(this.getOriginalPartType()).append(this.getIi()).toHashCode();
	}

	/**
	 * Prints only the three identity fields, so logged items show no quantities, costs or current
	 * part values.
	 */
	public String toString()
	{
		return new ToStringBuilder(this).append("partnumber",this.getOriginalPartNumber()).append("parttype",this.getOriginalPartType()).append("II",this.getIi()).toString();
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
	public BigDecimal getOriginalPoQty() {
		return originalPoQty;
	}
	public void setOriginalPoQty(BigDecimal originalPoQty) {
		this.originalPoQty = originalPoQty;
	}
	public BigDecimal getPoQty() {
		return poQty;
	}
	public void setPoQty(BigDecimal poQty) {
		this.poQty = poQty;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getDwg() {
		return dwg;
	}
	public void setDwg(String dwg) {
		this.dwg = dwg;
	}
	public String getItemComments() {
		return itemComments;
	}
	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}
	public String getItemPrivateNotes() {
		return itemPrivateNotes;
	}
	public void setItemPrivateNotes(String itemPrivateNotes) {
		this.itemPrivateNotes = itemPrivateNotes;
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
	public Date getOriginal() {
		return original;
	}
	public void setOriginal(Date original) {
		this.original = original;
	}
	public String getPoUnit() {
		return poUnit;
	}
	public void setPoUnit(String poUnit) {
		this.poUnit = poUnit;
	}
	public BigDecimal getPoUnitRate() {
		return poUnitRate;
	}
	public void setPoUnitRate(BigDecimal poUnitRate) {
		// Stored as given; nothing in this class multiplies or divides quantities by this rate.
		this.poUnitRate = poUnitRate;
	}
	public String getRevision() {
		return revision;
	}
	public void setRevision(String revision) {
		this.revision = revision;
	}
	public String getShipVia() {
		return shipVia;
	}
	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public BigDecimal getOriginalExtendPrice() {
		return originalExtendPrice;
	}
	public void setOriginalExtendPrice(BigDecimal originalExtendPrice) {
		this.originalExtendPrice = originalExtendPrice;
	}
	public BigDecimal getExtendPrice() {
		return extendPrice;
	}
	public void setExtendPrice(BigDecimal extendPrice) {
		// Stored as given; nothing here derives it from qty, costs, discount or tax rate, so it
		// stays in step with them only if the caller recomputes it.
		this.extendPrice = extendPrice;
	}
	public String getReferenceDoc1() {
		return referenceDoc1;
	}
	public void setReferenceDoc1(String referenceDoc1) {
		this.referenceDoc1 = referenceDoc1;
	}
	public String getReferenceDoc2() {
		return referenceDoc2;
	}
	public void setReferenceDoc2(String referenceDoc2) {
		this.referenceDoc2 = referenceDoc2;
	}
	public String getOriginalStatus() {
		return originalStatus;
	}
	public void setOriginalStatus(String originalStatus) {
		this.originalStatus = originalStatus;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		// Current and original status are independent strings; setting one leaves the other
		// unchanged.
		this.status = status;
	}
	public boolean isOriginalIcrRequiredWhenReceiverNa() {
		return originalIcrRequiredWhenReceiverNa;
	}
	public void setOriginalIcrRequiredWhenReceiverNa(boolean originalIcrRequiredWhenReceiverNa) {
		this.originalIcrRequiredWhenReceiverNa = originalIcrRequiredWhenReceiverNa;
	}
	public boolean isIcrRequiredWhenReceiverNa() {
		return icrRequiredWhenReceiverNa;
	}
	public void setIcrRequiredWhenReceiverNa(boolean icrRequiredWhenReceiverNa) {
		this.icrRequiredWhenReceiverNa = icrRequiredWhenReceiverNa;
	}
	public BigDecimal getOriginalCostPerUnitWithTax()
	{
		return originalCostPerUnitWithTax;
	}
	public void setOriginalCostPerUnitWithTax(BigDecimal originalCostPerUnitWithTax)
	{
		// Like the other cost fields, only stored; it is not computed from a cost and taxRate
		// here.
		this.originalCostPerUnitWithTax = originalCostPerUnitWithTax;
	}
	public BigDecimal getCostPerUnitWithTax()
	{
		return costPerUnitWithTax;
	}
	public void setCostPerUnitWithTax(BigDecimal costPerUnitWithTax)
	{
		this.costPerUnitWithTax = costPerUnitWithTax;
	}
}
