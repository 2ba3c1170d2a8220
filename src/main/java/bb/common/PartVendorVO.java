/*
 * Holds one vendor entry of a part: its PartVendorPK, the vendor id, the vendor price, a version
 * number, and the cost and order numbers of the last purchase. Equality and hashing use only the
 * key. The price, version and purchase fields can therefore change without moving the object
 * inside a hash set.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a vendor of a part, its price and the last purchase from it.
 */
public class PartVendorVO extends VO implements Serializable {

	private PartVendorPK pk;
	private String vendorId = "";
	/**
	 * Money fields start at BigDecimal.ZERO and strings start empty, so a new object reads as zero
	 * price and no last purchase rather than null.
	 */
	private BigDecimal vendorPrice = BigDecimal.ZERO;
	/**
	 * Unlike the other fields this one starts null, and the class never changes it itself; it
	 * holds only what setVersion stores.
	 */
	private Integer version;
	private BigDecimal lastPurchaseCost = BigDecimal.ZERO;
	private String lastPurchaseOrderNumber = "";
	private String lastPurchaseOrderItemNumber = "";

	public PartVendorVO() {
	}

	public PartVendorPK getPk() {
		return pk;
	}

	public void setPk(PartVendorPK pk) {
		this.pk = pk;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public BigDecimal getVendorPrice() {
		return vendorPrice;
	}

	public void setVendorPrice(BigDecimal vendorPrice) {
		this.vendorPrice = vendorPrice;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public BigDecimal getLastPurchaseCost() {
		return lastPurchaseCost;
	}

	public void setLastPurchaseCost(BigDecimal lastPurchaseCost) {
		this.lastPurchaseCost = lastPurchaseCost;
	}

	public String getLastPurchaseOrderNumber() {
		return lastPurchaseOrderNumber;
	}

	public void setLastPurchaseOrderNumber(String lastPurchaseOrderNumber) {
		this.lastPurchaseOrderNumber = lastPurchaseOrderNumber;
	}

	public String getLastPurchaseOrderItemNumber() {
		return lastPurchaseOrderItemNumber;
	}

	public void setLastPurchaseOrderItemNumber(String lastPurchaseOrderItemNumber) {
		this.lastPurchaseOrderItemNumber = lastPurchaseOrderItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartVendorVO))
			return false;
		PartVendorVO castOther = (PartVendorVO) other;
		// Two objects whose keys are both null count as equal here.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
