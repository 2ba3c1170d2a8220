/*
 * Holds a ship list item's key with free-text comments and status.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a ship list item. Identity is the pk alone: equals and hashCode read no other
 * field.
 */
public class ShipListItemVO extends VO implements Serializable {

	private ShipListItemPK pk;
	private String comments;
	private String status;

	public ShipListItemVO() {
	}

	public ShipListItemPK getPk() {
		return pk;
	}

	public void setPk(ShipListItemPK pk) {
		this.pk = pk;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ShipListItemVO))
			return false;
		ShipListItemVO castOther = (ShipListItemVO) other;
		// Delegates to ShipListItemPK.equals, so two items with the same key are equal whatever
		// their comments or status. Two items with a null pk are also equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing only the pk, so a HashSet keeps one item per key. Set the pk
		// before adding an item to such a set.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
