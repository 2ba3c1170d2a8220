/*
 * Wraps a PartInventoryListPricePK as the whole identity of one list price value, and takes
 * equality and hashing only from that key.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for one list price of a part.
 */
public class PartInventoryListPriceVO extends VO implements Serializable {

	/**
	 * Starts null. Two objects that both have a null key compare equal and hash alike, because the
	 * builders treat two nulls as a match.
	 */
	private PartInventoryListPricePK pk;

	public PartInventoryListPriceVO() {
	}

	public PartInventoryListPricePK getPk() {
		return pk;
	}

	public void setPk(PartInventoryListPricePK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartInventoryListPriceVO))
			return false;
		PartInventoryListPriceVO castOther = (PartInventoryListPriceVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
