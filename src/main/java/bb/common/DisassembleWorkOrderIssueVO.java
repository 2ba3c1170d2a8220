/*
 * Bean for one issue line of a disassemble work order: order and item numbers, part number, type
 * and source, shipped quantity, locations, cost and last change date. Unlike most beans here,
 * nearly every field has a non-null default, so a fresh instance can be read or summed without
 * null checks; only ii starts null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for a disassemble work order issue.
 */
public class DisassembleWorkOrderIssueVO extends VO implements Serializable {

	private Long ii;
	private String disassembleWorkOrderNumber = "";
	private String disassembleWorkOrderItemNumber = "";
	private String partNumber = "";
	private String partType = "";
	private String partFrom = "";
	/**
	 * qtyShip and cost start at BigDecimal.ZERO; a setter given null replaces that default, so the
	 * no-null guarantee holds only until then.
	 */
	private BigDecimal qtyShip = BigDecimal.ZERO;
	private String locations = "";
	private BigDecimal cost = BigDecimal.ZERO;
	/**
	 * Stamped with the construction time of the instance; the getter returns this same Date
	 * object, so mutating it changes the bean.
	 */
	private Date lastChangeDate = new Date();

	public DisassembleWorkOrderIssueVO() {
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

	public String getLocations() {
		return locations;
	}

	public void setLocations(String locations) {
		this.locations = locations;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public Date getLastChangeDate() {
		return lastChangeDate;
	}

	public void setLastChangeDate(Date lastChangeDate) {
		this.lastChangeDate = lastChangeDate;
	}
}
