/*
 * Carries data about one RMA item for a receiver query as serializable bean properties. The item
 * is identified by its ReturnMaterialAuthorizationItemPK. quantity and receivedQuantity sit side
 * by side with no check between them, and every field except locations starts null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Result row for an RMA receiver query.
 */
public class RMAReceiverResult implements Serializable {

	/**
	 * locations is a raw Map that starts as an empty HashMap, so callers can put entries without a
	 * null check. Its key and value types are not fixed here. setLocations replaces it with
	 * whatever is passed, including null.
	 */
	private Map locations = new HashMap();
	private BigDecimal receivedQuantity;
	private String billToId;
	private String customerId;
	private Date delivery;
	private String description;
	/**
	 * pk is the only link from this row to its RMA item, and it starts null.
	 */
	private ReturnMaterialAuthorizationItemPK pk;
	private BigDecimal quantity;
	private String shipToId;

	public RMAReceiverResult() {
	}

	public Map getLocations() {
		return locations;
	}

	public void setLocations(Map locations) {
		this.locations = locations;
	}

	public BigDecimal getReceivedQuantity() {
		return receivedQuantity;
	}

	public void setReceivedQuantity(BigDecimal receivedQuantity) {
		this.receivedQuantity = receivedQuantity;
	}

	public String getBillToId() {
		return billToId;
	}

	public void setBillToId(String billToId) {
		this.billToId = billToId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getDelivery() {
		return delivery;
	}

	public void setDelivery(Date delivery) {
		this.delivery = delivery;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ReturnMaterialAuthorizationItemPK getPk() {
		return pk;
	}

	public void setPk(ReturnMaterialAuthorizationItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getShipToId() {
		return shipToId;
	}

	public void setShipToId(String shipToId) {
		this.shipToId = shipToId;
	}
}
