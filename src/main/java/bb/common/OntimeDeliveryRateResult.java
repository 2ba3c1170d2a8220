/*
 * Holds a delivery-rate summary for one party: its address details as a
 * CustomerVendorAddressInfoVO, plus the total item count, the on-time count and a rate. Unlike the
 * list row it carries no separate id or name, only what addressInfo holds.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Result of an ontime delivery rate query, carried to the client as a plain bean.
 */
public class OntimeDeliveryRateResult implements Serializable {

	/**
	 * Stored by reference, so results that share one address object all see a change made to it.
	 */
	private CustomerVendorAddressInfoVO addressInfo;
	private BigDecimal onTimeDelivedItemCount;
	/**
	 * Stored as given. Nothing here derives it from the counts or guards against a zero
	 * totalItemCount, so any rounding or scale comes from the caller.
	 */
	private BigDecimal onTimeDeliveryRate;
	private BigDecimal totalItemCount;

	public OntimeDeliveryRateResult() {
	}

	public CustomerVendorAddressInfoVO getAddressInfo() {
		return addressInfo;
	}

	public void setAddressInfo(CustomerVendorAddressInfoVO addressInfo) {
		this.addressInfo = addressInfo;
	}

	public BigDecimal getOnTimeDelivedItemCount() {
		return onTimeDelivedItemCount;
	}

	public void setOnTimeDelivedItemCount(BigDecimal onTimeDelivedItemCount) {
		this.onTimeDelivedItemCount = onTimeDelivedItemCount;
	}

	public BigDecimal getOnTimeDeliveryRate() {
		return onTimeDeliveryRate;
	}

	public void setOnTimeDeliveryRate(BigDecimal onTimeDeliveryRate) {
		this.onTimeDeliveryRate = onTimeDeliveryRate;
	}

	public BigDecimal getTotalItemCount() {
		return totalItemCount;
	}

	public void setTotalItemCount(BigDecimal totalItemCount) {
		this.totalItemCount = totalItemCount;
	}
}
