/*
 * Serializable bean recording one issue against a disassemble work order item: vendor, part number
 * and type, where the part came from, quantity shipped, cost and the date issued. Every field is a
 * reference type that starts null. The class defines no equality and computes nothing, so two
 * instances are equal only when they are the same object.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Plain bean for a DWO issue detail.
 */
public class DWOIssueDetail implements Serializable {

	private Long ii;
	private String disassembleWorkOrderNumber;
	/**
	 * Held as text rather than a number, so leading zeros or letters are kept exactly as given.
	 */
	private String disassembleWorkOrderItemNumber;
	private String vendorId;
	private String partNumber;
	private String partType;
	private String partFrom;
	/**
	 * Quantity and cost are independent values. Nothing here multiplies them, sets a scale or
	 * checks their sign.
	 */
	private BigDecimal qtyShip;
	private BigDecimal cost;
	/**
	 * The setter stores the caller's Date object itself, so later changes to that object show up
	 * here.
	 */
	private Date dateIssued;

	public DWOIssueDetail() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getDisassembleWorkOrderNumber() {
		return disassembleWorkOrderNumber;
	}

	public void setDisassembleWorkOrderNumber(String disassembleWorkOrderNumber) {
		this.disassembleWorkOrderNumber = disassembleWorkOrderNumber;
	}

	public String getDisassembleWorkOrderItemNumber() {
		return disassembleWorkOrderItemNumber;
	}

	public void setDisassembleWorkOrderItemNumber(String disassembleWorkOrderItemNumber) {
		this.disassembleWorkOrderItemNumber = disassembleWorkOrderItemNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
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

	public BigDecimal getQtyShip() {
		return qtyShip;
	}

	public void setQtyShip(BigDecimal qtyShip) {
		this.qtyShip = qtyShip;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public Date getDateIssued() {
		return dateIssued;
	}

	public void setDateIssued(Date dateIssued) {
		this.dateIssued = dateIssued;
	}
}
