/*
 * Holds one prepay statement line keyed by an ArPrepayItemPK, with a required date, sales order,
 * customer PO and three BigDecimal amounts. No field has an initializer, so each reads null until
 * set, and the setters store values unchanged. Nothing here derives balanceDue from totalDue and
 * amountPaid; whatever fills the row sets all three.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the customer prepay statement list query.
 */
public class CustomerPrepayStatementListResult implements Serializable {

	/**
	 * The key is held by reference: getPk returns the same instance that was passed to setPk.
	 */
	private ArPrepayItemPK pk;
	private Date dateRequired;
	private String salesOrder;
	private String customerPO;
	private BigDecimal totalDue;
	private BigDecimal amountPaid;
	private BigDecimal balanceDue;

	public CustomerPrepayStatementListResult() {
	}

	public ArPrepayItemPK getPk() {
		return pk;
	}

	public void setPk(ArPrepayItemPK pk) {
		this.pk = pk;
	}

	/**
	 * Returns the stored Date itself, not a copy, so calling setTime on the result changes this
	 * row.
	 */
	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public String getSalesOrder() {
		return salesOrder;
	}

	public void setSalesOrder(String salesOrder) {
		this.salesOrder = salesOrder;
	}

	public String getCustomerPO() {
		return customerPO;
	}

	public void setCustomerPO(String customerPO) {
		this.customerPO = customerPO;
	}

	/**
	 * The amounts are BigDecimal, so equals also compares scale: 5.0 and 5.00 differ under equals
	 * but match under compareTo.
	 */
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
