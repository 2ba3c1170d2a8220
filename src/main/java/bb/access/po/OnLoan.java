/*
 * Entity for one loan record for a customer, keyed by loanNumber: customer, ship-to and sales
 * references, currency and shipping terms, accounting fields, receivable amounts, notes, audit
 * fields, two address objects and the set of OnLoanItem lines. Strings default to empty and
 * amounts to BigDecimal.ZERO, while the key, loanDate, lastChangeDate and both address objects
 * start null. equals and hashCode use loanNumber alone.
 */
package bb.access.po;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent on loan, kept in table OnLoan.
 */
public class OnLoan extends PO implements Serializable {

	/**
	 * Key with no default; equals treats two loans with null numbers as equal, so assign it before
	 * putting new loans in a hashed set.
	 */
	private String loanNumber;
	private String customerId = "";
	private String customerPo = "";
	/**
	 * shiptoId and customerId are plain strings; the address objects below are not derived from
	 * them here, so the caller keeps them in step.
	 */
	private String shiptoId = "";
	private String salesman = "";
	private String status = "";
	private Date loanDate;
	private String currency = "";
	private String terms = "";
	private String shipVia = "";
	private String carrier = "";
	/**
	 * incoterm and incotermPlacePort are separate strings, and nothing here checks one against the
	 * other.
	 */
	private String incoterm = "";
	private String incotermPlacePort = "";
	private String contact = "";
	private String changeOrder = "";
	private String debitAccount = "";
	private String bp = "";
	private String loanComments = "";
	private String loanNotes = "";
	/**
	 * The four receivable amounts are stored separately. Nothing here computes arTotal from
	 * arFreight, arSub and arTax, so for 10 + 100 + 5 the caller must set 115 itself.
	 */
	private BigDecimal arFreight = BigDecimal.ZERO;
	private BigDecimal arSub = BigDecimal.ZERO;
	private BigDecimal arTax = BigDecimal.ZERO;
	private BigDecimal arTotal = BigDecimal.ZERO;
	private String lastChangeUser = "";
	private Date lastChangeDate;
	/**
	 * Both address objects start null, unlike the string fields, so callers must check them before
	 * use; the getters return the stored objects themselves.
	 */
	private CustomerVendorAddressInfo customerAddressInfo;
	private CustomerVendorAddressInfo shipToAddressInfo;
	/**
	 * Starts as an empty HashSet, so a new loan has a non-null item set; setOnLoanItems can
	 * replace it with any set, including null.
	 */
	private Set<OnLoanItem> onLoanItems = new HashSet<OnLoanItem>();

	public OnLoan() {
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public String getShiptoId() {
		return shiptoId;
	}

	public void setShiptoId(String shiptoId) {
		this.shiptoId = shiptoId;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getLoanDate() {
		return loanDate;
	}

	public void setLoanDate(Date loanDate) {
		this.loanDate = loanDate;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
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

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
	}

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getLoanComments() {
		return loanComments;
	}

	public void setLoanComments(String loanComments) {
		this.loanComments = loanComments;
	}

	public String getLoanNotes() {
		return loanNotes;
	}

	public void setLoanNotes(String loanNotes) {
		this.loanNotes = loanNotes;
	}

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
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

	public String getLastChangeUser() {
		return lastChangeUser;
	}

	public void setLastChangeUser(String lastChangeUser) {
		this.lastChangeUser = lastChangeUser;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}

	public CustomerVendorAddressInfo getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfo customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
	}

	public CustomerVendorAddressInfo getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfo shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	/**
	 * Returns the live set, so items added through it join this loan's collection directly.
	 */
	public Set<OnLoanItem> getOnLoanItems() {
		return onLoanItems;
	}

	public void setOnLoanItems(Set<OnLoanItem> onLoanItems) {
		this.onLoanItems = onLoanItems;
	}

	/**
	 * Loans compare on loanNumber only, so two objects with different items or amounts but the
	 * same number are equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OnLoan))
			return false;
		OnLoan castOther = (OnLoan) other;
		return new EqualsBuilder().append(getLoanNumber(), castOther.getLoanNumber()).isEquals();
	}

	/**
	 * Built from loanNumber alone to match equals; reassigning loanNumber while the loan is in a
	 * HashSet leaves it filed under its old hash.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getLoanNumber()).toHashCode();
	}
}
