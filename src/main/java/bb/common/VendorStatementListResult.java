/*
 * Holds one payable row of a vendor statement: its ap number, date, our purchase order number, the
 * vendor's invoice number and three amounts. Every field starts null and is stored as set;
 * balanceDue is not derived here from totalDue and amountPaid. It overrides no equals, so rows
 * compare by identity.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One payable on a vendor statement.
 */
public class VendorStatementListResult implements Serializable {

	private String apNumber;
	private Date date;
	private String ourPoNumber;
	private String vendorInvoice;
	/**
	 * BigDecimal keeps these amounts as exact decimals rather than binary floating point.
	 */
	private BigDecimal totalDue;
	private BigDecimal amountPaid;
	private BigDecimal balanceDue;

	public VendorStatementListResult() {
	}

	public String getApNumber() {
		return apNumber;
	}

	public void setApNumber(String apNumber) {
		this.apNumber = apNumber;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getOurPoNumber() {
		return ourPoNumber;
	}

	public void setOurPoNumber(String ourPoNumber) {
		this.ourPoNumber = ourPoNumber;
	}

	public String getVendorInvoice() {
		return vendorInvoice;
	}

	public void setVendorInvoice(String vendorInvoice) {
		this.vendorInvoice = vendorInvoice;
	}

	public BigDecimal getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue) {
		this.totalDue = totalDue;
	}

	public BigDecimal getAmountPaid() {
		return amountPaid;
	}

	public void setAmountPaid(BigDecimal amountPaid) {
		this.amountPaid = amountPaid;
	}

	public BigDecimal getBalanceDue() {
		return balanceDue;
	}

	public void setBalanceDue(BigDecimal balanceDue) {
		this.balanceDue = balanceDue;
	}
}
