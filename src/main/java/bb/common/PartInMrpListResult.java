/*
 * Carries one row of an MRP listing as plain fields: part identity and description, stock figures,
 * and the quantity still to order. Nothing here computes or checks a figure. Each BigDecimal holds
 * what its setter was given and stays null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part in an MRP list: the part, its description and stock figures (on hand, on order, on
 * demand, minimum, lead time) and the quantity it still must be ordered.
 */
public class PartInMrpListResult implements Serializable {

	private String partNumber;
	private String partType;
	private String description;
	private BigDecimal onhand;
	private BigDecimal onOrderQty;
	private BigDecimal onDemandQty;
	private BigDecimal minQty;
	/**
	 * A BigDecimal like the quantities. Its unit is decided by the code that sets it, not by this
	 * class.
	 */
	private BigDecimal leadTime;
	/**
	 * Stored as given rather than derived from onhand, onOrderQty, onDemandQty and minQty. Whoever
	 * fills the row must keep it consistent with those figures.
	 */
	private BigDecimal mustOrder;

	public PartInMrpListResult() {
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnOrderQty() {
		return onOrderQty;
	}

	public void setOnOrderQty(BigDecimal onOrderQty) {
		this.onOrderQty = onOrderQty;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getMinQty() {
		return minQty;
	}

	public void setMinQty(BigDecimal minQty) {
		this.minQty = minQty;
	}

	public BigDecimal getLeadTime() {
		return leadTime;
	}

	public void setLeadTime(BigDecimal leadTime) {
		this.leadTime = leadTime;
	}

	public BigDecimal getMustOrder() {
		return mustOrder;
	}

	public void setMustOrder(BigDecimal mustOrder) {
		this.mustOrder = mustOrder;
	}
}
