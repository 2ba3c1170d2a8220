/*
 * Carries one row of request for quote item data, pairing the quote and item numbers with vendor,
 * buyer, part details, quantity, unit cost, required date and status. Values go in and out
 * unchanged through the accessors; nothing is computed, validated or defaulted here.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of a request for quote item list.
 */
public class RequestForQuoteItemListResult implements Serializable {

	/**
	 * The quote number and item number together name the item row, but the class keeps them as two
	 * separate strings, never combines them and defines no equals or hashCode over them.
	 */
	private String rfqNumber;
	private String rfqItemNumber;
	private String vendorId;
	private String buyer;
	private Date rfqDate;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	/**
	 * Unlike RequestForQuoteItemVO, quantity and costPerUnit start null here, so callers
	 * multiplying them for a line total must handle null first.
	 */
	private BigDecimal quantity;
	private String unit;
	private BigDecimal costPerUnit;
	/**
	 * dateRequired and rfqDate are stored by reference, so a caller editing a returned Date edits
	 * this row.
	 */
	private Date dateRequired;
	private String status;

	public RequestForQuoteItemListResult() {
	}

	public String getRfqNumber() {
		return rfqNumber;
	}

	public void setRfqNumber(String rfqNumber) {
		this.rfqNumber = rfqNumber;
	}

	public String getRfqItemNumber() {
		return rfqItemNumber;
	}

	public void setRfqItemNumber(String rfqItemNumber) {
		this.rfqItemNumber = rfqItemNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public Date getRfqDate() {
		return rfqDate;
	}

	public void setRfqDate(Date rfqDate) {
		this.rfqDate = rfqDate;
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

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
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

	public Date getDateRequired() {
		return dateRequired;
	}

	public void setDateRequired(Date dateRequired) {
		this.dateRequired = dateRequired;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
