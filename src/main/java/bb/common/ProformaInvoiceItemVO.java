/*
 * Holds one proforma invoice line as a mutable bean. Text fields start as empty strings and
 * amounts as BigDecimal.ZERO, so a freshly built item reads as blank rather than null; only pk and
 * dateShipped start null. Identity rests on pk alone: equals and hashCode both read getPk(), so
 * two items with the same key are equal whatever their prices, quantities or notes, and a
 * hash-based set keeps only one of them.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for one sales order item on a proforma invoice.
 */
public class ProformaInvoiceItemVO extends VO implements Serializable {

	/**
	 * The only input to equals and hashCode. Changing it while the item sits in a HashSet leaves
	 * the item filed under its old hash, so set it before adding the item to a set.
	 */
	private ProformaInvoiceItemPK pk;
	/**
	 * Every String field starts empty rather than null, so string operations on a new item need no
	 * null check; a setter can still store null over that default.
	 */
	private String pfInvoiceItemNumber = "";
	private String ar = "";
	private String customerId = "";
	/**
	 * Amounts start at zero, not null, so arithmetic on a new item needs no null check. Setters
	 * accept any value, null included, and replace that default.
	 */
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String mfg = "";
	private String mpn = "";
	private String hsCode = "";
	private String description = "";
	private String itemComments = "";
	private String itemPrivateNotes = "";
	private BigDecimal listPrice = BigDecimal.ZERO;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private String purchaseOrderNumber = "";
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	private BigDecimal quantity = BigDecimal.ZERO;
	private String serial = "";
	private String shipTo = "";
	private String unit = "";
	private String status = "";
	private String shipperNumber = "";
	/**
	 * Unlike the other fields this starts null and stays null until setDateShipped is called.
	 */
	private Date dateShipped;

	public ProformaInvoiceItemVO() {
	}

	public ProformaInvoiceItemPK getPk() {
		return pk;
	}

	public void setPk(ProformaInvoiceItemPK pk) {
		this.pk = pk;
	}

	public String getPfInvoiceItemNumber() {
		return pfInvoiceItemNumber;
	}

	public void setPfInvoiceItemNumber(String pfInvoiceItemNumber) {
		this.pfInvoiceItemNumber = pfInvoiceItemNumber;
	}

	public String getAr() {
		return ar;
	}

	public void setAr(String ar) {
		this.ar = ar;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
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

	public String getHsCode() {
		return hsCode;
	}

	public void setHsCode(String hsCode) {
		this.hsCode = hsCode;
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

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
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

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getShipTo() {
		return shipTo;
	}

	public void setShipTo(String shipTo) {
		this.shipTo = shipTo;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getShipperNumber() {
		return shipperNumber;
	}

	public void setShipperNumber(String shipperNumber) {
		this.shipperNumber = shipperNumber;
	}

	public Date getDateShipped() {
		return dateShipped;
	}

	public void setDateShipped(Date dateShipped) {
		this.dateShipped = dateShipped;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof also rejects null, so equals(null) returns false; an instance of a subclass
		// compares equal to this one when its pk matches.
		if (!(other instanceof ProformaInvoiceItemVO))
			return false;
		ProformaInvoiceItemVO castOther = (ProformaInvoiceItemVO) other;
		// EqualsBuilder treats two null keys as equal, so two items whose pk was never set compare
		// equal. For example, two objects made with new ProformaInvoiceItemVO() are equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same single field that equals compares, so equal items land in the same
		// bucket. A null pk hashes to the builder's fixed starting value, so all unkeyed items
		// share one hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
