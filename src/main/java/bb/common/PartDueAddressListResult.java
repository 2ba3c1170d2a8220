/*
 * Carries one row of a listing as three plain fields, with no checks and no derived values.
 */
package bb.common;

import java.io.Serializable;

/**
 * One vendor with open purchase order items past their arrival date: id, name and item count.
 */
public class PartDueAddressListResult implements Serializable {

	private String addressId;
	private String addressName;
	/**
	 * A Long, so it is null until set. A count of zero and an unset count are different states in
	 * this class.
	 */
	private Long totalItems;

	public PartDueAddressListResult() {
	}

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public Long getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(Long totalItems) {
		this.totalItems = totalItems;
	}
}
