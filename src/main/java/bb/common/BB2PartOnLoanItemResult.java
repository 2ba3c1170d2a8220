/*
 * Carries one on-loan shipment line: its OnloanShipperItemPK key, customer id, quantity, ship date
 * and status, through plain getters and setters. No field is checked or defaulted, so each starts
 * as null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the BB2 part on loan item query.
 */
public class BB2PartOnLoanItemResult implements Serializable {

	private String customerId;
	private OnloanShipperItemPK pk;
	private BigDecimal qty;
	/**
	 * The Date is held by reference, so changing the Date given to setShipDate, or the one
	 * getShipDate returns, changes this row as well.
	 */
	private Date shipDate;
	private String status;

	public BB2PartOnLoanItemResult() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public OnloanShipperItemPK getPk() {
		return pk;
	}

	public void setPk(OnloanShipperItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public Date getShipDate() {
		return shipDate;
	}

	public void setShipDate(Date shipDate) {
		this.shipDate = shipDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
