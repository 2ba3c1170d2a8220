/*
 * Carries one flat row for a received purchase order item. It holds the receiver and purchase
 * order numbers; the vendor, buyer and project; who received the item and when; the payable number
 * and currency; the part and its description; and the quantity, unit, cost, extended price,
 * location, serial and status. All fields start null and are set one by one, and no value is
 * derived from another here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One received purchase order item in a receiver list.
 */
public class POReceiverItemListResult implements Serializable {

	/**
	 * Receiver number and receiver item number are separate strings, so pairing them into one key
	 * is left to the caller. This class defines no equals or hashCode, so two rows with the same
	 * pair are distinct objects.
	 */
	private String receiverNumber;
	private String receiverItemNumber;
	private String purchaseOrderNumber;
	private String vendorId;
	/**
	 * vendorName sits beside vendorId as a plain copy; nothing here keeps the two consistent.
	 */
	private String vendorName;
	private String buyer;
	private String project;
	/**
	 * Stored by reference, not copied, so a Date changed elsewhere after setDateReceived changes
	 * this row too.
	 */
	private Date dateReceived;
	private String receivedBy;
	private String accountPayableNumber;
	private String currency;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * A BigDecimal, so compare with compareTo; equals also compares scale.
	 */
	private BigDecimal quantityReceived;
	private String unit;
	private BigDecimal costPerUnit;
	/**
	 * Not computed here: quantityReceived 4 and costPerUnit 2.5 leave extendPrice null until
	 * setExtendPrice is called.
	 */
	private BigDecimal extendPrice;
	private String location;
	private String serial;
	/**
	 * status is free text here, and no allowed values are checked.
	 */
	private String status;


	/**
	 * The public no-argument constructor lets bean tools create an empty row and fill it through
	 * the setters.
	 */
	public POReceiverItemListResult() {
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

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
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

	public String getAccountPayableNumber() {
		return accountPayableNumber;
	}

	public void setAccountPayableNumber(String accountPayableNumber) {
		this.accountPayableNumber = accountPayableNumber;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getQuantityReceived() {
		return quantityReceived;
	}

	public void setQuantityReceived(BigDecimal quantityReceived) {
		this.quantityReceived = quantityReceived;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getExtendPrice() {
		return extendPrice;
	}

	public void setExtendPrice(BigDecimal extendPrice) {
		this.extendPrice = extendPrice;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
