package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One part issued to a work order item: the issued quantity, its unit cost and who picked it.
 */
public class IssueItemAgent implements Serializable {

	private BigDecimal cost;
	private String picker;
	private BigDecimal totalIssuedQty;

	public IssueItemAgent() {
	}

	public BigDecimal getCost() {
		return cost;
	}

	public void setCost(BigDecimal cost) {
		this.cost = cost;
	}

	public String getPicker() {
		return picker;
	}

	public void setPicker(String picker) {
		this.picker = picker;
	}

	public BigDecimal getTotalIssuedQty() {
		return totalIssuedQty;
	}

	public void setTotalIssuedQty(BigDecimal totalIssuedQty) {
		this.totalIssuedQty = totalIssuedQty;
	}

	/**
	 * Issued quantity times unit cost, rounded half up to the given number of decimals; a missing
	 * quantity or cost counts as zero.
	 */
	public BigDecimal getTotalIssuedCost(int decimalLength) {
		BigDecimal qty = totalIssuedQty == null ? BigDecimal.ZERO : totalIssuedQty;
		BigDecimal unitCost = cost == null ? BigDecimal.ZERO : cost;
		return qty.multiply(unitCost).setScale(decimalLength, BigDecimal.ROUND_HALF_UP);
	}
}
