/*
 * Holds a single PartInventoryListPricePK, with a getter and setter, and uses it as the whole
 * identity of the object.
 */
package bb.access.po;

import bb.common.PartInventoryListPricePK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent part inventory list price, kept in table PartInventoryListPrice.
 */
public class PartInventoryListPrice extends PO implements Serializable {

	private PartInventoryListPricePK pk;

	public PartInventoryListPrice() {
	}

	public PartInventoryListPricePK getPk() {
		return pk;
	}

	public void setPk(PartInventoryListPricePK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartInventoryListPrice))
			return false;
		PartInventoryListPrice castOther = (PartInventoryListPrice) other;
		// Equality depends on the key alone, through EqualsBuilder: two instances with null keys
		// count as equal, and a null key never equals a non-null one.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes the same key that equals compares, so equal objects always land in the same hash
		// bucket.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
