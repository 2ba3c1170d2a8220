/*
 * Header of an approval for one order: its number, type, status, description and the set of
 * OrderApprovalItems belonging to it. Equality and hash rest on the Long ii only, and with no
 * toString here, printing uses Object's default form.
 */
package bb.access.po;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent order approval, kept in table OrderApproval.
 */
public class OrderApproval extends PO implements Serializable {

	private Long ii;
	private String orderNumber = "";
	private String orderType = "";
	private String status = "";
	private String description = "";
	/**
	 * Starts as an empty HashSet, so getItems never returns null on a new instance; members are
	 * hashed by OrderApprovalItems.hashCode, which uses object identity until an item has its ii.
	 */
	private Set<OrderApprovalItems> items = new HashSet<OrderApprovalItems>();

	public OrderApproval() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set<OrderApprovalItems> getItems() {
		return items;
	}

	public void setItems(Set<OrderApprovalItems> items) {
		this.items = items;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof OrderApproval))
			return false;
		OrderApproval castOther = (OrderApproval) other;
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
