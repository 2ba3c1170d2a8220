/*
 * Holds one row of AR audit values as plain fields, each with its own getter and setter. Amounts
 * read back exactly as set: nothing computes arDue from arTotal and arPaid, and exchange is not
 * applied to any amount.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the AR audit list query.
 */
public class ARAuditListResult implements Serializable {

	/**
	 * Every BigDecimal field, exchange included, starts null rather than zero.
	 */
	private BigDecimal arDue;
	private BigDecimal arFreight;
	private BigDecimal arNet;
	private String arNumber;
	private BigDecimal arPaid;
	private BigDecimal arTax;
	private BigDecimal arTotal;
	private String currency;
	/**
	 * custID is stored as the String given, with nothing requiring it to be set.
	 */
	private String custID;
	private BigDecimal exchange;
	private String status;

	/**
	 * Builds an empty row that is then filled one field at a time.
	 */
	public ARAuditListResult() {
	}

	public BigDecimal getArDue() {
		return arDue;
	}

	public void setArDue(BigDecimal arDue) {
		this.arDue = arDue;
	}

	public BigDecimal getArFreight() {
		return arFreight;
	}

	public void setArFreight(BigDecimal arFreight) {
		this.arFreight = arFreight;
	}

	public BigDecimal getArNet() {
		return arNet;
	}

	public void setArNet(BigDecimal arNet) {
		this.arNet = arNet;
	}

	public String getArNumber() {
		return arNumber;
	}

	public void setArNumber(String arNumber) {
		this.arNumber = arNumber;
	}

	public BigDecimal getArPaid() {
		return arPaid;
	}

	public void setArPaid(BigDecimal arPaid) {
		this.arPaid = arPaid;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getCustID() {
		return custID;
	}

	public void setCustID(String custID) {
		this.custID = custID;
	}

	public BigDecimal getExchange() {
		return exchange;
	}

	public void setExchange(BigDecimal exchange) {
		this.exchange = exchange;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
