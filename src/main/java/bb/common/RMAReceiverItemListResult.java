/*
 * Holds one row of a list of RMA receiver items as serializable bean properties, with one getter
 * and setter per field and no logic. Every field starts null. A row links a receiver item
 * (receiverNumber with receiverItemNumber) to its RMA item (rmaNumber with rmaItemNumber), so both
 * pairs are needed to trace it back.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of an RMA receiver item list.
 */
public class RMAReceiverItemListResult implements Serializable {

	/**
	 * receiverNumber and receiverItemNumber are the same two fields that make up
	 * RMAReceiverItemPK. This row does not hold that key object and defines no equals or hashCode
	 * of its own.
	 */
	private String receiverNumber;
	private String receiverItemNumber;
	private String rmaNumber;
	private String rmaItemNumber;
	private String salesOrderNumber;
	private String customerId;
	private String partNumber;
	private String partType;
	private String partFrom;
	/**
	 * Unlike RMAReceiverItemVO, where quantityRcv defaults to zero, this field is null until set.
	 */
	private BigDecimal quantityRcv;
	/**
	 * The getter returns the stored mutable Date itself, so a caller who changes that Date changes
	 * this row.
	 */
	private Date dateReceived;
	private String status;

	public RMAReceiverItemListResult() {
	}

	public String getReceiverNumber() {
		return receiverNumber;
	}

	public void setReceiverNumber(String receiverNumber) {
		this.receiverNumber = receiverNumber;
	}

	public String getReceiverItemNumber() {
		return receiverItemNumber;
	}

	public void setReceiverItemNumber(String receiverItemNumber) {
		this.receiverItemNumber = receiverItemNumber;
	}

	public String getRmaNumber() {
		return rmaNumber;
	}

	public void setRmaNumber(String rmaNumber) {
		this.rmaNumber = rmaNumber;
	}

	public String getRmaItemNumber() {
		return rmaItemNumber;
	}

	public void setRmaItemNumber(String rmaItemNumber) {
		this.rmaItemNumber = rmaItemNumber;
	}

	public String getSalesOrderNumber() {
		return salesOrderNumber;
	}

	public void setSalesOrderNumber(String salesOrderNumber) {
		this.salesOrderNumber = salesOrderNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQuantityRcv() {
		return quantityRcv;
	}

	public void setQuantityRcv(BigDecimal quantityRcv) {
		this.quantityRcv = quantityRcv;
	}

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
