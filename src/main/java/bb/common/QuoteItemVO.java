/*
 * Holds the editable state of one quote item: part identity, pricing, costs, tax and receivable
 * amounts, margins and notes, plus its manufacturer entries. Amounts start at BigDecimal.ZERO and
 * text at empty strings, so a fresh item can be summed or shown without null checks; only pk and
 * desiredDate start null. No method here computes one amount from another, so extendPrice, the
 * receivable fields and the margins hold whatever was set. Identity in sets and maps rests on pk
 * alone.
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
 * Value object for one item of a quote.
 */
public class QuoteItemVO extends VO implements Serializable {

	/**
	 * Composite key, and the only field that equals and hashCode read. It must be set before the
	 * item goes into a hashed set, and left alone while the item is there.
	 */
	private QuoteItemPK pk;
	private String partFrom = "";
	/**
	 * Starts as an empty HashSet, so manufacturers can be added without creating the set first.
	 * The getter returns this same set, so adding to it changes the item directly.
	 */
	private Set<QuoteItemManufacturerVO> quoteItemManufacturer = new HashSet<>();
	/**
	 * Raw Set: nothing checks the element type on insert, so a wrong element shows up only where a
	 * reader casts it.
	 */
	private Set refDocTwoes = new HashSet();
	/**
	 * Amounts default to BigDecimal.ZERO, whose scale is 0. BigDecimal.equals also compares scale,
	 * so this default is not equal to a value read back as 0.00, although compareTo returns 0 for
	 * the pair.
	 */
	private BigDecimal accountReceivableTax = BigDecimal.ZERO;
	private BigDecimal cost = BigDecimal.ZERO;
	private String delivery = "";
	private String description = "";
	private BigDecimal discount = BigDecimal.ZERO;
	private String dwg = "";
	private BigDecimal extendPrice = BigDecimal.ZERO;
	private String partNumber = "";
	private String partType = "";
	private BigDecimal pricePerUnit = BigDecimal.ZERO;
	private BigDecimal quantityShipped = BigDecimal.ZERO;
	private String quoteItemComments = "";
	private String quoteItemPrivateNotes = "";
	private BigDecimal quoteQuantity = BigDecimal.ZERO;
	private String revision = "";
	private String shipVia = "";
	private String status = "";
	private BigDecimal stdCost = BigDecimal.ZERO;
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	private BigDecimal accountReceivableDiscount = BigDecimal.ZERO;
	private BigDecimal accountReceivableSub = BigDecimal.ZERO;
	private BigDecimal accountReceivableTotal = BigDecimal.ZERO;
	/**
	 * The only date field, and unlike the amounts it starts null rather than at a default.
	 */
	private Date desiredDate;
	private BigDecimal margin = BigDecimal.ZERO;
	/**
	 * These fields sit beside margin and marginPercent and are fed only by their setters. Nothing
	 * here keeps either pair consistent with cost, stdCost or the price.
	 */
	private BigDecimal marginByStdCost = BigDecimal.ZERO;
	private BigDecimal marginPercent = BigDecimal.ZERO;
	private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
	private String modelNumber = "";

	public QuoteItemVO() {
	}

	public QuoteItemPK getPk() {
		return pk;
	}

	public void setPk(QuoteItemPK pk) {
		this.pk = pk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public Set<QuoteItemManufacturerVO> getQuoteItemManufacturer() {
		return quoteItemManufacturer;
	}

	public void setQuoteItemManufacturer(Set<QuoteItemManufacturerVO> quoteItemManufacturer) {
		this.quoteItemManufacturer = quoteItemManufacturer;
	}

	public Set getRefDocTwoes() {
		return refDocTwoes;
	}

	public void setRefDocTwoes(Set refDocTwoes) {
		this.refDocTwoes = refDocTwoes;
	}

	public BigDecimal getAccountReceivableTax() {
		return accountReceivableTax;
	}

	public void setAccountReceivableTax(BigDecimal accountReceivableTax) {
		this.accountReceivableTax = accountReceivableTax;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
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

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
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

	public BigDecimal getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(BigDecimal pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public BigDecimal getQuantityShipped() {
		return quantityShipped;
	}

	public void setQuantityShipped(BigDecimal quantityShipped) {
		this.quantityShipped = quantityShipped;
	}

	public String getQuoteItemComments() {
		return quoteItemComments;
	}

	public void setQuoteItemComments(String quoteItemComments) {
		this.quoteItemComments = quoteItemComments;
	}

	public String getQuoteItemPrivateNotes() {
		return quoteItemPrivateNotes;
	}

	public void setQuoteItemPrivateNotes(String quoteItemPrivateNotes) {
		this.quoteItemPrivateNotes = quoteItemPrivateNotes;
	}

	public BigDecimal getQuoteQuantity() {
		return quoteQuantity;
	}

	public void setQuoteQuantity(BigDecimal quoteQuantity) {
		this.quoteQuantity = quoteQuantity;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getAccountReceivableDiscount() {
		return accountReceivableDiscount;
	}

	public void setAccountReceivableDiscount(BigDecimal accountReceivableDiscount) {
		this.accountReceivableDiscount = accountReceivableDiscount;
	}

	public BigDecimal getAccountReceivableSub() {
		return accountReceivableSub;
	}

	public void setAccountReceivableSub(BigDecimal accountReceivableSub) {
		this.accountReceivableSub = accountReceivableSub;
	}

	public BigDecimal getAccountReceivableTotal() {
		return accountReceivableTotal;
	}

	public void setAccountReceivableTotal(BigDecimal accountReceivableTotal) {
		this.accountReceivableTotal = accountReceivableTotal;
	}

	public Date getDesiredDate() {
		return desiredDate;
	}

	public void setDesiredDate(Date desiredDate) {
		this.desiredDate = desiredDate;
	}

	public BigDecimal getMargin() {
		return margin;
	}

	public void setMargin(BigDecimal margin) {
		this.margin = margin;
	}

	public BigDecimal getMarginByStdCost() {
		return marginByStdCost;
	}

	public void setMarginByStdCost(BigDecimal marginByStdCost) {
		this.marginByStdCost = marginByStdCost;
	}

	public BigDecimal getMarginPercent() {
		return marginPercent;
	}

	public void setMarginPercent(BigDecimal marginPercent) {
		this.marginPercent = marginPercent;
	}

	public BigDecimal getMarginPercentByStdCost() {
		return marginPercentByStdCost;
	}

	public void setMarginPercentByStdCost(BigDecimal marginPercentByStdCost) {
		this.marginPercentByStdCost = marginPercentByStdCost;
	}

	public String getModelNumber() {
		return modelNumber;
	}

	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and any other type. Subclasses of QuoteItemVO pass the check and
		// are compared by pk too.
		if (!(other instanceof QuoteItemVO))
			return false;
		QuoteItemVO castOther = (QuoteItemVO) other;
		// Two items are equal exactly when their keys are equal, through QuoteItemPK.equals on
		// quote number and item number; prices and all other fields are ignored. EqualsBuilder
		// treats two null keys as equal, so all items without a pk count as one, and a HashSet
		// keeps only the first of them.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the key alone, to match equals. If an item's pk is replaced after the item goes
		// into a HashSet, the item stays in its old bucket, and contains or remove then miss it.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
