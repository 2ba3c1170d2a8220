/*
 * Holds one row keyed by a PrPackingBoxItemPK, with vendor and ship-to ids, delivery and arrival
 * dates, and the quantity in SIT. The two dates are separate fields, and nothing checks their
 * order.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the BB2 part in SIT item query.
 */
public class BB2PartInSitItemResult implements Serializable {

	private Date arrivalDate;
	private Date deliveryDate;
	/**
	 * Its type is PrPackingBoxItemPK, which is a different key class from the PackingBoxItemPK
	 * used by the SIP rows.
	 */
	private PrPackingBoxItemPK packBoxItemPk;
	/**
	 * Null, not zero, until set, so totals over rows must default it.
	 */
	private BigDecimal qtyInSit;
	private String shipToId;
	private String vendorId;

	public BB2PartInSitItemResult() {
	}

	public Date getArrivalDate() {
		return arrivalDate;
	}

	public void setArrivalDate(Date arrivalDate) {
		this.arrivalDate = arrivalDate;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public PrPackingBoxItemPK getPackBoxItemPk() {
		return packBoxItemPk;
	}

	public void setPackBoxItemPk(PrPackingBoxItemPK packBoxItemPk) {
		this.packBoxItemPk = packBoxItemPk;
	}

	public BigDecimal getQtyInSit() {
		return qtyInSit;
	}

	public void setQtyInSit(BigDecimal qtyInSit) {
		this.qtyInSit = qtyInSit;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}
}
