/*
 * Holds one row keyed by a SalesOrderItemPK, giving the customer, the delivery date and three
 * quantities: ordered, shipped and in SIP. The three are stored independently, and nothing here
 * derives one from the others or keeps them in step.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One row of the BB2 part in SIP of so item query.
 */
public class BB2PartInSipOfSoItemResult implements Serializable {

	private String customerId;
	private Date deliveryDate;
	/**
	 * The key is a sales order item, whereas BB2PartInSipItemResult is keyed by a packing box
	 * item.
	 */
	private SalesOrderItemPK pk;
	private BigDecimal qtyInSip;
	/**
	 * Null until set, like the other quantities here.
	 */
	private BigDecimal qtyOrdered;
	private BigDecimal qtyShipped;

	public BB2PartInSipOfSoItemResult() {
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

	public SalesOrderItemPK getPk() {
		return pk;
	}

	public void setPk(SalesOrderItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQtyInSip() {
		return qtyInSip;
	}

	public void setQtyInSip(BigDecimal qtyInSip) {
		this.qtyInSip = qtyInSip;
	}

	public BigDecimal getQtyOrdered() {
		return qtyOrdered;
	}

	public void setQtyOrdered(BigDecimal qtyOrdered) {
		this.qtyOrdered = qtyOrdered;
	}

	public BigDecimal getQtyShipped() {
		return qtyShipped;
	}

	public void setQtyShipped(BigDecimal qtyShipped) {
		this.qtyShipped = qtyShipped;
	}
}
