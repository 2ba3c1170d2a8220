/*
 * Carries a work order's header facts together with the set of its pick lines in one serializable
 * bean. Callers fill it through the setters and read it through the getters. Nothing is computed
 * or checked, and every field, the item set included, stays null until it is set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Set;

/**
 * The pick list of a whole work order: the order facts and the pick lines of all its items.
 */
public class WoTotalPickListResult implements Serializable {

	private String workOrderNumber;
	private Date woDate;
	private String woStatus;
	private String changeOrder;
	private String vendorId;
	private String vendorName;
	/**
	 * Stored as given; nothing here sums it from the item lines.
	 */
	private BigDecimal quantity;
	private String locationPrefix;
	/**
	 * The getter hands back the stored set itself, so adding to it changes this result. It is null
	 * until setItems is called.
	 */
	private Set<WoItemPickListItemResult> items;

	public WoTotalPickListResult() {
	}

	public String getWorkOrderNumber() {
		return workOrderNumber;
	}

	public void setWorkOrderNumber(String workOrderNumber) {
		this.workOrderNumber = workOrderNumber;
	}

	public Date getWoDate() {
		return woDate;
	}

	public void setWoDate(Date woDate) {
		this.woDate = woDate;
	}

	public String getWoStatus() {
		return woStatus;
	}

	public void setWoStatus(String woStatus) {
		this.woStatus = woStatus;
	}

	public String getChangeOrder() {
		return changeOrder;
	}

	public void setChangeOrder(String changeOrder) {
		this.changeOrder = changeOrder;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorName() {
		return vendorName;
	}

	public void setVendorName(String vendorName) {
		this.vendorName = vendorName;
	}

	public BigDecimal getQuantity() {
		return quantity;
	}

	public void setQuantity(BigDecimal quantity) {
		this.quantity = quantity;
	}

	public String getLocationPrefix() {
		return locationPrefix;
	}

	public void setLocationPrefix(String locationPrefix) {
		this.locationPrefix = locationPrefix;
	}

	public Set<WoItemPickListItemResult> getItems() {
		return items;
	}

	public void setItems(Set<WoItemPickListItemResult> items) {
		this.items = items;
	}
}
