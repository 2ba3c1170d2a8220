/*
 * Holds every field of one purchase order item: quantities, costs and tax, dates, part and
 * manufacturer data, and the sets of manufacturers and reference documents linked to it. Equality
 * rests on the PurchaseOrderItemPK alone, so two items with the same key are equal whatever their
 * other fields hold. Amounts start at zero, text at empty strings, and dateRequired at the value
 * of BB2TimeFactory.getBB2Time() when the object is built. The other dates, the key and
 * traceableLevel start as null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for one item of a purchase order.
 */
public class PurchaseOrderItemVO extends VO implements Serializable {

	/**
	 * Null until setPk is called; every item with a null key equals every other such item, so a
	 * HashSet keeps only one of them.
	 */
	private PurchaseOrderItemPK pk;
	/**
	 * A primitive int, so it reads 0 until set and cannot show that no value was given, unlike the
	 * Integer delayDays of PurchaseOrderOnOrderResult.
	 */
	private int delayDays;
	/**
	 * Null until set, as is arriveDate; callers must check for null before using either.
	 */
	private Date original;
	private String changeMfg = "";
	/**
	 * Elements are matched by their manufacturer key only, so adding a second manufacturer whose
	 * key is already present leaves the set unchanged.
	 */
	private Set<PurchaseOrderItemManufacturerVO> purchaseOrderItemManufacturer = new HashSet<>();
	/**
	 * Raw sets with no element type, so the compiler checks nothing about their contents and a
	 * reader must cast each element.
	 */
	private Set refDocOnes = new HashSet();
	private Set refDocTwoes = new HashSet();
	/**
	 * Amounts start at BigDecimal.ZERO, which is immutable, so sharing that one instance as a
	 * default is harmless.
	 */
	private BigDecimal apNet = BigDecimal.ZERO;
	private BigDecimal apOpen = BigDecimal.ZERO;
	private BigDecimal apReceived = BigDecimal.ZERO;
	private BigDecimal apTotal = BigDecimal.ZERO;
	private Date arriveDate;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private BigDecimal costPerUnitWithTax = BigDecimal.ZERO;
	/**
	 * Evaluated on each construction, so every new item takes its own value from
	 * BB2TimeFactory.getBB2Time() when it is built, not when the class loads.
	 */
	private Date dateRequired = BB2TimeFactory.getBB2Time();
	private String description = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private String dwg = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";
	private BigDecimal itemSubTotal = BigDecimal.ZERO;
	private BigDecimal itemTotalDiscount = BigDecimal.ZERO;
	/**
	 * itemSubTotal, itemTotalDiscount and itemTotalTax are plain stored values; no method here
	 * derives them from costPerUnit, discount, taxRate or the quantities, so changing one leaves
	 * the others as they were.
	 */
	private BigDecimal itemTotalTax = BigDecimal.ZERO;
	private BigDecimal leadTime = BigDecimal.ZERO;
	private String mfg = "";
	private String mpn = "";
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String poUnit = "";
	private BigDecimal poUnitQty = BigDecimal.ZERO;
	/**
	 * The only amount that starts at one instead of zero.
	 */
	private BigDecimal poUnitRate = BigDecimal.ONE;
	/**
	 * quantityOrdered and quantityReceived are stored as set; nothing here keeps them or sitQty in
	 * step with each other.
	 */
	private BigDecimal quantityOrdered = BigDecimal.ZERO;
	private BigDecimal quantityReceived = BigDecimal.ZERO;
	private String revision = "";
	private String shipVia = "";
	private String shippingStatus = "";
	private BigDecimal sitQty = BigDecimal.ZERO;
	private String status = "";
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	/**
	 * The three flags read false until set.
	 */
	private boolean icrRequiredWhenReceiverNa;
	/**
	 * usePoUnit is only stored; poUnit, poUnitQty and poUnitRate are not recalculated when it
	 * changes.
	 */
	private boolean usePoUnit;
	private boolean usePriceWithTax;
	private String commodityCode = "";
	private String locate = "";
	private String modelNumber = "";
	private String productCode = "";
	private String qr = "";
	private String traceable = "";
	/**
	 * Boxed, so it stays null until set, unlike the string fields around it, which start empty.
	 */
	private Byte traceableLevel;
	private String referenceDoc2 = "";

	public PurchaseOrderItemVO() {
	}

	public PurchaseOrderItemPK getPk() {
		return pk;
	}

	public void setPk(PurchaseOrderItemPK pk) {
		this.pk = pk;
	}

	public int getDelayDays() {
		return delayDays;
	}

	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	/**
	 * Returns the stored Date itself, not a copy, so a caller that changes the returned object
	 * changes this item too; the same holds for the other Date getters.
	 */
	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public String getChangeMfg() {
		return changeMfg;
	}

	public void setChangeMfg(String changeMfg) {
		this.changeMfg = changeMfg;
	}

	/**
	 * Returns the live set, so items added or removed through it change this object directly.
	 */
	public Set<PurchaseOrderItemManufacturerVO> getPurchaseOrderItemManufacturer() {
		return purchaseOrderItemManufacturer;
	}

	/**
	 * Replaces the set reference instead of copying into it; passing null makes the getter return
	 * null, and later changes to the caller's set show here.
	 */
	public void setPurchaseOrderItemManufacturer(Set<PurchaseOrderItemManufacturerVO> purchaseOrderItemManufacturer) {
		this.purchaseOrderItemManufacturer = purchaseOrderItemManufacturer;
	}

	public Set getRefDocOnes() {
		return refDocOnes;
	}

	public void setRefDocOnes(Set refDocOnes) {
		this.refDocOnes = refDocOnes;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getApOpen() {
		return apOpen;
	}

	public void setApOpen(BigDecimal apOpen) {
		this.apOpen = apOpen;
	}

	public BigDecimal getApReceived() {
		return apReceived;
	}

	public void setApReceived(BigDecimal apReceived) {
		this.apReceived = apReceived;
	}

	public BigDecimal getApTotal() {
		return apTotal;
	}

	public void setApTotal(BigDecimal apTotal) {
		this.apTotal = apTotal;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getCostPerUnitWithTax() {
		return costPerUnitWithTax;
	}

	public void setCostPerUnitWithTax(BigDecimal costPerUnitWithTax) {
		this.costPerUnitWithTax = costPerUnitWithTax;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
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

	public BigDecimal getItemSubTotal() {
		return itemSubTotal;
	}

	public void setItemSubTotal(BigDecimal itemSubTotal) {
		this.itemSubTotal = itemSubTotal;
	}

	public BigDecimal getItemTotalDiscount() {
		return itemTotalDiscount;
	}

	public void setItemTotalDiscount(BigDecimal itemTotalDiscount) {
		this.itemTotalDiscount = itemTotalDiscount;
	}

	public BigDecimal getItemTotalTax() {
		return itemTotalTax;
	}

	public void setItemTotalTax(BigDecimal itemTotalTax) {
		this.itemTotalTax = itemTotalTax;
	}

	public BigDecimal getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(BigDecimal leadTime) {
		this.leadTime = leadTime;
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

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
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

	public String getPoUnit() {
		return poUnit;
	}

	public void setPoUnit(String poUnit) {
		this.poUnit = poUnit;
	}

	public BigDecimal getPoUnitQty() {
		return poUnitQty;
	}

	public void setPoUnitQty(BigDecimal poUnitQty) {
		this.poUnitQty = poUnitQty;
	}

	public BigDecimal getPoUnitRate() {
		return poUnitRate;
	}

	public void setPoUnitRate(BigDecimal poUnitRate) {
		this.poUnitRate = poUnitRate;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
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

	public String getShippingStatus() {
		return shippingStatus;
	}

	public void setShippingStatus(String shippingStatus) {
		this.shippingStatus = shippingStatus;
	}

	public BigDecimal getSitQty() {
		return sitQty;
	}

	public void setSitQty(BigDecimal sitQty) {
		this.sitQty = sitQty;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public boolean isIcrRequiredWhenReceiverNa() {
		return icrRequiredWhenReceiverNa;
	}

	public void setIcrRequiredWhenReceiverNa(boolean icrRequiredWhenReceiverNa) {
		this.icrRequiredWhenReceiverNa = icrRequiredWhenReceiverNa;
	}

	public boolean isUsePoUnit() {
		return usePoUnit;
	}

	public void setUsePoUnit(boolean usePoUnit) {
		this.usePoUnit = usePoUnit;
	}

	public boolean isUsePriceWithTax() {
		return usePriceWithTax;
	}

	public void setUsePriceWithTax(boolean usePriceWithTax) {
		this.usePriceWithTax = usePriceWithTax;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public String getTraceable() {
		return traceable;
	}

	public void setTraceable(String traceable) {
		this.traceable = traceable;
	}

	public Byte getTraceableLevel() {
		return traceableLevel;
	}

	public void setTraceableLevel(Byte traceableLevel) {
		this.traceableLevel = traceableLevel;
	}

	public String getReferenceDoc2() {
		return referenceDoc2;
	}

	public void setReferenceDoc2(String referenceDoc2) {
		this.referenceDoc2 = referenceDoc2;
	}

	/**
	 * Only the key is compared, so an item with the same key but different quantities or costs is
	 * still equal, and a set holds one entry per key.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderItemVO))
			return false;
		PurchaseOrderItemVO castOther = (PurchaseOrderItemVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Built from the key alone to match equals; changing the key after the item is placed in a
	 * HashSet leaves it under the old hash code, where lookups fail.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
