/*
 * Pairs the run and check numbers, date and received amount with a list of GeneralLedgerVO rows
 * for the paid invoices, all set from outside.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * One customer payment (payment run and check) with the invoices it paid.
 */
public class PaymentInvoicesResult implements Serializable {

	private String checkRunNumber;
	private String checkNumber;
	private Date adate;
	/**
	 * received and adate have no default and read null until set.
	 */
	private BigDecimal received;
	/**
	 * The list has no default, so it is null until setPaymentInvoices is called and is then the
	 * caller's own list; check for null before iterating.
	 */
	private List<GeneralLedgerVO> paymentInvoices;

	public PaymentInvoicesResult() {
	}

	public String getCheckRunNumber() {
		return checkRunNumber;
	}

	public void setCheckRunNumber(String checkRunNumber) {
		this.checkRunNumber = checkRunNumber;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public Date getAdate() {
		return adate;
	}

	public void setAdate(Date adate) {
		this.adate = adate;
	}

	public BigDecimal getReceived() {
		return received;
	}

	public void setReceived(BigDecimal received) {
		this.received = received;
	}

	public List<GeneralLedgerVO> getPaymentInvoices() {
		return paymentInvoices;
	}

	public void setPaymentInvoices(List<GeneralLedgerVO> paymentInvoices) {
		this.paymentInvoices = paymentInvoices;
	}
}
