/*
 * Holds one rtv shipper item: its composite key, part strings, two BigDecimal quantities and a
 * unit. Equality and hashing rest on the key alone. So two objects with the same pk but different
 * quantities count as the same item, and a hash set keeps whichever was added first.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a rtv shipper item. Identity is the pk alone: equals and hashCode read no other
 * field.
 */
public class RtvShipperItemVO extends VO implements Serializable {

	private String partFrom;
	private String partNumber;
	private String partType;
	/**
	 * The pk is shared by reference. Changing its fields after this object is in a hash set
	 * changes its hash, so the set may no longer find it.
	 */
	private RtvShipperItemPK pk;
	private BigDecimal qty;
	private BigDecimal qtyShip;
	private String unit;

	public RtvShipperItemVO() {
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

	public RtvShipperItemPK getPk() {
		return pk;
	}

	public void setPk(RtvShipperItemPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getQtyShip() {
		return qtyShip;
	}

	public void setQtyShip(BigDecimal qtyShip) {
		this.qtyShip = qtyShip;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RtvShipperItemVO))
			return false;
		RtvShipperItemVO castOther = (RtvShipperItemVO) other;
		// Delegates to RtvShipperItemPK.equals. When both pks are null the objects are equal; when
		// only one is null they are not.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
