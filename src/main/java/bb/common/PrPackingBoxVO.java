/*
 * Holds one packing box's key together with the set of its items, and bases equality and hashing
 * on the key alone.
 */
package bb.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a packing box of a proforma receiver, with its items.
 */
public class PrPackingBoxVO extends VO implements Serializable {

	private PrPackingBoxPK pk;
	/**
	 * Starts as an empty set, so getPackingBoxItems returns null only after a setter is given
	 * null; the setter keeps the caller's set itself.
	 */
	private Set<PrPackingBoxItemVO> packingBoxItems = new HashSet<>();

	public PrPackingBoxVO() {
	}

	public PrPackingBoxPK getPk() {
		return pk;
	}

	public void setPk(PrPackingBoxPK pk) {
		this.pk = pk;
	}

	public Set<PrPackingBoxItemVO> getPackingBoxItems() {
		return packingBoxItems;
	}

	public void setPackingBoxItems(Set<PrPackingBoxItemVO> packingBoxItems) {
		this.packingBoxItems = packingBoxItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PrPackingBoxVO))
			return false;
		PrPackingBoxVO castOther = (PrPackingBoxVO) other;
		// Items take no part in equality, so boxes with equal keys are equal whatever they hold;
		// set pk before putting this object in a hash-based collection, since hashCode follows it.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
