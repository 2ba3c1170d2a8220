/*
 * Holds a whole quote as an editable object: header fields, the customer, ship-to and bill-to
 * address objects, totals and margins, and the sets of items, documents and boilerplates. The
 * constructor leaves every field at its declared default. A new quote therefore already has a
 * status, a change order, a version, an exchange rate, zero totals and the current time in four
 * date fields. No method recalculates totals from the items, so subTotal, totalTax, grantTotal and
 * the margins stay as last set. Identity rests on quoteNumber alone.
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
 * Value object for a quote, with its items, documents and boilerplates; the counterpart of the
 * persistent Quote, whose defaults it shares.
 */
public class QuoteVO extends VO implements Serializable {

	/**
	 * Starts as an empty string, not null. Because equals and hashCode read only this field, every
	 * new quote equals every other new quote until numbers are assigned, and adding two fresh
	 * quotes to a HashSet keeps only one.
	 */
	private String quoteNumber = "";
	/**
	 * Each Date default is evaluated per instance at construction. So validThru, lastChangeDate,
	 * aDate and quoteDate all start at the moment the object was built, not when it is stored.
	 */
	private Date validThru = new Date();
	private String lastUser = "";
	private Date lastChangeDate = new Date();
	/**
	 * The accessors are getADate and setADate. Bean introspection keeps a name whose first two
	 * letters are upper case as it is, so anything that binds by property name sees ADate, not
	 * aDate.
	 */
	private Date aDate = new Date();
	private String origin = "";
	private String arNetSet = "";
	private String arTaxSet = "";
	/**
	 * All totals and margins start at BigDecimal.ZERO with scale 0. A total later read back as
	 * 0.00 gives 0 from compareTo against this default but is not equals-equal to it.
	 */
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal totalDiscount = BigDecimal.ZERO;
	private BigDecimal subTotal = BigDecimal.ZERO;
	private BigDecimal totalTax = BigDecimal.ZERO;
	private BigDecimal totalFreight = BigDecimal.ZERO;
	private BigDecimal grantTotal = BigDecimal.ZERO;
	private BigDecimal margin = BigDecimal.ZERO;
	private BigDecimal marginPercent = BigDecimal.ZERO;
	private BigDecimal totalCost = BigDecimal.ZERO;
	private BigDecimal marginByStdCost = BigDecimal.ZERO;
	private BigDecimal marginPercentByStdCost = BigDecimal.ZERO;
	private BigDecimal totalStdCost = BigDecimal.ZERO;
	/**
	 * changeOrder starts as the two-character string 00 and status as NOT REVIEWED. Code that
	 * tests these defaults by string comparison depends on that exact text.
	 */
	private String changeOrder = "00";
	private String customerId = "";
	private String billToId = "";
	private String customerRefNumber = "";
	private String contact = "";
	private String status = "NOT REVIEWED";
	/**
	 * Stays null until a review is recorded, unlike the four dates that start at construction
	 * time.
	 */
	private Date reviewed;
	private String reviewedBy = "";
	private String delivery = "";
	private String desired = "";
	/**
	 * A byte holds only -128 to 127, so passing an int value to the setter needs a cast, which
	 * wraps silently: 200 cast to byte becomes -56.
	 */
	private byte delay = (byte) 0;
	private String priority = "";
	private String original = "";
	private String shipToId = "";
	private String shipVia = "";
	private String carrier = "";
	private String carrierAccount = "";
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String locate = "";
	private String language = "";
	private String currency = "";
	/**
	 * Starts at BigDecimal.ONE rather than zero, so a new quote carries a rate of one until
	 * another value is set.
	 */
	private BigDecimal exchange = BigDecimal.ONE;
	private String terms = "";
	private Date quoteDate = new Date();
	private String salesman = "";
	/**
	 * A short, holding -32768 to 32767, that defaults to 0. It sits beside the salesman name
	 * string, and nothing here keeps the two in step.
	 */
	private short salesmanId = 0;
	private String salesGroutQuoteNumber = "";
	private String requester = "";
	private String projectName = "";
	private String relatedDocument = "";
	private String creditAccount = "";
	private String bp = "";
	private String quoteComments = "";
	private String quotePrivateNotes = "";
	/**
	 * Defaults to the one-character string 0 rather than empty or null, and version starts at 1
	 * rather than null, so both can be read on a fresh quote without a null check.
	 */
	private String companyUnitId = "0";
	private Integer version = Integer.valueOf(1);
	/**
	 * The three address objects start null and no default object is created, so callers must check
	 * them before reading their fields.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private CustomerVendorAddressInfoVO billToAddressInfo;
	/**
	 * Items live in a HashSet whose membership follows QuoteItemVO.equals, that is, the item key.
	 * Two items that share a key collapse to one, and items with no key collapse together.
	 */
	private Set<QuoteItemVO> quoteItems = new HashSet<>();
	/**
	 * Documents and boilerplates are raw Sets, so element types are not checked when elements are
	 * added.
	 */
	private Set quoteDocuments = new HashSet();
	private Set boilerplates = new HashSet();
	private String coComments = "";
	private String customerPO = "";

	/**
	 * No serialVersionUID is declared, so the runtime derives one from the class shape, and any
	 * field change makes quotes serialized earlier unreadable.
	 */
	public QuoteVO() {
	}

	public String getQuoteNumber() {
		return quoteNumber;
	}

	public void setQuoteNumber(String quoteNumber) {
		this.quoteNumber = quoteNumber;
	}

	public Date getValidThru() {
		return validThru;
	}

	public void setValidThru(Date validThru) {
		this.validThru = validThru;
	}

	public String getLastUser() {
		return lastUser;
	}

	public void setLastUser(String lastUser) {
		this.lastUser = lastUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public Date getADate() {
		return aDate;
	}

	public void setADate(Date aDate) {
		this.aDate = aDate;
	}

	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getArNetSet() {
		return arNetSet;
	}

	public void setArNetSet(String arNetSet) {
		this.arNetSet = arNetSet;
	}

	public String getArTaxSet() {
		return arTaxSet;
	}

	public void setArTaxSet(String arTaxSet) {
		this.arTaxSet = arTaxSet;
	}

	public BigDecimal getArSub() {
		return arSub;
	}

	public void setArSub(BigDecimal arSub) {
		this.arSub = arSub;
	}

	public BigDecimal getTotalDiscount() {
		return totalDiscount;
	}

	public void setTotalDiscount(BigDecimal totalDiscount) {
		this.totalDiscount = totalDiscount;
	}

	public BigDecimal getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(BigDecimal subTotal) {
		this.subTotal = subTotal;
	}

	public BigDecimal getTotalTax() {
		return totalTax;
	}

	public void setTotalTax(BigDecimal totalTax) {
		this.totalTax = totalTax;
	}

	public BigDecimal getTotalFreight() {
		return totalFreight;
	}

	public void setTotalFreight(BigDecimal totalFreight) {
		this.totalFreight = totalFreight;
	}

	public BigDecimal getGrantTotal() {
		return grantTotal;
	}

	public void setGrantTotal(BigDecimal grantTotal) {
		this.grantTotal = grantTotal;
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

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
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

	public BigDecimal getTotalStdCost() {
		return totalStdCost;
	}

	public void setTotalStdCost(BigDecimal totalStdCost) {
		this.totalStdCost = totalStdCost;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getCustomerRefNumber() {
		return customerRefNumber;
	}

	public void setCustomerRefNumber(String customerRefNumber) {
		this.customerRefNumber = customerRefNumber;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getReviewed() {
		return reviewed;
	}

	public void setReviewed(Date reviewed) {
		this.reviewed = reviewed;
	}

	public String getReviewedBy() {
		return reviewedBy;
	}

	public void setReviewedBy(String reviewedBy) {
		this.reviewedBy = reviewedBy;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public String getDesired() {
		return desired;
	}

	public void setDesired(String desired) {
		this.desired = desired;
	}

	public byte getDelay() {
		return delay;
	}

	public void setDelay(byte delay) {
		this.delay = delay;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getOriginal() {
		return original;
	}

	public void setOriginal(String original) {
		this.original = original;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getShipVia() {
		return shipVia;
	}

	public void setShipVia(String shipVia) {
		this.shipVia = shipVia;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getCarrierAccount() {
		return carrierAccount;
	}

	public void setCarrierAccount(String carrierAccount) {
		this.carrierAccount = carrierAccount;
	}

	public String getIncoterm() {
		return incoterm;
	}

	public void setIncoterm(String incoterm) {
		this.incoterm = incoterm;
	}

	public String getIncotermPlacePort() {
		return incotermPlacePort;
	}

	public void setIncotermPlacePort(String incotermPlacePort) {
		this.incotermPlacePort = incotermPlacePort;
	}

	public String getLocate() {
		return locate;
	}

	public void setLocate(String locate) {
		this.locate = locate;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}

	public Date getQuoteDate() {
		return quoteDate;
	}

	public void setQuoteDate(Date quoteDate) {
		this.quoteDate = quoteDate;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public short getSalesmanId() {
		return salesmanId;
	}

	public void setSalesmanId(short salesmanId) {
		this.salesmanId = salesmanId;
	}

	public String getSalesGroutQuoteNumber() {
		return salesGroutQuoteNumber;
	}

	public void setSalesGroutQuoteNumber(String salesGroutQuoteNumber) {
		this.salesGroutQuoteNumber = salesGroutQuoteNumber;
	}

	public String getRequester() {
		return requester;
	}

	public void setRequester(String requester) {
		this.requester = requester;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public String getRelatedDocument() {
		return relatedDocument;
	}

	public void setRelatedDocument(String relatedDocument) {
		this.relatedDocument = relatedDocument;
	}

	public String getCreditAccount() {
		return creditAccount;
	}

	public void setCreditAccount(String creditAccount) {
		this.creditAccount = creditAccount;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getQuoteComments() {
		return quoteComments;
	}

	public void setQuoteComments(String quoteComments) {
		this.quoteComments = quoteComments;
	}

	public String getQuotePrivateNotes() {
		return quotePrivateNotes;
	}

	public void setQuotePrivateNotes(String quotePrivateNotes) {
		this.quotePrivateNotes = quotePrivateNotes;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public CustomerVendorAddressInfoVO getBillToAddressInfo() {
		return billToAddressInfo;
	}

	public void setBillToAddressInfo(CustomerVendorAddressInfoVO billToAddressInfo) {
		this.billToAddressInfo = billToAddressInfo;
	}

	/**
	 * Returns the live set, so adding or removing through the returned reference changes this
	 * quote's items directly. setQuoteItems installs the caller's set object itself.
	 */
	public Set<QuoteItemVO> getQuoteItems() {
		return quoteItems;
	}

	public void setQuoteItems(Set<QuoteItemVO> quoteItems) {
		this.quoteItems = quoteItems;
	}

	public Set getQuoteDocuments() {
		return quoteDocuments;
	}

	public void setQuoteDocuments(Set quoteDocuments) {
		this.quoteDocuments = quoteDocuments;
	}

	public Set getBoilerplates() {
		return boilerplates;
	}

	public void setBoilerplates(Set boilerplates) {
		this.boilerplates = boilerplates;
	}

	public String getCoComments() {
		return coComments;
	}

	public void setCoComments(String coComments) {
		this.coComments = coComments;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof rejects null and foreign types. Subclasses pass the check and are compared by
		// quote number.
		if (!(other instanceof QuoteVO))
			return false;
		QuoteVO castOther = (QuoteVO) other;
		// Only quoteNumber decides equality. Two quotes with the same number but a different
		// changeOrder, version or total are equal, and a null number on both sides also counts as
		// equal.
		return new EqualsBuilder().append(this.getQuoteNumber(), castOther.getQuoteNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes quoteNumber alone, to match equals. Changing the number with setQuoteNumber while
		// the quote sits in a HashSet, or serves as a map key, leaves it unreachable there.
		return new HashCodeBuilder().append(getQuoteNumber()).toHashCode();
	}
}
