/*
 * Carries one line of a request for quote: part identity, quantity, unit and pricing values, tax
 * and discount, several dates and notes, and the manufacturers recorded for the line. Values flow
 * only through getters and setters, and nothing is computed between them. equals and hashCode use
 * pk alone, which matches how lines are held in a RequestForQuote's HashSet.
 */
package bb.access.po;

import bb.common.RequestForQuoteItemPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent request for quote item, kept in table RequestForQuoteItem.
 */
public class RequestForQuoteItem extends PO implements Serializable {

	/**
	 * Null until set. A HashSet places a line by the hash of pk at insertion, so set pk before
	 * adding the line to its request's set and leave it unchanged afterwards.
	 */
	private RequestForQuoteItemPK pk;
	/**
	 * actual, dateRequired and original all start null, so readers must allow for a missing date.
	 */
	private Date actual;
	private BigDecimal apTax = BigDecimal.ZERO;
	private BigDecimal costPerUnit = BigDecimal.ZERO;
	private Date dateRequired;
	/**
	 * A primitive int, so it reads 0 when never set; no date here is shifted by it.
	 */
	private int delay;
	private String description = "";
	private BigDecimal discount = BigDecimal.ZERO;
	/**
	 * Stored, not derived. For example, quantity 4 at costPerUnit 2.50 with a discount of 0 still
	 * leaves extentPrice at zero until it is set.
	 */
	private BigDecimal extentPrice = BigDecimal.ZERO;
	private Date original;
	private String partFrom = "";
	private String partNumber = "";
	private String partType = "";
	private BigDecimal quantity = BigDecimal.ZERO;
	private String revision = "";
	/**
	 * rfqItemComments and rfqItemPrivateNotes are two separate text values that start empty;
	 * nothing here copies one into the other.
	 */
	private String rfqItemComments = "";
	private String rfqItemPrivateNotes = "";
	private String status = "";
	/**
	 * taxRate and apTax are separate stored values, and the class does not compute one from the
	 * other.
	 */
	private BigDecimal taxRate = BigDecimal.ZERO;
	private String unit = "";
	private String dwg = "";
	private String mfg = "";
	private String modelNumber = "";
	private String mpn = "";
	private String referenceDoc1 = "";
	private String referenceDoc2 = "";
	/**
	 * Starts as an empty HashSet. The getter returns this same set, and the setter stores the
	 * caller's set by reference.
	 */
	private Set<RequestForQuoteItemManufacturer> requestForQuoteItemManufacturer = new HashSet<RequestForQuoteItemManufacturer>();

	public RequestForQuoteItem() {
	}

	public RequestForQuoteItemPK getPk() {
		return pk;
	}

	public void setPk(RequestForQuoteItemPK pk) {
		this.pk = pk;
	}

	public Date getActual() {
		return actual;
	}

	public void setActual(Date actual) {
		this.actual = actual;
	}

	public BigDecimal getApTax() {
		return apTax;
	}

	public void setApTax(BigDecimal apTax) {
		this.apTax = apTax;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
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

	public BigDecimal getExtentPrice() {
		return extentPrice;
	}

	public void setExtentPrice(BigDecimal extentPrice) {
		this.extentPrice = extentPrice;
	}

	public Date getOriginal() {
		return original;
	}

	public void setOriginal(Date original) {
		this.original = original;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getRevision() {
		return revision;
	}

	public void setRevision(String revision) {
		this.revision = revision;
	}

	public String getRfqItemComments() {
		return rfqItemComments;
	}

	public void setRfqItemComments(String rfqItemComments) {
		this.rfqItemComments = rfqItemComments;
	}

	public String getRfqItemPrivateNotes() {
		return rfqItemPrivateNotes;
	}

	public void setRfqItemPrivateNotes(String rfqItemPrivateNotes) {
		this.rfqItemPrivateNotes = rfqItemPrivateNotes;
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

	public String getDwg() {
		return dwg;
	}

	public void setDwg(String dwg) {
		this.dwg = dwg;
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

	public Set<RequestForQuoteItemManufacturer> getRequestForQuoteItemManufacturer() {
		return requestForQuoteItemManufacturer;
	}

	public void setRequestForQuoteItemManufacturer(Set<RequestForQuoteItemManufacturer> requestForQuoteItemManufacturer) {
		this.requestForQuoteItemManufacturer = requestForQuoteItemManufacturer;
	}

	@Override
	public boolean equals(Object other) {
		// Returns false for null and for other types. Two lines whose pk is null on both sides
		// compare equal, so unkeyed lines collapse to one entry in a HashSet.
		if (!(other instanceof RequestForQuoteItem))
			return false;
		RequestForQuoteItem castOther = (RequestForQuoteItem) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only pk, which keeps it in step with equals.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
