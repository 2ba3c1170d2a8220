/*
 * Describes one line of a swap shipper: the part shipped, the swap quantity and the shipped
 * quantity, held under a SwapShipperItemPK. These objects sit in the HashSet of SwapShipperVO, so
 * their equality rules decide which lines that set keeps.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a swap shipper item. Identity is the pk alone: equals and hashCode read no
 * other field.
 */
public class SwapShipperItemVO extends VO implements Serializable {

	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * Set this before the item goes into a set: hashCode reads it, so assigning or replacing it
	 * afterwards leaves the item in the wrong bucket.
	 */
	private SwapShipperItemPK pk;
	private BigDecimal shippedQty;
	private BigDecimal swapQty;
	private String unit;

	public SwapShipperItemVO() {
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public SwapShipperItemPK getPk() {
		return pk;
	}

	public void setPk(SwapShipperItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getShippedQty() {
		return shippedQty;
	}

	public void setShippedQty(BigDecimal shippedQty) {
		this.shippedQty = shippedQty;
	}

	public BigDecimal getSwapQty() {
		return swapQty;
	}

	public void setSwapQty(BigDecimal swapQty) {
		this.swapQty = swapQty;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SwapShipperItemVO))
			return false;
		SwapShipperItemVO castOther = (SwapShipperItemVO) other;
		// Example: two items with pk ("S1","1") but shippedQty 5 and 7 are equal, so adding the
		// second to a HashSet that already holds the first returns false and the set keeps the one
		// with 5.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
