/*
 * Holds a part's stock quantities and list price together with the part data it inherits from
 * PartBasicInfo. Every value is supplied by the caller through the setters, and nothing here is
 * computed or cross-checked.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A part with its basic data and its quantities on hand, on order, on demand, in process and in
 * transit, and its list price. Part pickers and part lists hand it out where a PartBasicInfo is
 * expected.
 */
public class PartOnHandWithPartBasicInfoResult extends PartBasicInfo implements Serializable {

	/**
	 * All quantity and price fields start as null, not zero, so check for an unset value before
	 * doing arithmetic with it.
	 */
	private BigDecimal onhand;
	private BigDecimal onDemandQty;
	private BigDecimal onOrderQty;
	private BigDecimal shipInProcessQty;
	private BigDecimal workInProcessQty;
	/**
	 * Kept beside shipInProcessQty and never added to or compared with it here, so each figure
	 * must be filled on its own.
	 */
	private BigDecimal shipInTransactionQty;
	private BigDecimal listPrice;
	/**
	 * Held apart from onhand, and neither value is derived from the other in this class.
	 */
	private BigDecimal posOnhand;

	/**
	 * Leaves every field declared here null; the inherited fields keep whatever the PartBasicInfo
	 * constructor gives them.
	 */
	public PartOnHandWithPartBasicInfoResult() {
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

	public BigDecimal getShipInProcessQty() {
		return shipInProcessQty;
	}

	public void setShipInProcessQty(BigDecimal shipInProcessQty) {
		this.shipInProcessQty = shipInProcessQty;
	}

	public BigDecimal getWorkInProcessQty() {
		return workInProcessQty;
	}

	public void setWorkInProcessQty(BigDecimal workInProcessQty) {
		this.workInProcessQty = workInProcessQty;
	}

	public BigDecimal getShipInTransactionQty() {
		return shipInTransactionQty;
	}

	public void setShipInTransactionQty(BigDecimal shipInTransactionQty) {
		this.shipInTransactionQty = shipInTransactionQty;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getPosOnhand() {
		return posOnhand;
	}

	public void setPosOnhand(BigDecimal posOnhand) {
		this.posOnhand = posOnhand;
	}
}
