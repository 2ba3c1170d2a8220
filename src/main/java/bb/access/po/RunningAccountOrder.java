/*
 * Holds one running account order with its sales order reference, a return-check flag, the payment
 * method, an electronic signature, the sale date and a set of lines. Identity is the order number
 * alone, and it is also the only field toString prints. The line set is a raw Set, so element
 * types are not checked at compile time.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent running account (point of sale) order, with its items.
 */
public class RunningAccountOrder extends PO implements Serializable {

	/**
	 * Null until assigned. equals, hashCode and toString all read it, and orders whose numbers are
	 * both null compare equal.
	 */
	private String runningAccountOrderNumber;
	private String salesOrderNumber = "";
	/**
	 * Explicitly false, which is also the default for a primitive boolean.
	 */
	private boolean checkReturn = false;
	private String payableMethod = "";
	private String elecSignature = "";
	private Date salesDate;
	/**
	 * Starts empty, and the getter and setter pass it by reference without copying, so changes
	 * made through the getter alter this order's lines directly.
	 */
	private Set runningAccountOrderItems = new HashSet();

	public RunningAccountOrder() {
	}

	public String getRunningAccountOrderNumber() {
		return runningAccountOrderNumber;
	}

	public void setRunningAccountOrderNumber(String runningAccountOrderNumber) {
		this.runningAccountOrderNumber = runningAccountOrderNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public boolean isCheckReturn() {
		return checkReturn;
	}

	public void setCheckReturn(boolean checkReturn) {
		this.checkReturn = checkReturn;
	}

	public String getPayableMethod() {
		return payableMethod;
	}

	public void setPayableMethod(String payableMethod) {
		this.payableMethod = payableMethod;
	}

	public String getElecSignature() {
		return elecSignature;
	}

	public void setElecSignature(String elecSignature) {
		this.elecSignature = elecSignature;
	}

	public Date getSalesDate() {
		return salesDate;
	}

	public void setSalesDate(Date salesDate) {
		this.salesDate = salesDate;
	}

	public Set getRunningAccountOrderItems() {
		return runningAccountOrderItems;
	}

	public void setRunningAccountOrderItems(Set runningAccountOrderItems) {
		this.runningAccountOrderItems = runningAccountOrderItems;
	}

	public String toString() {
		// Prints only the class name, identity hash and order number, which keeps the output short
		// even for orders with many lines.
		return new ToStringBuilder(this).append("runningAccountOrderNumber", getRunningAccountOrderNumber()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof RunningAccountOrder))
			return false;
		RunningAccountOrder castOther = (RunningAccountOrder) other;
		return new EqualsBuilder().append(this.getRunningAccountOrderNumber(), castOther.getRunningAccountOrderNumber()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getRunningAccountOrderNumber()).toHashCode();
	}
}
