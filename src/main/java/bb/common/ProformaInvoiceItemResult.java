/*
 * Holds one proforma invoice item for printing: its ProformaInvoiceItemPK, the item number shown
 * on the invoice, part, mfg and mpn data, quantities, prices, discount, hsCode and notes. Values
 * are stored as given, no amount is computed, and the class defines no equals or hashCode, so two
 * results compare by identity even when their keys match.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One proforma invoice item as printed on the invoice.
 */
public class ProformaInvoiceItemResult implements Serializable {

	/**
	 * pk is null until setPk is called, and getPk returns the same key object, so changing it
	 * through the getter changes this item.
	 */
	private ProformaInvoiceItemPK pk;
	/**
	 * pfInvoiceItemNumber sits beside pk, not inside it, so it plays no part in key equality.
	 */
	private String pfInvoiceItemNumber;
	private BigDecimal arNet;
	private String description;
	/**
	 * discount, listPrice and arNet are independent values; arNet is not recomputed when discount
	 * or listPrice change.
	 */
	private BigDecimal discount;
	private String hsCode;
	/**
	 * itemComments and itemPrivateNotes are separate strings; which one is printed is decided by
	 * the code that reads them.
	 */
	private String itemComments;
	private String itemPrivateNotes;
	private BigDecimal listPrice;
	private String mfg;
	private String mpn;
	private String partFrom;
	private String partNumber;
	private String partType;
	private String purchaseOrderNumber;
	/**
	 * qtyShipped and quantity are stored separately, and nothing here ties one to the other.
	 */
	private BigDecimal qtyShipped;
	private BigDecimal quantity;
	private String unit;

	public ProformaInvoiceItemResult() {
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

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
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

	public String getHsCode() {
		return hsCode;
	}

	public void setHsCode(String hsCode) {
		this.hsCode = hsCode;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
