/*
 * Describes one part receipt: the part, the disassembly work order line, the quantity, cost and
 * date.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Value object for a part receipt.
 */
public class PartReceivedVO extends VO implements Serializable {

	/**
	 * Every field starts as null, because none has a default, unlike the value objects that begin
	 * at zero or empty strings.
	 */
	private Long ii;
	private String disassembleWorkOrderNumber;
	private String disassembleWorkOrderItemNumber;
	/**
	 * Quantity and cost are stored separately, and no total is derived from them in this class.
	 */
	private BigDecimal qtyReceived;
	private BigDecimal cost;
	private String partNumber;
	private String partType;
	private String partFrom;
	/**
	 * Holds the Date reference passed in rather than a copy of it.
	 */
	private Date dateReceived;


	public PartReceivedVO() {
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

	public BigDecimal getQtyReceived() {
		return qtyReceived;
	}

	public void setQtyReceived(BigDecimal qtyReceived) {
		this.qtyReceived = qtyReceived;
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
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

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}
}
