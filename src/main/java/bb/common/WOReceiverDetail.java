/*
 * Mutable bean with the identity fields of a work order item (order, item, customer, related
 * document, project, part, date made) and its figures: three quantities, two unit costs, a total
 * cost and a total weight. Nothing is calculated here; totalCost is a stored value, not
 * costPerUnit times quantity, so a caller that changes one must set the other itself.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Totals of work order receipts (quantities, weight and costs) for the receiving search info pane.
 */
public class WOReceiverDetail implements Serializable {

	/**
	 * Declared apart from the other figures but handled the same way: it is null until
	 * setTotalCost is called.
	 */
	private BigDecimal totalCost;

	/**
	 * A boxed Long, so it may be null, and unboxing a null into a long throws
	 * NullPointerException.
	 */
	private Long ii;
	private String workOrderNumber;
	private String workOrderItemNumber;
	private String customerId;
	private String relatedDoc;
	private String project;
	private String partNumber;
	private String partType;
	private String partFrom;
	private String description;
	private Date dateMade;

	/**
	 * quantity, qtyAssy and quantityAsm are three distinct BigDecimals, and this class enforces no
	 * relation between them.
	 */
	private BigDecimal quantity;
	private BigDecimal qtyAssy;
	private BigDecimal quantityAsm;
	/**
	 * costPerUnit and standardCost are both kept; this class does not choose one over the other.
	 */
	private BigDecimal costPerUnit;
	private BigDecimal standardCost;
	/**
	 * The only figure held as a primitive double: it starts at 0.0 rather than null, so an unset
	 * weight reads the same as a real zero, and it is subject to binary floating-point rounding,
	 * unlike the BigDecimal fields.
	 */
	private double totalWeight;

	public WOReceiverDetail() {
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getQtyAssy() {
		return qtyAssy;
	}

	public void setQtyAssy(BigDecimal qtyAssy) {
		this.qtyAssy = qtyAssy;
	}

	public BigDecimal getQuantityAsm() {
		return quantityAsm;
	}

	public void setQuantityAsm(BigDecimal quantityAsm) {
		this.quantityAsm = quantityAsm;
	}

	public BigDecimal getCostPerUnit() {
		return costPerUnit;
	}

	public void setCostPerUnit(BigDecimal costPerUnit) {
		this.costPerUnit = costPerUnit;
	}

	public BigDecimal getStandardCost() {
		return standardCost;
	}

	public void setStandardCost(BigDecimal standardCost) {
		this.standardCost = standardCost;
	}

	public double getTotalWeight() {
		return totalWeight;
	}

	public void setTotalWeight(double totalWeight) {
		this.totalWeight = totalWeight;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public String getWorkOrderItemNumber() {
		return workOrderItemNumber;
	}

	public void setWorkOrderItemNumber(String workOrderItemNumber) {
		this.workOrderItemNumber = workOrderItemNumber;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getDateMade() {
		return dateMade;
	}

	public void setDateMade(Date dateMade) {
		this.dateMade = dateMade;
	}

	public BigDecimal getTotalCost() {
		return totalCost;
	}

	public void setTotalCost(BigDecimal totalCost) {
		this.totalCost = totalCost;
	}
}
