/*
 * Carries four totals for shipped items: shipped and received quantities plus total average and
 * standard cost. All four are BigDecimal and start as null, so a reader summing or comparing them
 * must handle an unset value.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One row of a transfer shipper item list.
 */
public class TransferShipperItemListResult implements Serializable {

	private BigDecimal shippedQty;
	private BigDecimal receivedQty;
	/**
	 * The two cost totals are stored as given; nothing here derives them from the quantities.
	 */
	private BigDecimal totalAvgCost;
	private BigDecimal totalStdCost;

	public TransferShipperItemListResult() {
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public BigDecimal getReceivedQty() {
		return receivedQty;
	}

	public void setReceivedQty(BigDecimal receivedQty) {
		this.receivedQty = receivedQty;
	}

	public BigDecimal getTotalAvgCost() {
		return totalAvgCost;
	}

	public void setTotalAvgCost(BigDecimal totalAvgCost) {
		this.totalAvgCost = totalAvgCost;
	}

	public BigDecimal getTotalStdCost() {
		return totalStdCost;
	}

	public void setTotalStdCost(BigDecimal totalStdCost) {
		this.totalStdCost = totalStdCost;
	}
}
