/*
 * Holds one shipped-item row keyed by a TransferShipperItemPK, with its quantity, ship date,
 * status and destination address id.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the BB2 part in STO item query.
 */
public class BB2PartInSTOItemResult implements Serializable {

	/**
	 * The key object is stored by reference; what identifies the item is defined inside
	 * TransferShipperItemPK.
	 */
	private TransferShipperItemPK pk;
	private BigDecimal qty;
	private Date shipDate;
	/**
	 * A free string; no set of allowed values is enforced here.
	 */
	private String status;
	private String toAddressId;

	public BB2PartInSTOItemResult() {
	}

	public TransferShipperItemPK getPk() {
		return pk;
	}

	public void setPk(TransferShipperItemPK pk) {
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

	public String getToAddressId() {
		return toAddressId;
	}

	public void setToAddressId(String toAddressId) {
		this.toAddressId = toAddressId;
	}
}
