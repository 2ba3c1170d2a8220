/*
 * Holds one invoice line: its composite key, part details, quantities, prices, tax, cost and
 * margin figures, status and notes, and a set of manufacturer VOs. Identity rests on the key
 * alone, so two items with the same pk are equal however their other fields differ. A HashSet of
 * items, such as the one in AccountsReceivableVO, therefore keeps only the first of them. The key
 * starts null; set it before the item joins a hash collection and leave it unchanged while the
 * item is there.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for accounts receivable item; equals and hashCode use the pk alone.
 */
public class AccountsReceivableItemVO extends VO implements Serializable {

	/**
	 * Starts null; every item whose pk is still null equals every other such item.
	 */
	private AccountsReceivableItemPK pk;
	/**
	 * Text fields start as empty strings, so getters return non-null until a setter is handed
	 * null.
	 */
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	private String description = "";
	private String revision = "";
	private String unit = "";
	/**
	 * Amounts start at BigDecimal.ZERO, which has scale 0; a value of 0.00 has scale 2, so test
	 * for zero with compareTo rather than equals. One ZERO instance can be shared across fields
	 * because BigDecimal is immutable.
	 */
	private BigDecimal qtyOrdered = BigDecimal.ZERO;
	private BigDecimal qtyShipped = BigDecimal.ZERO;
	private BigDecimal listPrice = BigDecimal.ZERO;
	private BigDecimal discount = BigDecimal.ZERO;
	private BigDecimal arNet = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal avgCost = BigDecimal.ZERO;
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal margin = BigDecimal.ZERO;
	private BigDecimal marginPercent = BigDecimal.ZERO;
	private BigDecimal marginByStdCost = BigDecimal.ZERO;
	private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
	private String status = "";
	private String serial = "";
	private String invoiceComments = "";
	private String invoicePrivateNotes = "";
	/**
	 * Starts as an empty HashSet, so callers can add through the getter without a null check.
	 */
	private Set<AccountsReceivableItemManufacturerVO> accountsReceivableItemManufacturer = new HashSet<>();

	public AccountsReceivableItemVO() {
	}

	public AccountsReceivableItemPK getPk() {
		return pk;
	}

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

	public BigDecimal getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(BigDecimal taxRate) {
		this.taxRate = taxRate;
	}

	public BigDecimal getArTax() {
		return arTax;
	}

	public void setArTax(BigDecimal arTax) {
		this.arTax = arTax;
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
	 * Returns the stored set itself, so additions by the caller change this item.
	 */
	public Set<AccountsReceivableItemManufacturerVO> getAccountsReceivableItemManufacturer() {
		return accountsReceivableItemManufacturer;
	}

	/**
	 * Keeps the given set reference without copying; passing null replaces the empty default.
	 */
	public void setAccountsReceivableItemManufacturer(Set<AccountsReceivableItemManufacturerVO> accountsReceivableItemManufacturer) {
		this.accountsReceivableItemManufacturer = accountsReceivableItemManufacturer;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// instanceof lets AccountsReceivableItemVOResult instances equal plain items with the same
		// pk, and rejects null.
		if (!(other instanceof AccountsReceivableItemVO)) {
			return false;
		}
		AccountsReceivableItemVO that = (AccountsReceivableItemVO) other;
		// Delegates to AccountsReceivableItemPK.equals, which compares invoice and item numbers.
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Equals 17*37 plus the pk's hash, or 629 when pk is null, which keeps it consistent with
		// equals.
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
