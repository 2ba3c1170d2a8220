/*
 * Holds one row of a vendor prepayment statement: the prepayment item key, the required date, our
 * purchase order number and three amounts. All fields start null, so a property that is never set
 * stays null rather than zero.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One open prepayment item on a vendor prepayment statement; filled by alias from HQL.
 */
public class VendorPrepayStatementListResult implements Serializable {

	private ApPrepayItemPK pk;
	private Date dateRequired;
	private String ourPoNumber;
	private BigDecimal totalDue;
	private BigDecimal amountPaid;
	/**
	 * Stored as set; it is not derived here from totalDue and amountPaid.
	 */
	private BigDecimal balanceDue;

	public VendorPrepayStatementListResult() {
	}

	public ApPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ApPrepayItemPK pk) {
		this.pk = pk;
	}

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public String getOurPoNumber() {
		return ourPoNumber;
	}

	public void setOurPoNumber(String ourPoNumber) {
		this.ourPoNumber = ourPoNumber;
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
