/*
 * Holds one box: its PackingBoxPK key, dimension, gross and net weight with their unit, bb2ShipTo,
 * status and a set of items. Equality depends on pk only, so the same box loaded twice with
 * different contents still compares equal.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a packing box of a proforma invoice, with its items.
 */
public class PackingBoxVO extends VO implements Serializable {

	private PackingBoxPK pk;
	/**
	 * The Strings start empty and the weights start at zero, so a new box returns no nulls from
	 * these getters.
	 */
	private String dimension = "";
	private BigDecimal grossWeight = BigDecimal.ZERO;
	private BigDecimal netWeight = BigDecimal.ZERO;
	private String weightUnit = "";
	private String bb2ShipTo = "";
	private String status = "";
	/**
	 * Starts as an empty HashSet so callers can add to it at once. The getter returns this live
	 * set, and the setter replaces it with the caller's own set rather than a copy, accepting
	 * null.
	 */
	private Set packingBoxItems = new HashSet();

	public PackingBoxVO() {
	}

	public PackingBoxPK getPk() {
		return pk;
	}

	public void setPk(PackingBoxPK pk) {
		this.pk = pk;
	}

	public String getDimension() {
		return dimension;
	}

	public void setDimension(String dimension) {
		this.dimension = dimension;
	}

	public BigDecimal getGrossWeight() {
		return grossWeight;
	}

	public void setGrossWeight(BigDecimal grossWeight) {
		this.grossWeight = grossWeight;
	}

	public BigDecimal getNetWeight() {
		return netWeight;
	}

	public void setNetWeight(BigDecimal netWeight) {
		this.netWeight = netWeight;
	}

	public String getWeightUnit() {
		return weightUnit;
	}

	public void setWeightUnit(String weightUnit) {
		this.weightUnit = weightUnit;
	}

	public String getBb2ShipTo() {
		return bb2ShipTo;
	}

	public void setBb2ShipTo(String bb2ShipTo) {
		this.bb2ShipTo = bb2ShipTo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Set getPackingBoxItems() {
		return packingBoxItems;
	}

	public void setPackingBoxItems(Set packingBoxItems) {
		this.packingBoxItems = packingBoxItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PackingBoxVO))
			return false;
		PackingBoxVO castOther = (PackingBoxVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes only pk, like equals, so weights and items have no effect on it.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
