/*
 * Ties a box key to the set of items packed in it. The set is handed out directly, so callers add
 * and remove items on the live collection.
 */
package bb.access.po;

import bb.common.PrPackingBoxPK;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent pr packing box, kept in table PrPackingBox.
 */
public class PrPackingBox extends PO implements Serializable {

	private PrPackingBoxPK pk;
	/**
	 * Starts as an empty HashSet and is never null unless null is passed to the setter. Items
	 * collapse by their own key, so two items with equal keys count once.
	 */
	private Set<PrPackingBoxItem> packingBoxItems = new HashSet<PrPackingBoxItem>();

	public PrPackingBox() {
	}

	public PrPackingBoxPK getPk() {
		return pk;
	}

	public void setPk(PrPackingBoxPK pk) {
		this.pk = pk;
	}

	public Set<PrPackingBoxItem> getPackingBoxItems() {
		return packingBoxItems;
	}

	public void setPackingBoxItems(Set<PrPackingBoxItem> packingBoxItems) {
		this.packingBoxItems = packingBoxItems;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PrPackingBox))
			return false;
		PrPackingBox castOther = (PrPackingBox) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
