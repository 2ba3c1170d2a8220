/*
 * Holds one sales order item as a mutable bean of amounts, quantities, dates, part and pricing
 * descriptors and three raw Sets. Each field has a getter and setter that store and return the
 * reference as given, with no validation and no copying. No value is computed here: totals,
 * margins and percentages are kept exactly as callers supply them. Identity rests on the pk field
 * alone, since equals, hashCode, toString and uniqueStr all read it through getPk, so pk should be
 * set before the item goes into a hash-based collection and left unchanged while it is there.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Overrides uniqueStr from VO. Because the class implements Serializable, every field value,
 * including whatever objects are placed in the three Sets, has to be serializable for an item to
 * be written out.
 */
public class SalesOrderItemVO extends VO implements Serializable {

    /** identifier field */
    private SalesOrderItemPK pk;

    /** nullable persistent field */
    private java.math.BigDecimal accountReceivableSub = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal accountReceivableDiscount = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal extendPrice = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal accountReceivableShip = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal accountReceivableOpen = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal accountReceivableTax = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal arTotal = java.math.BigDecimal.ZERO;

    /**
     * Like every other amount here, the margin pair starts at BigDecimal.ZERO and nothing in this
     * class derives it from cost, price or quantity, so it stays zero until a caller sets it.
     */
    private java.math.BigDecimal margin = java.math.BigDecimal.ZERO;
    private java.math.BigDecimal marginPercent = java.math.BigDecimal.ZERO;

    /**
     * Kept apart from margin and marginPercent, so the by-standard-cost figures can differ from
     * them; both also stay at zero until set.
     */
    private java.math.BigDecimal marginByStdCost = java.math.BigDecimal.ZERO;
    private java.math.BigDecimal marginPercentByStdCost = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private String referenceDoc1 = "";

    /**
     * Unlike referenceDoc1, this field has no persistent-field javadoc, but it follows the same
     * empty-string default.
     */
    private String referenceDoc2 = "";

    /** nullable persistent field */
    private String changeOrder = "00";

    /** nullable persistent field */
    private String qr = "";

    /** nullable persistent field */
    private String status = "NOT REVIEWED";

    /**
     * Starts empty while status starts at "NOT REVIEWED"; the class links neither field to the
     * other, so each must be updated separately.
     */
    private String shippingStatus = "";

    /** nullable persistent field */
    private java.util.Date deliveryDate = BB2TimeFactory.getBB2Time();

    /** nullable persistent field */
    private java.util.Date desiredDate = BB2TimeFactory.getBB2Time();

    /**
     * A primitive int, so it can never be null and reads 0 by default; it is not computed from
     * desiredDate, deliveryDate or arriveDate here.
     */
    private int delayDays = 0;

    /** nullable persistent field */
    private java.util.Date arriveDate = BB2TimeFactory.getBB2Time();

    /** nullable persistent field */
    private String priority = "";

    /** nullable persistent field */
    private java.util.Date original = BB2TimeFactory.getBB2Time();

    /** nullable persistent field */
    private java.util.Date actual = null;

    /** nullable persistent field */
    private String locate = "";

    /** nullable persistent field */
    private String shipVia = "";

    /** nullable persistent field */
    private String partNumber = "";

    /** nullable persistent field */
    private String partType = "";

    /** nullable persistent field */
    private String partFrom = "INVENTORY";

    /** nullable persistent field */
    private String modelNumber = "";

    /** nullable persistent field */
    private String revision = "";

    /** nullable persistent field */
    private String dwg = "";

    /** nullable persistent field */
    private String bill = "";

    /** nullable persistent field */
    private java.math.BigDecimal quantityOrdered = java.math.BigDecimal.ZERO;

    /**
     * Stored separately from quantityOrdered and quantityShipped, and the class enforces no
     * relation among the three quantities, such as shipped not exceeding ordered.
     */
    private java.math.BigDecimal sipQty = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal quantityShipped = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal hqa = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal cost = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal stdCost = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private String unit = "EA";

    /** nullable persistent field */
    private java.math.BigDecimal pricePerUnit = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private String discountCode = "";

    /** nullable persistent field */
    private java.math.BigDecimal discount = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private java.math.BigDecimal taxRate = java.math.BigDecimal.ZERO;

    /** nullable persistent field */
    private String salesItemDescription = "";

    /** nullable persistent field */
    private String mfg = "";

    /** nullable persistent field */
    private String mpn = "";

    /** nullable persistent field */
    private String salesOrderItemComments = "";

    /** nullable persistent field */
    private String salesOrderItemPrivateNotes = "";

    /** persistent field */
    private Set salesOrderItemManufacturer = new HashSet();

    /** nullable persistent field */
    private Integer version;

    /** persistent field */
    private Set refDocOnes = new HashSet();

    /** persistent field */
    private Set refDocTwoes = new HashSet();

    /**
     * Empty by default, while the paired traceableLevel below starts as null, so the two fields do
     * not share a "not set" convention.
     */
    private String traceable = "";

    /**
     * One of the few fields that starts null; auto-unboxing the result of getTraceableLevel into a
     * byte before it has been set throws NullPointerException.
     */
    private Byte traceableLevel = null;

    private String productCode = "";

    private String commodityCode = "";

    private String arInvoiceNumber = "";

    /**
     * Stored as given; no tax is applied to cost or pricePerUnit here, so this value does not
     * follow changes to taxRate.
     */
    private java.math.BigDecimal costPerUnitWithTax = java.math.BigDecimal.ZERO;
    /**
     * Defaults to false. The class only stores the flag; any choice between taxed and untaxed
     * prices happens in the code that reads it.
     */
    private boolean usePriceWithTax = false;

    /**
     * The sales unit, quantity and price sit beside unit ("EA"), quantityOrdered and pricePerUnit
     * with no conversion between the two sets, so each set must be kept in step by its callers.
     */
    private String salesUnit = "";
    private java.math.BigDecimal salesQty = java.math.BigDecimal.ZERO;
    private java.math.BigDecimal salesPrice = java.math.BigDecimal.ZERO;

    /**
     * May return null until setPk is called; equals, hashCode, toString and uniqueStr still work
     * in that case but all null-pk items then compare equal.
     */
    public SalesOrderItemPK getPk() {
        return this.pk;
    }

    /**
     * Changing pk while the item is inside a HashSet or used as a HashMap key leaves it under its
     * old hash bucket, so later lookups and removals miss it.
     */
    public void setPk(SalesOrderItemPK pk) {
        this.pk = pk;
    }

    public java.math.BigDecimal getAccountReceivableSub() {
        return this.accountReceivableSub;
    }

    /**
     * Like every amount setter here, it accepts null and so replaces the zero default; code that
     * then calls add or multiply on the result would throw NullPointerException.
     */
    public void setAccountReceivableSub(
            java.math.BigDecimal accountReceivableSub) {
        this.accountReceivableSub = accountReceivableSub;
    }

    public java.math.BigDecimal getAccountReceivableDiscount() {
        return this.accountReceivableDiscount;
    }

    public void setAccountReceivableDiscount(
            java.math.BigDecimal accountReceivableDiscount) {
        this.accountReceivableDiscount = accountReceivableDiscount;
    }

    public java.math.BigDecimal getExtendPrice() {
        return this.extendPrice;
    }

    /**
     * Stored as given; it is not recomputed from quantityOrdered, pricePerUnit or discount when
     * those change.
     */
    public void setExtendPrice(java.math.BigDecimal extendPrice) {
        this.extendPrice = extendPrice;
    }

    public java.math.BigDecimal getAccountReceivableShip() {
        return this.accountReceivableShip;
    }

    public void setAccountReceivableShip(
            java.math.BigDecimal accountReceivableShip) {
        this.accountReceivableShip = accountReceivableShip;
    }

    public java.math.BigDecimal getAccountReceivableOpen() {
        return this.accountReceivableOpen;
    }

    public void setAccountReceivableOpen(
            java.math.BigDecimal accountReceivableOpen) {
        this.accountReceivableOpen = accountReceivableOpen;
    }

    public java.math.BigDecimal getAccountReceivableTax() {
        return this.accountReceivableTax;
    }

    public void setAccountReceivableTax(java.math.BigDecimal accountReceivableTax) {
        this.accountReceivableTax = accountReceivableTax;
    }

    public java.math.BigDecimal getArTotal() {
        return this.arTotal;
    }

    /**
     * The total is stored independently of the sub, discount, ship, open and tax amounts, so
     * setting any of them leaves arTotal unchanged.
     */
    public void setArTotal(java.math.BigDecimal arTotal) {
        this.arTotal = arTotal;
    }

    public String getReferenceDoc1() {
        return this.referenceDoc1;
    }

    public void setReferenceDoc1(String referenceDoc1) {
        this.referenceDoc1 = referenceDoc1;
    }

    public String getReferenceDoc2() {
        return this.referenceDoc2;
    }

    public void setReferenceDoc2(String referenceDoc2) {
        this.referenceDoc2 = referenceDoc2;
    }

    public String getChangeOrder() {
        return this.changeOrder;
    }

    /**
     * Replaces the "00" default; no format or length is checked.
     */
    public void setChangeOrder(String changeOrder) {
        this.changeOrder = changeOrder;
    }

    public String getQr() {
        return this.qr;
    }

    public void setQr(String qr) {
        this.qr = qr;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Any string is accepted, including null, which replaces the "NOT REVIEWED" default.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the held Date itself, so calling setTime on the result also changes this item's
     * deliveryDate.
     */
    public java.util.Date getDeliveryDate() {
        return this.deliveryDate;
    }

    /**
     * Keeps the caller's Date object, so later changes the caller makes to that object show
     * through this item.
     */
    public void setDeliveryDate(java.util.Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public java.util.Date getDesiredDate() {
        return this.desiredDate;
    }

    public void setDesiredDate(java.util.Date desiredDate) {
        this.desiredDate = desiredDate;
    }

    public int getDelayDays() {
        return this.delayDays;
    }

    /**
     * Negative values are accepted; nothing bounds or recomputes the delay here.
     */
    public void setDelayDays(int delayDays) {
        this.delayDays = delayDays;
    }

    public String getPriority() {
        return this.priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public java.util.Date getOriginal() {
        return this.original;
    }

    public void setOriginal(java.util.Date original) {
        this.original = original;
    }

    /**
     * Returns null until setActual is called, because actual, unlike the other dates, starts as
     * null rather than from BB2TimeFactory.
     */
    public java.util.Date getActual() {
        return this.actual;
    }

    public void setActual(java.util.Date actual) {
        this.actual = actual;
    }

    public String getLocate() {
        return this.locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public String getShipVia() {
        return this.shipVia;
    }

    public void setShipVia(String shipVia) {
        this.shipVia = shipVia;
    }

    public String getPartNumber() {
        return this.partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public String getPartType() {
        return this.partType;
    }

    public void setPartType(String partType) {
        this.partType = partType;
    }

    public String getPartFrom() {
        return this.partFrom;
    }

    /**
     * Replaces the "INVENTORY" default with any string, null included.
     */
    public void setPartFrom(String partFrom) {
        this.partFrom = partFrom;
    }

    public String getModelNumber() {
        return this.modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getRevision() {
        return this.revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getDwg() {
        return this.dwg;
    }

    public void setDwg(String dwg) {
        this.dwg = dwg;
    }

    public java.math.BigDecimal getQuantityOrdered() {
        return this.quantityOrdered;
    }

    /**
     * Accepts zero or negative quantities as well as null; no check against quantityShipped is
     * made.
     */
    public void setQuantityOrdered(java.math.BigDecimal quantityOrdered) {
        this.quantityOrdered = quantityOrdered;
    }

    public java.math.BigDecimal getQuantityShipped() {
        return this.quantityShipped;
    }

    public void setQuantityShipped(java.math.BigDecimal quantityShipped) {
        this.quantityShipped = quantityShipped;
    }

    public java.math.BigDecimal getHqa() {
        return this.hqa;
    }

    public void setHqa(java.math.BigDecimal hqa) {
        this.hqa = hqa;
    }

    public java.math.BigDecimal getCost() {
        return this.cost;
    }

    public void setCost(java.math.BigDecimal cost) {
        this.cost = cost;
    }

    public String getUnit() {
        return this.unit;
    }

    /**
     * Replaces the "EA" default; salesUnit is not updated with it.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }

    public java.math.BigDecimal getPricePerUnit() {
        return this.pricePerUnit;
    }

    public void setPricePerUnit(java.math.BigDecimal pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public String getDiscountCode() {
        return this.discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public java.math.BigDecimal getDiscount() {
        return this.discount;
    }

    /**
     * The discount is only stored; it is not applied to pricePerUnit or extendPrice here, and
     * discountCode is not checked against it.
     */
    public void setDiscount(java.math.BigDecimal discount) {
        this.discount = discount;
    }

    public java.math.BigDecimal getTaxRate() {
        return this.taxRate;
    }

    /**
     * Stored without range checks; accountReceivableTax is not recomputed from it.
     */
    public void setTaxRate(java.math.BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public String getSalesItemDescription() {
        return this.salesItemDescription;
    }

    public void setSalesItemDescription(String salesItemDescription) {
        this.salesItemDescription = salesItemDescription;
    }

    public String getMfg() {
        return this.mfg;
    }

    public void setMfg(String mfg) {
        this.mfg = mfg;
    }

    public String getMpn() {
        return this.mpn;
    }

    public void setMpn(String mpn) {
        this.mpn = mpn;
    }

    public String getSalesOrderItemComments() {
        return this.salesOrderItemComments;
    }

    public void setSalesOrderItemComments(String salesOrderItemComments) {
        this.salesOrderItemComments = salesOrderItemComments;
    }

    public String getSalesOrderItemPrivateNotes() {
        return this.salesOrderItemPrivateNotes;
    }

    public void setSalesOrderItemPrivateNotes(String salesOrderItemPrivateNotes) {
        this.salesOrderItemPrivateNotes = salesOrderItemPrivateNotes;
    }

    /**
     * Returns the live set, so elements added or removed through the result change this item
     * directly.
     */
    public Set getSalesOrderItemManufacturer() {
        return this.salesOrderItemManufacturer;
    }

    /**
     * Null until set, since version has no initializer.
     */
    public Integer getVersion() {
        return this.version;
    }

    public String getShippingStatus() {
        return this.shippingStatus;
    }

    /**
     * Returns the same set instance held by the item, not a copy.
     */
    public Set getRefDocOnes() {
        return refDocOnes;
    }

    public java.math.BigDecimal getSipQty() {
        return sipQty;
    }

    /**
     * Replaces the whole set reference; passing null makes later getSalesOrderItemManufacturer
     * calls return null instead of an empty set.
     */
    public void setSalesOrderItemManufacturer(Set salesOrderItemManufacturer) {
        this.salesOrderItemManufacturer = salesOrderItemManufacturer;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public Set getRefDocTwoes() {
        return refDocTwoes;
    }

    public void setRefDocTwoes(Set refDocTwoes) {
        this.refDocTwoes = refDocTwoes;
    }

    public void setRefDocOnes(Set refDocOnes) {
        this.refDocOnes = refDocOnes;
    }

    public void setSipQty(java.math.BigDecimal sipQty) {
        this.sipQty = sipQty;
    }

    @Override
    public String toString() {
        // Prints only pk, in ToStringBuilder's default style: the class name, an identity hash and
        // then [pk=...] holding pk's own toString, so two items with different amounts can print
        // alike.
        return new ToStringBuilder(this).append("pk", getPk()).toString();
    }

    @Override
    public boolean equals(Object other) {
        // Also returns false when other is null, because instanceof is false for null; an instance
        // of a subclass passes this test.
        if (!(other instanceof SalesOrderItemVO))
            return false;
        SalesOrderItemVO castOther = (SalesOrderItemVO) other;
        // EqualsBuilder counts two null pks as equal and otherwise calls pk's equals, so items
        // that differ in every other field compare equal when their pk values match.
        return new EqualsBuilder().append(this.getPk(), castOther.getPk())
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Depends only on pk, matching equals, so equal items always share a hash code; with
        // HashCodeBuilder's fixed seed, every null-pk item gets the same value.
        return new HashCodeBuilder().append(getPk()).toHashCode();
    }

    @Override
    public String uniqueStr() {
        // The runtime class name is joined to pk's toString, so a pk printing as "X" gives
        // "bb.common.SalesOrderItemVO#X", a subclass gives its own name, and a null pk gives a
        // string ending in "#null".
        return getClass().getName() + "#" + getPk();
    }

    public java.math.BigDecimal getMargin() {
        return margin;
    }

    public void setMargin(java.math.BigDecimal margin) {
        this.margin = margin;
    }

    public java.math.BigDecimal getMarginPercent() {
        return marginPercent;
    }

    public void setMarginPercent(java.math.BigDecimal marginPercent) {
        this.marginPercent = marginPercent;
    }

    public String getBill() {
        return bill;
    }

    public void setBill(String bill) {
        this.bill = bill;
    }

    public java.util.Date getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(java.util.Date arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getTraceable() {
        return traceable;
    }

    public void setTraceable(String traceable) {
        // Any string is accepted, including null, which replaces the empty default.
        this.traceable = traceable;
    }

    /**
     * @return the traceableLevel
     */
    public Byte getTraceableLevel() {
        return traceableLevel;
    }

    /**
     * @param traceableLevel
     *            the traceableLevel to set
     */
    public void setTraceableLevel(Byte traceableLevel) {
        this.traceableLevel = traceableLevel;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    /**
     * @return the marginByStdCost
     */
    public java.math.BigDecimal getMarginByStdCost() {
        return marginByStdCost;
    }

    /**
     * @param marginByStdCost
     *            the marginByStdCost to set
     */
    public void setMarginByStdCost(java.math.BigDecimal marginByStdCost) {
        this.marginByStdCost = marginByStdCost;
    }

    /**
     * @return the marginPercentByStdCost
     */
    public java.math.BigDecimal getMarginPercentByStdCost() {
        return marginPercentByStdCost;
    }

    /**
     * @param marginPercentByStdCost
     *            the marginPercentByStdCost to set
     */
    public void setMarginPercentByStdCost(
            java.math.BigDecimal marginPercentByStdCost) {
        this.marginPercentByStdCost = marginPercentByStdCost;
    }

    /**
     * @return the stdCost
     */
    public java.math.BigDecimal getStdCost() {
        return stdCost;
    }

    /**
     * @param stdCost
     *            the stdCost to set
     */
    public void setStdCost(java.math.BigDecimal stdCost) {
        // Stored as given; marginByStdCost and marginPercentByStdCost are not recomputed when
        // stdCost changes.
        this.stdCost = stdCost;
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
        // Accepts any string; nothing links this value to the accounts-receivable amounts above.
        this.arInvoiceNumber = arInvoiceNumber;
    }

    public java.math.BigDecimal getCostPerUnitWithTax() {
        return costPerUnitWithTax;
    }

    public void setCostPerUnitWithTax(java.math.BigDecimal costPerUnitWithTax) {
        // Stored alone; it is not derived from cost and taxRate.
        this.costPerUnitWithTax = costPerUnitWithTax;
    }

    public boolean isUsePriceWithTax() {
        return usePriceWithTax;
    }

    public void setUsePriceWithTax(boolean usePriceWithTax) {
        // Only the flag changes; no stored price is recalculated when it is toggled.
        this.usePriceWithTax = usePriceWithTax;
    }

    public java.math.BigDecimal getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(java.math.BigDecimal salesPrice) {
        this.salesPrice = salesPrice;
    }

    public java.math.BigDecimal getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(java.math.BigDecimal salesQty) {
        // Independent of quantityOrdered, so changing one never changes the other.
        this.salesQty = salesQty;
    }

    public String getSalesUnit() {
        return salesUnit;
    }

    public void setSalesUnit(String salesUnit) {
        // Replaces the empty default; it is not reconciled with unit.
        this.salesUnit = salesUnit;
    }
}
