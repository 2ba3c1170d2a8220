/*
 * Holds one vendor row for a tool, keyed by a PartVendorPK, with the vendor's currency and price
 * and the cost and order numbers of the last purchase. Only pk takes part in equals, hashCode and
 * toString, so changing a price or the last purchase never moves the object within a hash set.
 * Strings default to empty and amounts to BigDecimal.ZERO, while pk and version start null.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for one vendor of a tool, keyed like a part vendor, with its price and last
 * purchase.
 */
public class ToolVendorVO extends VO implements Serializable {

	private PartVendorPK pk;
	private Integer version;
	private String vendorId = "";
	/**
	 * Currency of the vendor, held as plain text; no conversion is done here.
	 */
	private String vendorCurrency = "";
	private BigDecimal vendorPrice = BigDecimal.ZERO;
	/**
	 * The last purchase cost and the order and item numbers beside it are set independently.
	 * Nothing here ties them together or checks that they agree.
	 */
	private BigDecimal lastPurchaseCost = BigDecimal.ZERO;
	private String lastPurchaseOrderNumber = "";
	private String lastPurchaseOrderItemNumber = "";

	public ToolVendorVO() {
	}

	public PartVendorPK getPk() {
		return pk;
	}

	public void setPk(PartVendorPK pk) {
		this.pk = pk;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getVendorCurrency() {
		return vendorCurrency;
	}

	public void setVendorCurrency(String vendorCurrency) {
		this.vendorCurrency = vendorCurrency;
	}

	public BigDecimal getVendorPrice() {
		return vendorPrice;
	}

	public void setVendorPrice(BigDecimal vendorPrice) {
		this.vendorPrice = vendorPrice;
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
	public String toString() {
		// Prints only the key, so log lines show which row this is but not its prices.
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolVendorVO))
			return false;
		ToolVendorVO castOther = (ToolVendorVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
