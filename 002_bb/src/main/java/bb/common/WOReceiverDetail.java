package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Totals of work order receipts (quantities, weight and costs) for the receiving search info pane.
 */
public class WOReceiverDetail implements Serializable {

	private BigDecimal quantity;
	private BigDecimal qtyAssy;
	private BigDecimal quantityAsm;
	private BigDecimal costPerUnit;
	private BigDecimal standardCost;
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
}
