/*
 * Gathers what the issue window of a work order item needs: the order and item numbers, the
 * vendor, the lines to issue and an optional cost control agent. checkIfOverControl reads the
 * agent's alarm flag, issued cost and control cost to decide whether a further issue would exceed
 * the control cost. It changes no state.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collection;

/**
 * What the issue window of a work order item shows: the item, the parts to issue and, when the
 * item is under cost control, its cost control figures.
 */
public class IssuingResult implements Serializable {

	private WOItemCostControlAgent costControlAgent;
	/**
	 * A raw Collection, so the element type is not fixed here and readers must cast each element.
	 */
	private Collection issuingItems;
	private String itemNumber;
	private String orderNumber;
	private String vendorId;

	public IssuingResult() {
	}

	public WOItemCostControlAgent getCostControlAgent() {
		return costControlAgent;
	}

	public void setCostControlAgent(WOItemCostControlAgent costControlAgent) {
		this.costControlAgent = costControlAgent;
	}

	public Collection getIssuingItems() {
		return issuingItems;
	}

	public void setIssuingItems(Collection issuingItems) {
		this.issuingItems = issuingItems;
	}

	public String getItemNumber() {
		return itemNumber;
	}

	public void setItemNumber(String itemNumber) {
		this.itemNumber = itemNumber;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	/**
	 * True when the item is under cost control and the cost already issued plus newIssuedCost
	 * exceeds the control cost. Without a cost control agent nothing is over control.
	 */
	public boolean checkIfOverControl(BigDecimal newIssuedCost) {
		if (costControlAgent == null || !costControlAgent.isCostAlarm()
				|| costControlAgent.getTotControlCost() == null) {
			// A missing agent, an alarm that is off or a missing control cost all mean that no
			// limit applies.
			return false;
		}
		// The cost already issued, with null taken as zero; a null newIssuedCost adds nothing.
		BigDecimal sum = costControlAgent.getSumCost() == null ? BigDecimal.ZERO : costControlAgent.getSumCost();
		if (newIssuedCost != null) {
			sum = sum.add(newIssuedCost);
		}
		// The test is strictly greater, so reaching the control cost exactly is not over. Example:
		// issued 900 plus new 150 against a control of 1000 gives 1050 and true; a new cost of 100
		// gives 1000 and false.
		return sum.compareTo(costControlAgent.getTotControlCost()) > 0;
	}
}
