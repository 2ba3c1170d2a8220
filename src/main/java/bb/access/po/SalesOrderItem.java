/*
 * Large record for one order line, covering part identity, quantities, pricing, tax,
 * accounts-receivable amounts, margins, dates and shipping. It only stores values: no method
 * derives one field from another, so whatever changes an input must also set the fields that
 * depend on it. The composite key SalesOrderItemPK is the only input to equals, hashCode and
 * toString. Most fields get non-null defaults, and four date fields are filled from BB2TimeFactory
 * when the object is built.
 */
package bb.access.po;

import bb.common.BB2TimeFactory;
import bb.common.SalesOrderItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent sales order line.
 */
public class SalesOrderItem extends PO implements Serializable {

	/**
	 * The only identity. Set it before the line goes into any hash-based set and leave it
	 * unchanged while it is there, since hashCode changes with it.
	 */
	private SalesOrderItemPK pk;
	/**
	 * The receivable amounts start at BigDecimal.ZERO and stay there until set. They do not move
	 * when quantity, price, discount or tax changes.
	 */
	private BigDecimal accountReceivableSub = BigDecimal.ZERO;
	private BigDecimal accountReceivableDiscount = BigDecimal.ZERO;
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private BigDecimal accountReceivableShip = BigDecimal.ZERO;
	private BigDecimal accountReceivableOpen = BigDecimal.ZERO;
	private BigDecimal accountReceivableTax = BigDecimal.ZERO;
	/**
	 * Not kept in step with the sub, discount, ship and tax amounts here, so a caller who changes
	 * one of those must set arTotal too.
	 */
	private BigDecimal arTotal = BigDecimal.ZERO;
	/**
	 * Two margin pairs, one plain and one suffixed ByStdCost, all zero by default and all stored
	 * as set. Nothing here derives them from cost, stdCost or price.
	 */
	private BigDecimal margin = BigDecimal.ZERO;
	private BigDecimal marginPercent = BigDecimal.ZERO;
	private BigDecimal marginByStdCost = BigDecimal.ZERO;
	private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	/**
	 * Defaults to the two-character string "00" rather than a number, so any comparison on it is a
	 * string comparison.
	 */
	private String changeOrder = "00";
	private String qr = "";
	/**
	 * New lines start with the status "NOT REVIEWED", while shippingStatus starts empty.
	 */
	private String status = "NOT REVIEWED";
	private String shippingStatus = "";
	/**
	 * deliveryDate, desiredDate, arriveDate and original each make their own call to
	 * BB2TimeFactory.getBB2Time() during construction instead of using new Date(). Setting them
	 * later replaces these defaults.
	 */
	private Date deliveryDate = BB2TimeFactory.getBB2Time();
	private Date desiredDate = BB2TimeFactory.getBB2Time();
	/**
	 * Plain int with a default of 0, and nothing here ties it to desiredDate or deliveryDate.
	 */
	private int delayDays = 0;
	private Date arriveDate = BB2TimeFactory.getBB2Time();
	private String priority = "";
	private Date original = BB2TimeFactory.getBB2Time();
	/**
	 * Unlike original, it starts null, so code that reads actual must handle null.
	 */
	private Date actual = null;
	private String locate = "";
	private String shipVia = "";
	private String partNumber = "";
	private String partType = "";
	/**
	 * partFrom defaults to "INVENTORY" and unit to "EA". Together with changeOrder and status,
	 * these are the only non-empty string defaults.
	 */
	private String partFrom = "INVENTORY";
	private String modelNumber = "";
	private String revision = "";
	private String dwg = "";
	private String bill = "";
	/**
	 * The quantity fields start at zero. Nothing here limits quantityShipped to quantityOrdered or
	 * keeps sipQty and hqa consistent with them.
	 */
	private BigDecimal quantityOrdered = BigDecimal.ZERO;
	private BigDecimal sipQty = BigDecimal.ZERO;
	private BigDecimal quantityShipped = BigDecimal.ZERO;
	private BigDecimal hqa = BigDecimal.ZERO;
	/**
	 * cost and stdCost are separate stored values, both zero by default.
	 */
	private BigDecimal cost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private String unit = "EA";
	/**
	 * Price, discount and taxRate are stored as given, with no scale, rounding or range applied.
	 * extendPrice and the receivable fields are not recalculated when they change.
	 */
	private BigDecimal pricePerUnit = BigDecimal.ZERO;
	private String discountCode = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String salesItemDescription = "";
	private String mfg = "";
	private String mpn = "";
	private String salesOrderItemComments = "";
	private String salesOrderItemPrivateNotes = "";
	/**
	 * Raw Set that starts empty. The getter returns this instance itself, so callers change it in
	 * place, and setSalesOrderItemManufacturer replaces it with the caller's set without copying.
	 */
	private Set salesOrderItemManufacturer = new HashSet();
	/**
	 * Integer with no default, so it is null on a new line, and nothing in this class reads or
	 * changes it.
	 */
	private Integer version;
	private String traceable = "";
	/**
	 * traceable starts as an empty string while this starts null. As a Byte it can only hold -128
	 * to 127.
	 */
	private Byte traceableLevel = null;
	private String productCode = "";
	private String commodityCode = "";
	private String arInvoiceNumber = "";
	/**
	 * Defaults to zero and is stored apart from cost and taxRate, so changing either of those does
	 * not update it.
	 */
	private BigDecimal costPerUnitWithTax = BigDecimal.ZERO;
	/**
	 * Primitive flag, false on new lines, and no method here reads it to choose between prices.
	 */
	private boolean usePriceWithTax = false;
	/**
	 * A second unit, quantity and price set beside unit, quantityOrdered and pricePerUnit.
	 * salesUnit starts empty while unit starts as "EA", and nothing here converts between them.
	 */
	private String salesUnit = "";
	private BigDecimal salesQty = BigDecimal.ZERO;
	private BigDecimal salesPrice = BigDecimal.ZERO;

	public SalesOrderItem() {
	}

	public SalesOrderItemPK getPk() {
		return pk;
	}

	public void setPk(SalesOrderItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getAccountReceivableSub() {
		return accountReceivableSub;
	}

	public void setAccountReceivableSub(BigDecimal accountReceivableSub) {
		this.accountReceivableSub = accountReceivableSub;
	}

	public BigDecimal getAccountReceivableDiscount() {
		return accountReceivableDiscount;
	}

	public void setAccountReceivableDiscount(BigDecimal accountReceivableDiscount) {
		this.accountReceivableDiscount = accountReceivableDiscount;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public BigDecimal getAccountReceivableShip() {
		return accountReceivableShip;
	}

	public void setAccountReceivableShip(BigDecimal accountReceivableShip) {
		this.accountReceivableShip = accountReceivableShip;
	}

	public BigDecimal getAccountReceivableOpen() {
		return accountReceivableOpen;
	}

	public void setAccountReceivableOpen(BigDecimal accountReceivableOpen) {
		this.accountReceivableOpen = accountReceivableOpen;
	}

	public BigDecimal getAccountReceivableTax() {
		return accountReceivableTax;
	}

	public void setAccountReceivableTax(BigDecimal accountReceivableTax) {
		this.accountReceivableTax = accountReceivableTax;
	}

	public BigDecimal getArTotal() {
		return arTotal;
	}

	public void setArTotal(BigDecimal arTotal) {
		this.arTotal = arTotal;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
	}

	public BigDecimal getMarginByStdCost() {
		return marginByStdCost;
	}

	public void setMarginByStdCost(BigDecimal marginByStdCost) {
		this.marginByStdCost = marginByStdCost;
	}

	public BigDecimal getMarginPercentByStdCost() {
		return marginPercentByStdCost;
	}

	public void setMarginPercentByStdCost(BigDecimal marginPercentByStdCost) {
		this.marginPercentByStdCost = marginPercentByStdCost;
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

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getQr() {
		return qr;
	}

	public void setQr(String qr) {
		this.qr = qr;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Accepts any string, null included, with no check against "NOT REVIEWED" or any other value.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	public String getShippingStatus() {
		return shippingStatus;
	}

	public void setShippingStatus(String shippingStatus) {
		this.shippingStatus = shippingStatus;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public Date getDesiredDate() {
		return desiredDate;
	}

	public void setDesiredDate(Date desiredDate) {
		this.desiredDate = desiredDate;
	}

	public int getDelayDays() {
		return delayDays;
	}

	/**
	 * Accepts any int, negative values included.
	 */
	public void setDelayDays(int delayDays) {
		this.delayDays = delayDays;
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
	}

	public Date getActual() {
		return actual;
	}

	public void setActual(Date actual) {
		this.actual = actual;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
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

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
	}

	public String getBill() {
		return bill;
	}

	public void setBill(String bill) {
		this.bill = bill;
	}

	public BigDecimal getQuantityOrdered() {
		return quantityOrdered;
	}

	/**
	 * Accepts null, which replaces the zero default.
	 */
	public void setQuantityOrdered(BigDecimal quantityOrdered) {
		this.quantityOrdered = quantityOrdered;
	}

	public BigDecimal getSipQty() {
		return sipQty;
	}

	public void setSipQty(BigDecimal sipQty) {
		this.sipQty = sipQty;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	public BigDecimal getHqa() {
		return hqa;
	}

	public void setHqa(BigDecimal hqa) {
		this.hqa = hqa;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public BigDecimal getStdCost() {
		return stdCost;
	}

	public void setStdCost(BigDecimal stdCost) {
		this.stdCost = stdCost;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public String getDiscountCode() {
		return discountCode;
	}

	public void setDiscountCode(String discountCode) {
		this.discountCode = discountCode;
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

	public String getSalesItemDescription() {
		return salesItemDescription;
	}

	public void setSalesItemDescription(String salesItemDescription) {
		this.salesItemDescription = salesItemDescription;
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

	public String getSalesOrderItemComments() {
		return salesOrderItemComments;
	}

	public void setSalesOrderItemComments(String salesOrderItemComments) {
		this.salesOrderItemComments = salesOrderItemComments;
	}

	public String getSalesOrderItemPrivateNotes() {
		return salesOrderItemPrivateNotes;
	}

	public void setSalesOrderItemPrivateNotes(String salesOrderItemPrivateNotes) {
		this.salesOrderItemPrivateNotes = salesOrderItemPrivateNotes;
	}

	public Set getSalesOrderItemManufacturer() {
		return salesOrderItemManufacturer;
	}

	public void setSalesOrderItemManufacturer(Set salesOrderItemManufacturer) {
		this.salesOrderItemManufacturer = salesOrderItemManufacturer;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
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

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public String getArInvoiceNumber() {
		return arInvoiceNumber;
	}

	public void setArInvoiceNumber(String arInvoiceNumber) {
		this.arInvoiceNumber = arInvoiceNumber;
	}

	public BigDecimal getCostPerUnitWithTax() {
		return costPerUnitWithTax;
	}

	public void setCostPerUnitWithTax(BigDecimal costPerUnitWithTax) {
		this.costPerUnitWithTax = costPerUnitWithTax;
	}

	public boolean isUsePriceWithTax() {
		return usePriceWithTax;
	}

	public void setUsePriceWithTax(boolean usePriceWithTax) {
		this.usePriceWithTax = usePriceWithTax;
	}

	public String getSalesUnit() {
		return salesUnit;
	}

	public void setSalesUnit(String salesUnit) {
		this.salesUnit = salesUnit;
	}

	public BigDecimal getSalesQty() {
		return salesQty;
	}

	public void setSalesQty(BigDecimal salesQty) {
		this.salesQty = salesQty;
	}

	public BigDecimal getSalesPrice() {
		return salesPrice;
	}

	public void setSalesPrice(BigDecimal salesPrice) {
		this.salesPrice = salesPrice;
	}

	/**
	 * Prints only pk, so none of the other fields ever appear.
	 */
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	/**
	 * Compares pk alone through EqualsBuilder. Two lines with equal keys and quantities of 5 and 3
	 * are equal, and two lines with null keys are also equal. Any argument that is not a
	 * SalesOrderItem, including null, gives false.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SalesOrderItem))
			return false;
		SalesOrderItem castOther = (SalesOrderItem) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	/**
	 * Built from pk alone so that it agrees with equals, and lines with equal keys share a hash
	 * whatever their other fields hold.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
