/*
 * Holds one invoice line of a customer statement: invoice number, sales order, customer PO, a line
 * date and an invoiced date, and total, paid and balance amounts. All fields start null and the
 * setters store their arguments unchanged, so no amount is computed here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the customer statement list query.
 */
public class CustomerStatementListResult implements Serializable {

	/**
	 * BigDecimal keeps exact decimal scale, so compare amounts with compareTo: 10.0 and 10.00
	 * differ under equals.
	 */
	private BigDecimal amountPaid;
	private BigDecimal balanceDue;
	private String customerPo;
	/**
	 * date and dateInvoiced are two separate fields. Nothing here keeps them equal or ordered, and
	 * both are returned by reference.
	 */
	private Date date;
	private Date dateInvoiced;
	private String invoiceNumber;
	private String salesOrder;
	private BigDecimal totalDue;

	public CustomerStatementListResult() {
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

	public String getCustomerPo() {
		return customerPo;
	}

	public void setCustomerPo(String customerPo) {
		this.customerPo = customerPo;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Date getDateInvoiced() {
		return dateInvoiced;
	}

	public void setDateInvoiced(Date dateInvoiced) {
		this.dateInvoiced = dateInvoiced;
	}

	public String getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public String getSalesOrder() {
		return salesOrder;
	}

	public void setSalesOrder(String salesOrder) {
		this.salesOrder = salesOrder;
	}

	public BigDecimal getTotalDue() {
		return totalDue;
	}

	public void setTotalDue(BigDecimal totalDue) {
		this.totalDue = totalDue;
	}
}
