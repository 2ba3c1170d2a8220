/*
 * Carries one order approval: the order number and type it concerns, its status and description, a
 * Long named ii, and its set of OrderApprovalItemsVO items.
 */
package bb.common;

import java.io.Serializable;
import java.util.Set;

/**
 * Value object for an order approval.
 */
public class OrderApprovalVO extends VO implements Serializable {

	private String description;
	private Long ii;
	/**
	 * Unlike the strings of several other value objects, every field here starts null, the set
	 * included. Iterating items on a fresh instance therefore throws NullPointerException.
	 */
	private Set<OrderApprovalItemsVO> items;
	private String orderNumber;
	private String orderType;
	private String status;

	public OrderApprovalVO() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public Set<OrderApprovalItemsVO> getItems() {
		return items;
	}

	public void setItems(Set<OrderApprovalItemsVO> items) {
		this.items = items;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
