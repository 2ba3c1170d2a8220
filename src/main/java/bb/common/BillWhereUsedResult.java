/*
 * One where-used row: the key of a part, the key of a bill that uses it, a description and a total
 * quantity. All fields are filled through setters.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of the bill where used query.
 */
public class BillWhereUsedResult implements Serializable {

	private PartPK partPk;
	private BillPK billPk;
	private String description;
	/**
	 * Stored as given; this class does no summing across rows, and all fields start null.
	 */
	private BigDecimal totalQty;

	public BillWhereUsedResult() {
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public BillPK getBillPk() {
		return billPk;
	}

	public void setBillPk(BillPK billPk) {
		this.billPk = billPk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public BigDecimal getTotalQty() {
		return totalQty;
	}

	public void setTotalQty(BigDecimal totalQty) {
		this.totalQty = totalQty;
	}
}
