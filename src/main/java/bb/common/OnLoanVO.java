/*
 * Carries a whole loan: header data such as customer, terms, shipping and currency; freight, tax
 * and total amounts; two address blocks; and the set of its item lines. Everything is held by
 * reference and passed straight through the accessors, with no amount computed and no field
 * checked against another. The item set depends on OnLoanItemVO equality, which uses only each
 * line's key.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * Value object for an on loan.
 */
public class OnLoanVO extends VO implements Serializable {

	/**
	 * The four amounts are stored independently; no total is summed from the others here, so each
	 * holds exactly what its setter was given.
	 */
	private BigDecimal arFreight;
	private BigDecimal arSub;
	private BigDecimal arTax;
	private BigDecimal arTotal;
	/**
	 * Stored as an opaque string; nothing here interprets it.
	 */
	private String bp;
	private String carrier;
	private String changeOrder;
	private String contact;
	private String currency;
	/**
	 * Customer and ship-to addresses use the same type but are separate references; nothing here
	 * keeps either in step with customerId or shiptoId.
	 */
	private CustomerVendorAddressInfoVO customerAddressInfo;
	private String customerId;
	private String customerPo;
	private String debitAccount;
	private String incoterm;
	private String incotermPlacePort;
	/**
	 * Comments and notes are two separate free-text fields.
	 */
	private String loanComments;
	private Date loanDate;
	private String loanNotes;
	private String loanNumber;
	/**
	 * OnLoanItemVO equality uses only its pk, so adding two lines with the same key to a HashSet
	 * keeps just the first. Lines whose pk is still null collapse into one.
	 */
	private Set<OnLoanItemVO> onLoanItems;
	private String salesman;
	private CustomerVendorAddressInfoVO shipToAddressInfo;
	private String shiptoId;
	private String shipVia;
	private String status;
	private String terms;

	public OnLoanVO() {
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

	public String getBp() {
		return bp;
	}

	public void setBp(String bp) {
		this.bp = bp;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public CustomerVendorAddressInfoVO getCustomerAddressInfo() {
		return customerAddressInfo;
	}

	public void setCustomerAddressInfo(CustomerVendorAddressInfoVO customerAddressInfo) {
		this.customerAddressInfo = customerAddressInfo;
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

	public String getDebitAccount() {
		return debitAccount;
	}

	public void setDebitAccount(String debitAccount) {
		this.debitAccount = debitAccount;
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

	public String getLoanComments() {
		return loanComments;
	}

	public void setLoanComments(String loanComments) {
		this.loanComments = loanComments;
	}

	/**
	 * Returns the stored Date itself, so changes to it alter this loan.
	 */
	public Date getLoanDate() {
		return loanDate;
	}

	public void setLoanDate(Date loanDate) {
		this.loanDate = loanDate;
	}

	public String getLoanNotes() {
		return loanNotes;
	}

	public void setLoanNotes(String loanNotes) {
		this.loanNotes = loanNotes;
	}

	public String getLoanNumber() {
		return loanNumber;
	}

	public void setLoanNumber(String loanNumber) {
		this.loanNumber = loanNumber;
	}

	/**
	 * Returns the stored set itself, so adding or removing lines through it changes this loan
	 * directly; it is null until setOnLoanItems runs.
	 */
	public Set<OnLoanItemVO> getOnLoanItems() {
		return onLoanItems;
	}

	/**
	 * Keeps the caller's set rather than a copy, so later changes the caller makes to that set
	 * show up here.
	 */
	public void setOnLoanItems(Set<OnLoanItemVO> onLoanItems) {
		this.onLoanItems = onLoanItems;
	}

	public String getSalesman() {
		return salesman;
	}

	public void setSalesman(String salesman) {
		this.salesman = salesman;
	}

	public CustomerVendorAddressInfoVO getShipToAddressInfo() {
		return shipToAddressInfo;
	}

	public void setShipToAddressInfo(CustomerVendorAddressInfoVO shipToAddressInfo) {
		this.shipToAddressInfo = shipToAddressInfo;
	}

	public String getShiptoId() {
		return shiptoId;
	}

	public void setShiptoId(String shiptoId) {
		this.shiptoId = shiptoId;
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

	public String getTerms() {
		return terms;
	}

	public void setTerms(String terms) {
		this.terms = terms;
	}
}
