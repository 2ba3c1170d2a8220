/*
 * Holds one packing box as a plain bean: customer, dimension text, gross and net weight with their
 * unit, a status, and the set of PackingBoxItem objects packed in it. Identity rests wholly on the
 * PackingBoxPK, so equals and hashCode ignore the other fields and the item set. Strings start
 * empty and weights at BigDecimal.ZERO, so they read as null only after a setter stores null.
 */
package bb.access.po;

import bb.common.PackingBoxPK;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent packing box, kept in table PackingBox.
 */
public class PackingBox extends PO implements Serializable {

	private PackingBoxPK pk;
	private String customerId = "";
	private String dimension = "";
	/**
	 * grossWeight and netWeight are not checked against each other, and weightUnit is a separate
	 * string that no code here compares or converts.
	 */
	private BigDecimal grossWeight = BigDecimal.ZERO;
	private BigDecimal netWeight = BigDecimal.ZERO;
	private String weightUnit = "";
	private String status = "";
	/**
	 * Starts as an empty HashSet; the getter hands back this live set, not a copy, so changes to
	 * it change the box, and the setter replaces the reference.
	 */
	private Set<PackingBoxItem> packingBoxItems = new HashSet<PackingBoxItem>();

	public PackingBox() {
	}

	public PackingBoxPK getPk() {
		return pk;
	}

	public void setPk(PackingBoxPK pk) {
		this.pk = pk;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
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

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Set<PackingBoxItem> getPackingBoxItems() {
		return packingBoxItems;
	}

	public void setPackingBoxItems(Set<PackingBoxItem> packingBoxItems) {
		this.packingBoxItems = packingBoxItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PackingBox))
			return false;
		PackingBox castOther = (PackingBox) other;
		// EqualsBuilder treats two null keys as equal, so two boxes whose pk is still unset
		// compare equal; instanceof makes null or any other type return false.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// With HashCodeBuilder's default seeds 17 and 37 the result is 17*37 + pk.hashCode(), or
		// 629 for a null pk; changing pk while the box sits in a hash set leaves it under its old
		// hash.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
