/*
 * Holds one row of a received-parts listing: the receipt values of PartReceivedVO plus vendor,
 * document, project and a total cost. Values are only stored, and none is derived from another.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One received part in a list of receipts.
 */
public class PartReceivedListResult implements Serializable {

	/**
	 * Set directly by the caller and never worked out here from qtyReceived and cost, so it need
	 * not equal their product.
	 */
	private BigDecimal totalCost;

	/**
	 * Null until set; every field in this class starts null, since none has a default.
	 */
	private Long ii;
	/**
	 * The disassembly work order number and item number are kept as two separate strings and may
	 * be set independently.
	 */
	private String disassembleWorkOrderNumber;
	private String disassembleWorkOrderItemNumber;
	private String vendorId;
	private String relatedDoc;
	private String project;
	private String partNumber;
	private String partType;
	/**
	 * Kept as a free-form string; the class applies no check on its content.
	 */
	private String partFrom;
	/**
	 * A BigDecimal quantity, so fractional amounts are possible; it has no sign or range check.
	 */
	private BigDecimal qtyReceived;
	private BigDecimal cost;
	/**
	 * A mutable Date held by reference, so later changes to the passed object show up here.
	 */
	private Date dateReceived;


	public PartReceivedListResult() {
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

	public String getRelatedDoc() {
		return relatedDoc;
	}

	public void setRelatedDoc(String relatedDoc) {
		this.relatedDoc = relatedDoc;
	}

	public String getProject() {
		return project;
	}

	public void setProject(String project) {
		this.project = project;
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

	public Date getDateReceived() {
		return dateReceived;
	}

	public void setDateReceived(Date dateReceived) {
		this.dateReceived = dateReceived;
	}

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}
}
