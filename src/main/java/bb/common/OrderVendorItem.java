/*
 * Ties an OrderPK order line key to a vendor id, an arrive date and a BigDecimal short quantity,
 * all null until set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Plain bean for an order vendor item.
 */
public class OrderVendorItem implements Serializable {

	private Date arriveDate;
	/**
	 * No equals or hashCode is defined here, so two instances with equal OrderPK values stay
	 * distinct in sets.
	 */
	private OrderPK pk;
	private BigDecimal shortQty;
	private String vendorID;

	public OrderVendorItem() {
	}

	public Date getArriveDate() {
		return arriveDate;
	}

	public void setArriveDate(Date arriveDate) {
		this.arriveDate = arriveDate;
	}

	public OrderPK getPk() {
		return pk;
	}

	public void setPk(OrderPK pk) {
		this.pk = pk;
	}

	public BigDecimal getShortQty() {
		return shortQty;
	}

	public void setShortQty(BigDecimal shortQty) {
		this.shortQty = shortQty;
	}

	public String getVendorID() {
		return vendorID;
	}

	public void setVendorID(String vendorID) {
		this.vendorID = vendorID;
	}
}
