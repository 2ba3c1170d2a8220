/*
 * Carries one quoted item's figures side by side with the matching CP item figures. These cover
 * contract and customer, part identity and description, the quote's currency, list price,
 * discount, exchange value and valid-thru date, and the CP item's own currency, list price and
 * discount. Every field is a plain property with no default, so anything not set stays null and
 * the highlight flag stays false. No method here compares or converts the two sets of prices; that
 * work belongs to the code that fills or reads the object.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * One row of the CP item from quote query.
 */
public class CPItemFromQuoteResult implements Serializable {

	private String contractNumber;
	private String customerID;
	private String quoteItemNumber;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Raw Collection with no element type, so the compiler does not check what is added, and
	 * readers must cast each entry to whatever type the filling code used.
	 */
	private Collection mfgPartNumbers;
	private String quoteCurrency;
	/**
	 * Kept beside both currencies, but nothing here applies it, so quoteListPrice and cpiListPrice
	 * are stored exactly as given, each in its own currency.
	 */
	private BigDecimal exchange;
	private BigDecimal quoteListPrice;
	private BigDecimal quoteDiscount;
	private Date validThru;
	private String cpiCurrency;
	private BigDecimal cpiListPrice;
	private BigDecimal cpiDiscount;
	/**
	 * Primitive boolean, so it defaults to false and can never be null, unlike every other field
	 * here.
	 */
	private boolean highlight;

	public CPItemFromQuoteResult() {
	}

	public String getContractNumber() {
		return contractNumber;
	}

	public void setContractNumber(String contractNumber) {
		this.contractNumber = contractNumber;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public String getQuoteItemNumber() {
		return quoteItemNumber;
	}

	public void setQuoteItemNumber(String quoteItemNumber) {
		this.quoteItemNumber = quoteItemNumber;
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

	public Collection getMfgPartNumbers() {
		return mfgPartNumbers;
	}

	public void setMfgPartNumbers(Collection mfgPartNumbers) {
		this.mfgPartNumbers = mfgPartNumbers;
	}

	public String getQuoteCurrency() {
		return quoteCurrency;
	}

	public void setQuoteCurrency(String quoteCurrency) {
		this.quoteCurrency = quoteCurrency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public BigDecimal getQuoteListPrice() {
		return quoteListPrice;
	}

	public void setQuoteListPrice(BigDecimal quoteListPrice) {
		this.quoteListPrice = quoteListPrice;
	}

	public BigDecimal getQuoteDiscount() {
		return quoteDiscount;
	}

	public void setQuoteDiscount(BigDecimal quoteDiscount) {
		this.quoteDiscount = quoteDiscount;
	}

	public Date getValidThru() {
		return validThru;
	}

	public void setValidThru(Date validThru) {
		this.validThru = validThru;
	}

	public String getCpiCurrency() {
		return cpiCurrency;
	}

	public void setCpiCurrency(String cpiCurrency) {
		this.cpiCurrency = cpiCurrency;
	}

	public BigDecimal getCpiListPrice() {
		return cpiListPrice;
	}

	public void setCpiListPrice(BigDecimal cpiListPrice) {
		this.cpiListPrice = cpiListPrice;
	}

	public BigDecimal getCpiDiscount() {
		return cpiDiscount;
	}

	public void setCpiDiscount(BigDecimal cpiDiscount) {
		this.cpiDiscount = cpiDiscount;
	}

	public boolean isHighlight() {
		return highlight;
	}

	public void setHighlight(boolean highlight) {
		this.highlight = highlight;
	}
}
