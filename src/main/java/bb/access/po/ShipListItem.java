/*
 * Ties comments and a status to one ship list entry, identified by a composite ShipListItemPK that
 * alone drives equals, hashCode and toString.
 */
package bb.access.po;

import bb.common.ShipListItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent sales order item on a ship list.
 */
public class ShipListItem extends PO implements Serializable {

	private ShipListItemPK pk;
	private String comments;
	private String status;

	public ShipListItem() {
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

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ShipListItem))
			return false;
		ShipListItem castOther = (ShipListItem) other;
		// Two items whose keys are equal by the key type's own equals are equal, whatever their
		// comments or status.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		// Built from the key's own hashCode, which must agree with the key's equals for items to
		// be found in hash-based sets.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
