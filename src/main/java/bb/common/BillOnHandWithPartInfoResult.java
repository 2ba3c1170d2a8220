/*
 * Adds the bill part's stock figures (on hand, on demand, on order, work in process) and a
 * location to the bill-with-part-info row it extends. All part attributes come unchanged from the
 * superclass, so fields added there appear here too.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A bill with its part details as the BOM selection tree takes it as its root, with the
 * inventory figures of the bill part.
 */
public class BillOnHandWithPartInfoResult extends BillWithPartInfoResult implements Serializable {

	/**
	 * The four quantities are independent BigDecimal fields that start null; no available-stock
	 * figure is computed from them here.
	 */
	private BigDecimal onhand;
	private BigDecimal onDemandQty;
	private BigDecimal onOrderQty;
	private BigDecimal workInProcessQty;
	/**
	 * A single location string, so the figures above are not broken down by location in this
	 * object.
	 */
	private String location;

	public BillOnHandWithPartInfoResult() {
	}

	public BigDecimal getOnhand() {
		return onhand;
	}

	public void setOnhand(BigDecimal onhand) {
		this.onhand = onhand;
	}

	public BigDecimal getOnDemandQty() {
		return onDemandQty;
	}

	public void setOnDemandQty(BigDecimal onDemandQty) {
		this.onDemandQty = onDemandQty;
	}

	public BigDecimal getOnOrderQty() {
		return onOrderQty;
	}

	public void setOnOrderQty(BigDecimal onOrderQty) {
		this.onOrderQty = onOrderQty;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}
}
