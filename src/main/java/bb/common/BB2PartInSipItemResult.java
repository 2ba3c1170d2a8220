/*
 * Holds one row keyed by a PackingBoxItemPK, with the customer id, the delivery date and the
 * quantity in SIP for that box item.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the BB2 part in SIP item query.
 */
public class BB2PartInSipItemResult implements Serializable {

	private String customerId;
	private Date deliveryDate;
	private PackingBoxItemPK packBoxItemPk;
	/**
	 * Null, not zero, until set, so any sum over rows must default the missing values.
	 */
	private BigDecimal qtyInSip;

	public BB2PartInSipItemResult() {
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(Date deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public PackingBoxItemPK getPackBoxItemPk() {
		return packBoxItemPk;
	}

	public void setPackBoxItemPk(PackingBoxItemPK packBoxItemPk) {
		this.packBoxItemPk = packBoxItemPk;
	}

	public BigDecimal getQtyInSip() {
		return qtyInSip;
	}

	public void setQtyInSip(BigDecimal qtyInSip) {
		this.qtyInSip = qtyInSip;
	}
}
