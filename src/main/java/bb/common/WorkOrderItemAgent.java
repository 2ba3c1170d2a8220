/*
 * Holds the input for adding one item: the part's composite key, its partFrom value and a
 * quantity, as settable properties with no validation, so a null or negative qty passes through
 * unchanged.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A part and quantity to add as a work order item.
 */
public class WorkOrderItemAgent implements Serializable {

	private PartPK partPk;
	private String partFrom;
	private BigDecimal qty;

	public WorkOrderItemAgent() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}
}
