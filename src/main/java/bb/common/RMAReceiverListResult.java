/*
 * Holds one row of a list of RMA receivers as serializable bean properties, with one getter and
 * setter per field and no logic. All fields start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an RMA receiver list.
 */
public class RMAReceiverListResult implements Serializable {

	/**
	 * rmaNumber links the receiver row to its RMA, but nothing here checks that it names one. The
	 * class defines no equals or hashCode.
	 */
	private String receiverNumber;
	private String rmaNumber;
	private String customerId;
	private String customerName;
	private Date dateReceived;
	private String receivedBy;
	private String status;
	private String currency;
	/**
	 * total is a BigDecimal with no default, so it is null until set. The row does no rounding and
	 * no currency conversion.
	 */
	private BigDecimal total;

	public RMAReceiverListResult() {
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCustomerName() {
		return customerName;
	}

	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}
}
