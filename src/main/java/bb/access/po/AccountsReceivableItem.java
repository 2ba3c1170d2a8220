/*
 * Holds one invoice line: part details, quantities, prices, costs, margins, tax and AR amounts,
 * dates and links to sales order and shipper numbers, plus a set of manufacturer records. Every
 * setter stores its argument unchanged and every getter returns the stored reference, so no amount
 * here is derived from another. Identity comes only from the composite key object pk, which
 * decides whether two items are the same entry in the parent invoice's item set.
 */
package bb.access.po;

import bb.common.AccountsReceivableItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent invoice item, keyed by invoice number and item number.
 */
public class AccountsReceivableItem extends PO implements Serializable {

    /**
     * Null until setPk; equals and hashCode depend on it, so assign it before putting the item
     * into a set and keep it fixed while there.
     */
    private AccountsReceivableItemPK pk;
    private String partNumber = "";
    private String partType = "";
    private String partFrom = "";
    private String description = "";
    private String revision = "";
    private String unit = "";
    /**
     * Ordered and shipped quantities are independent; nothing here keeps shipped at or below
     * ordered.
     */
    private BigDecimal qtyOrdered = BigDecimal.ZERO;
    private BigDecimal qtyShipped = BigDecimal.ZERO;
    /**
     * List price and discount are stored separately; no net price is computed from them in this
     * class.
     */
    private BigDecimal listPrice = BigDecimal.ZERO;
    private BigDecimal discount = BigDecimal.ZERO;
    private BigDecimal arNet = BigDecimal.ZERO;
    /**
     * Average and standard cost sit side by side, each with its own margin pair below, and are not
     * recomputed from each other.
     */
    private BigDecimal avgCost = BigDecimal.ZERO;
    private BigDecimal stdCost = BigDecimal.ZERO;
    /**
     * Margin values are stored as given; changing a cost or price does not update them.
     */
    private BigDecimal margin = BigDecimal.ZERO;
    private BigDecimal marginPercent = BigDecimal.ZERO;
    private BigDecimal marginByStdCost = BigDecimal.ZERO;
    private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
    private String status = "";
    private String serial = "";
    private String invoiceComments = "";
    private String invoicePrivateNotes = "";
    /**
     * Raw HashSet assigned to a typed field, so the element type is not checked at construction;
     * the getter exposes this same set for direct changes.
     */
    private Set<AccountsReceivableItemManufacturer> accountsReceivableItemManufacturer = new HashSet();
    private String countryOrigin = "";
    /**
     * AR amount fields start at zero and are never summed or cross-checked inside this class.
     */
    private BigDecimal arDisc = BigDecimal.ZERO;
    private BigDecimal arOpen = BigDecimal.ZERO;
    private BigDecimal arShip = BigDecimal.ZERO;
    private BigDecimal arSub = BigDecimal.ZERO;
    private BigDecimal arTax = BigDecimal.ZERO;
    private BigDecimal arTotal = BigDecimal.ZERO;
    private BigDecimal due = BigDecimal.ZERO;
    private BigDecimal paid = BigDecimal.ZERO;
    /**
     * Stored independently of arTax; setting a rate does not recalculate the tax amount.
     */
    private BigDecimal taxRate = BigDecimal.ZERO;
    /**
     * Date fields have no initializer and stay null until set.
     */
    private Date dateInvoiced;
    private Date dateShipped;
    /**
     * Sales order and shipper links are held as plain strings, not object references, so nothing
     * here checks that the referenced records exist.
     */
    private String salesOrderNumber = "";
    private String salesOrderItemNumber = "";
    private String shipperNumber = "";
    private String shipperItemNumber = "";
    private String productCode = "";
    private String comments = "";
    private String notes = "";
    private String locate = "";
    private String mfg = "";
    private String modelNumber = "";
    private String mpn = "";
    private String refDoc1 = "";
    private String refDoc2 = "";
    private String shipTo = "";
    private String shipVia = "";
    private String accountNumber = "";

    public AccountsReceivableItem() {
    }

    /**
     * Returns the key object itself, so changing its state from outside also changes this item's
     * identity.
     */
    public AccountsReceivableItemPK getPk() {
        return pk;
    }

    /**
     * Replacing the key while the item sits in its invoice's item set leaves it in the wrong
     * bucket; remove it, set the key, then re-add it.
     */
    public void setPk(AccountsReceivableItemPK pk) {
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public BigDecimal getQtyOrdered() {
        return qtyOrdered;
    }

    public void setQtyOrdered(BigDecimal qtyOrdered) {
        this.qtyOrdered = qtyOrdered;
    }

    public BigDecimal getQtyShipped() {
        return qtyShipped;
    }

    public void setQtyShipped(BigDecimal qtyShipped) {
        this.qtyShipped = qtyShipped;
    }

    public BigDecimal getListPrice() {
        return listPrice;
    }

    public void setListPrice(BigDecimal listPrice) {
        this.listPrice = listPrice;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getArNet() {
        return arNet;
    }

    public void setArNet(BigDecimal arNet) {
        this.arNet = arNet;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getInvoiceComments() {
        return invoiceComments;
    }

    public void setInvoiceComments(String invoiceComments) {
        this.invoiceComments = invoiceComments;
    }

    public String getInvoicePrivateNotes() {
        return invoicePrivateNotes;
    }

    public void setInvoicePrivateNotes(String invoicePrivateNotes) {
        this.invoicePrivateNotes = invoicePrivateNotes;
    }

    /**
     * Returns the live set; adding or removing here changes this item directly.
     */
    public Set<AccountsReceivableItemManufacturer> getAccountsReceivableItemManufacturer() {
        return accountsReceivableItemManufacturer;
    }

    /**
     * Stores the reference without copying; null makes the getter return null instead of an empty
     * set.
     */
    public void setAccountsReceivableItemManufacturer(Set<AccountsReceivableItemManufacturer> accountsReceivableItemManufacturer) {
        this.accountsReceivableItemManufacturer = accountsReceivableItemManufacturer;
    }

    public String getCountryOrigin() {
        return countryOrigin;
    }

    public void setCountryOrigin(String countryOrigin) {
        this.countryOrigin = countryOrigin;
    }

    public BigDecimal getArDisc() {
        return arDisc;
    }

    public void setArDisc(BigDecimal arDisc) {
        this.arDisc = arDisc;
    }

    public BigDecimal getArOpen() {
        return arOpen;
    }

    public void setArOpen(BigDecimal arOpen) {
        this.arOpen = arOpen;
    }

    public BigDecimal getArShip() {
        return arShip;
    }

    public void setArShip(BigDecimal arShip) {
        this.arShip = arShip;
    }

    public BigDecimal getArSub() {
        return arSub;
    }

    public void setArSub(BigDecimal arSub) {
        this.arSub = arSub;
    }

    public BigDecimal getArTax() {
        return arTax;
    }

    public void setArTax(BigDecimal arTax) {
        this.arTax = arTax;
    }

    public BigDecimal getArTotal() {
        return arTotal;
    }

    public void setArTotal(BigDecimal arTotal) {
        this.arTotal = arTotal;
    }

    public BigDecimal getDue() {
        return due;
    }

    public void setDue(BigDecimal due) {
        this.due = due;
    }

    public BigDecimal getPaid() {
        return paid;
    }

    public void setPaid(BigDecimal paid) {
        this.paid = paid;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public Date getDateInvoiced() {
        return dateInvoiced;
    }

    public void setDateInvoiced(Date dateInvoiced) {
        this.dateInvoiced = dateInvoiced;
    }

    public Date getDateShipped() {
        return dateShipped;
    }

    public void setDateShipped(Date dateShipped) {
        this.dateShipped = dateShipped;
    }

    public String getSalesOrderNumber() {
        return salesOrderNumber;
    }

    public void setSalesOrderNumber(String salesOrderNumber) {
        this.salesOrderNumber = salesOrderNumber;
    }

    public String getSalesOrderItemNumber() {
        return salesOrderItemNumber;
    }

    public void setSalesOrderItemNumber(String salesOrderItemNumber) {
        this.salesOrderItemNumber = salesOrderItemNumber;
    }

    public String getShipperNumber() {
        return shipperNumber;
    }

    public void setShipperNumber(String shipperNumber) {
        this.shipperNumber = shipperNumber;
    }

    public String getShipperItemNumber() {
        return shipperItemNumber;
    }

    public void setShipperItemNumber(String shipperItemNumber) {
        this.shipperItemNumber = shipperItemNumber;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getLocate() {
        return locate;
    }

    public void setLocate(String locate) {
        this.locate = locate;
    }

    public String getMfg() {
        return mfg;
    }

    public void setMfg(String mfg) {
        this.mfg = mfg;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getMpn() {
        return mpn;
    }

    public void setMpn(String mpn) {
        this.mpn = mpn;
    }

    public String getRefDoc1() {
        return refDoc1;
    }

    public void setRefDoc1(String refDoc1) {
        this.refDoc1 = refDoc1;
    }

    public String getRefDoc2() {
        return refDoc2;
    }

    public void setRefDoc2(String refDoc2) {
        this.refDoc2 = refDoc2;
    }

    public String getShipTo() {
        return shipTo;
    }

    public void setShipTo(String shipTo) {
        this.shipTo = shipTo;
    }

    public String getShipVia() {
        return shipVia;
    }

    public void setShipVia(String shipVia) {
        this.shipVia = shipVia;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    /**
     * Equal only when both keys are equal by EqualsBuilder, with two null keys counting as equal;
     * any non-item argument, including null, gives false, and no other field is compared.
     */
    public boolean equals(Object other) {
        if (!(other instanceof AccountsReceivableItem)) return false;
        AccountsReceivableItem castOther = (AccountsReceivableItem) other;
        return new EqualsBuilder()
            .append(this.getPk(), castOther.getPk())
            .isEquals();
    }

    /**
     * Hashes the key alone so it agrees with equals; with HashCodeBuilder's defaults a null key
     * gives 17 × 37 = 629, and otherwise 629 plus the key's own hash code.
     */
    public int hashCode() {
        return new HashCodeBuilder()
            .append(this.getPk())
            .toHashCode();
    }
}
