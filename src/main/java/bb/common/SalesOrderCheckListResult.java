/*
 * Holds one row of a sales order check list as a serializable bean filled through setters, with no
 * checks or derived values. The salesman appears twice, as a name in salesMan and as an id in
 * salesManId, and nothing here keeps the two in step.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a sales order check list.
 */
public class SalesOrderCheckListResult implements Serializable {

	private String soNumber;
	private String customerId;
	private String salesMan;
	/**
	 * The Date given to setSoDate is stored and returned as the same mutable instance, so changing
	 * it elsewhere changes this row.
	 */
	private Date soDate;
	private String status;
	private BigDecimal arTotal;
	private String currency;
	private String customerName;
	/**
	 * A primitive short, so an unset id reads 0 and can't be told apart from a real id of 0.
	 */
	private short salesManId;

	public SalesOrderCheckListResult() {
	}

	public String getSoNumber() {
		return soNumber;
	}

	public void setSoNumber(String soNumber) {
		this.soNumber = soNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getSalesMan() {
		return salesMan;
	}

	public void setSalesMan(String salesMan) {
		this.salesMan = salesMan;
	}

	public Date getSoDate() {
		return soDate;
	}

	public void setSoDate(Date soDate) {
		this.soDate = soDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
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

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public short getSalesManId() {
		return salesManId;
	}

	public void setSalesManId(short salesManId) {
		this.salesManId = salesManId;
	}
}
