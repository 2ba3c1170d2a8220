/*
 * Holds one make prepayment check request with the same fields as MakeCheckAgent, except that its
 * payments are PrepayPaymentAgent objects. It is a plain serializable bean: every field starts
 * null, nothing is checked or derived, and the list and datePaid are kept as the caller's own
 * references.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Parameters passed to the server for make prepayment check: one check to a vendor, drawn on an
 * account, paying the prepayments of the payments it carries.
 */
public class MakePrepaymentCheckAgent implements Serializable {

	private String vendorId;

	private String checkNumber;

	private String accountNumber;

	private String companyUnitId;

	private Date datePaid;

	private String memo;

	/**
	 * Serializing this object also needs the list passed here, and each PrepayPaymentAgent in it,
	 * to be serializable.
	 */
	private List<PrepayPaymentAgent> payments;

	/**
	 * Leaves payments null rather than empty.
	 */
	public MakePrepaymentCheckAgent() {
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getCheckNumber() {
		return checkNumber;
	}

	public void setCheckNumber(String checkNumber) {
		this.checkNumber = checkNumber;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getCompanyUnitId() {
		return companyUnitId;
	}

	public void setCompanyUnitId(String companyUnitId) {
		this.companyUnitId = companyUnitId;
	}

	public Date getDatePaid() {
		return datePaid;
	}

	public void setDatePaid(Date datePaid) {
		this.datePaid = datePaid;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public List<PrepayPaymentAgent> getPayments() {
		return payments;
	}

	public void setPayments(List<PrepayPaymentAgent> payments) {
		this.payments = payments;
	}
}
