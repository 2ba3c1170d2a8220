/*
 * Carries one row of a payable query that also reports prepayment figures: vendor and payable
 * identifiers, invoice, totals, amount due, pay date, purchase order, company unit, prepayment
 * number and amounts, receiver, buyer and status. Unlike the VO classes it does not extend VO, and
 * every field starts null, so a value the query does not fill reads back as null rather than an
 * empty string or zero.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the account payable info with prepay query.
 */
public class AccountPayableInfoWithPrepayResult implements Serializable {

	private String vendorId;
	private String vendorName;
	private String apNumber;
	private String vendorInvoice;
	/**
	 * vendorTotal, apNet and due are separate BigDecimal values; nothing here derives one from
	 * another, so each must be set on its own.
	 */
	private BigDecimal vendorTotal;
	private BigDecimal apNet;
	private BigDecimal due;
	/**
	 * Null until set; the getter returns the stored Date itself, which is mutable.
	 */
	private Date payDate;
	private String poNumber;
	private String companyUnitId;
	/**
	 * appNumber is kept apart from apNumber; both are plain strings with no link between them.
	 */
	private String appNumber;
	/**
	 * The four prepayment amounts are independent and may each be null; arithmetic on them, such
	 * as apPrepayDue minus apPrepayApply, must guard each against null first or it throws
	 * NullPointerException.
	 */
	private BigDecimal apPrepay;
	private BigDecimal apPrepayGl;
	private BigDecimal apPrepayDue;
	private BigDecimal apPrepayApply;
	private String receiverNumber;
	private String buyer;
	private String status;

	public AccountPayableInfoWithPrepayResult() {
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public BigDecimal getVendorTotal() {
		return vendorTotal;
	}

	public void setVendorTotal(BigDecimal vendorTotal) {
		this.vendorTotal = vendorTotal;
	}

	public BigDecimal getApNet() {
		return apNet;
	}

	public void setApNet(BigDecimal apNet) {
		this.apNet = apNet;
	}

	public BigDecimal getDue() {
		return due;
	}

	public void setDue(BigDecimal due) {
		this.due = due;
	}

	public Date getPayDate() {
		return payDate;
	}

	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public String getAppNumber() {
		return appNumber;
	}

	public void setAppNumber(String appNumber) {
		this.appNumber = appNumber;
	}

	public BigDecimal getApPrepay() {
		return apPrepay;
	}

	public void setApPrepay(BigDecimal apPrepay) {
		this.apPrepay = apPrepay;
	}

	public BigDecimal getApPrepayGl() {
		return apPrepayGl;
	}

	public void setApPrepayGl(BigDecimal apPrepayGl) {
		this.apPrepayGl = apPrepayGl;
	}

	public BigDecimal getApPrepayDue() {
		return apPrepayDue;
	}

	public void setApPrepayDue(BigDecimal apPrepayDue) {
		this.apPrepayDue = apPrepayDue;
	}

	public BigDecimal getApPrepayApply() {
		return apPrepayApply;
	}

	public void setApPrepayApply(BigDecimal apPrepayApply) {
		this.apPrepayApply = apPrepayApply;
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
