/*
 * One line of an order approval recording a proposed change to an order item: each original* field
 * holds the value before the change and its unprefixed partner holds the new one, across part,
 * quantities, costs, discount, tax, dates, status and the ICR flag. The item reaches its header
 * through the plain orderApprovalID key, not an object reference. Amounts start at BigDecimal zero
 * and text at empty strings, so arithmetic and string work need no null checks on a fresh item;
 * identity rests on the Long ii once it is set.
 */
package bb.access.po;

import bb.common.BB2TimeFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent order approval items, kept in table OrderApprovalItems.
 */
public class OrderApprovalItems extends PO implements Serializable {

	/**
	 * Stored key; null until the row is saved, and equals and hashCode change behaviour on that
	 * null.
	 */
	private Long ii;
	private String action = "";
	/**
	 * Holds the header's ii as a number only; setting it does not put this item into that
	 * OrderApproval's items set, and adding the item to the set does not fill this field.
	 */
	private Long orderApprovalID;
	private String originalOrderItem = "";
	private String originalPartNumber = "";
	/**
	 * The only original text field with a non-empty default, so a new item reports INVENTORY as
	 * its source until told otherwise.
	 */
	private String originalPartFrom = "INVENTORY";
	private String originalPartType = "";
	private String originalPartDesc = "";
	/**
	 * Original amounts each start at BigDecimal.ZERO, so sums over unset items add nothing instead
	 * of failing on null.
	 */
	private BigDecimal originalQty = BigDecimal.ZERO;
	private BigDecimal originalPoQty = BigDecimal.ZERO;
	private BigDecimal originalAvgCost = BigDecimal.ZERO;
	private BigDecimal originalStdCost = BigDecimal.ZERO;
	private BigDecimal originalDiscount = BigDecimal.ZERO;
	private BigDecimal originalTaxRate = BigDecimal.ZERO;
	/**
	 * Original and current start and end dates have no default and stay null until set.
	 */
	private Date originalStartDate;
	private Date originalEndDate;
	private String originalStatus = "";
	/**
	 * From here the fields hold the proposed values pairing with the original* fields above;
	 * partners are independent, so copying one side to the other is left to the caller.
	 */
	private String partNumber = "";
	private String partType = "";
	private BigDecimal qty = BigDecimal.ZERO;
	private BigDecimal poQty = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private Date startDate;
	private Date endDate;
	/**
	 * Primitive int defaulting to 0; it has no original partner and cannot hold null.
	 */
	private int delayDays = 0;
	private String revision = "";
	private String dwg = "";
	private String unit = "";
	private String poUnit = "";
	/**
	 * Defaults to one rather than zero, unlike every other amount here, so an item whose rate was
	 * never set still carries a non-zero rate.
	 */
	private BigDecimal poUnitRate = BigDecimal.ONE;
	private String shipVia = "";
	private String description = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";
	private String mfg = "";
	private String mpn = "";
	/**
	 * Filled at construction with whatever BB2TimeFactory.getBB2Time() returns, so every new
	 * instance, including one PVFactory makes before copying properties in, carries that value
	 * until it is overwritten.
	 */
	private Date original = BB2TimeFactory.getBB2Time();
	/**
	 * Extended prices for the original and proposed lines; nothing in this class derives them from
	 * quantity, cost, discount or tax, so they stay zero until a caller sets them.
	 */
	private BigDecimal originalExtendPrice = BigDecimal.ZERO;
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	private String status = "";
	/**
	 * Both ICR flags default to true and are primitive booleans, so a null from a copied source
	 * leaves them as they are rather than clearing them.
	 */
	private boolean originalIcrRequiredWhenReceiverNa = true;
	private boolean icrRequiredWhenReceiverNa = true;
	/**
	 * Per-unit costs with tax, original and proposed, kept as given with no derivation from
	 * taxRate in this class.
	 */
	private BigDecimal originalCostPerUnitWithTax = BigDecimal.ZERO;
	private BigDecimal costPerUnitWithTax = BigDecimal.ZERO;

	public OrderApprovalItems() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Long getOrderApprovalID() {
		return orderApprovalID;
	}

	public void setOrderApprovalID(Long orderApprovalID) {
		this.orderApprovalID = orderApprovalID;
	}

	public String getOriginalOrderItem() {
		return originalOrderItem;
	}

	public void setOriginalOrderItem(String originalOrderItem) {
		this.originalOrderItem = originalOrderItem;
	}

	public String getOriginalPartNumber() {
		return originalPartNumber;
	}

	public void setOriginalPartNumber(String originalPartNumber) {
		this.originalPartNumber = originalPartNumber;
	}

	public String getOriginalPartFrom() {
		return originalPartFrom;
	}

	public void setOriginalPartFrom(String originalPartFrom) {
		this.originalPartFrom = originalPartFrom;
	}

	public String getOriginalPartType() {
		return originalPartType;
	}

	public void setOriginalPartType(String originalPartType) {
		this.originalPartType = originalPartType;
	}

	public String getOriginalPartDesc() {
		return originalPartDesc;
	}

	public void setOriginalPartDesc(String originalPartDesc) {
		this.originalPartDesc = originalPartDesc;
	}

	public BigDecimal getOriginalQty() {
		return originalQty;
	}

	public void setOriginalQty(BigDecimal originalQty) {
		this.originalQty = originalQty;
	}

	public BigDecimal getOriginalPoQty() {
		return originalPoQty;
	}

	public void setOriginalPoQty(BigDecimal originalPoQty) {
		this.originalPoQty = originalPoQty;
	}

	public BigDecimal getOriginalAvgCost() {
		return originalAvgCost;
	}

	public void setOriginalAvgCost(BigDecimal originalAvgCost) {
		this.originalAvgCost = originalAvgCost;
	}

	public BigDecimal getOriginalStdCost() {
		return originalStdCost;
	}

	public void setOriginalStdCost(BigDecimal originalStdCost) {
		this.originalStdCost = originalStdCost;
	}

	public BigDecimal getOriginalDiscount() {
		return originalDiscount;
	}

	public void setOriginalDiscount(BigDecimal originalDiscount) {
		this.originalDiscount = originalDiscount;
	}

	public BigDecimal getOriginalTaxRate() {
		return originalTaxRate;
	}

	public void setOriginalTaxRate(BigDecimal originalTaxRate) {
		this.originalTaxRate = originalTaxRate;
	}

	public Date getOriginalStartDate() {
		return originalStartDate;
	}

	public void setOriginalStartDate(Date originalStartDate) {
		this.originalStartDate = originalStartDate;
	}

	public Date getOriginalEndDate() {
		return originalEndDate;
	}

	public void setOriginalEndDate(Date originalEndDate) {
		this.originalEndDate = originalEndDate;
	}

	public String getOriginalStatus() {
		return originalStatus;
	}

	public void setOriginalStatus(String originalStatus) {
		this.originalStatus = originalStatus;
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

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getPoQty() {
		return poQty;
	}

	public void setPoQty(BigDecimal poQty) {
		this.poQty = poQty;
	}

	public BigDecimal getAvgCost() {
		return avgCost;
	}

	public void setAvgCost(BigDecimal avgCost) {
		this.avgCost = avgCost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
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
		this.poUnitRate = poUnitRate;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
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

	public BigDecimal getOriginalCostPerUnitWithTax() {
		return originalCostPerUnitWithTax;
	}

	public void setOriginalCostPerUnitWithTax(BigDecimal originalCostPerUnitWithTax) {
		this.originalCostPerUnitWithTax = originalCostPerUnitWithTax;
	}

	public BigDecimal getCostPerUnitWithTax() {
		return costPerUnitWithTax;
	}

	public void setCostPerUnitWithTax(BigDecimal costPerUnitWithTax) {
		this.costPerUnitWithTax = costPerUnitWithTax;
	}

	/**
	 * Equal only when both carry the same non-null ii or are the same object; an unsaved item
	 * matches nothing but itself, so two new items with identical content both stay in a HashSet
	 * such as OrderApproval.items.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof OrderApprovalItems))
			return false;
		OrderApprovalItems castOther = (OrderApprovalItems) other;
		// Checking both sides matters: EqualsBuilder alone would count two null keys as equal,
		// making every unsaved item equal to every other.
		if (getIi() == null || castOther.getIi() == null)
			return false;
		// PVFactory.merge relies on this comparison to pair stored items with incoming ones; an
		// incoming item with no ii never pairs and is added as a new element.
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		// The identity hash while ii is null keeps hashCode in step with equals; the hash changes
		// the moment ii is first set, and a hash set holding the item at that moment keeps it
		// under the old value.
		if (getIi() == null)
			return System.identityHashCode(this);
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
