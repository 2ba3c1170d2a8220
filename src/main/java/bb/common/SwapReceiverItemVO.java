/*
 * Carries the editable text of one swap receiver item, namely its description, comments and
 * private notes, attached to its composite key.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a swap receiver item.
 */
public class SwapReceiverItemVO extends VO implements Serializable {

	private String description;
	private String itemComments;
	private String itemPrivateNotes;
	private SwapReceiverItemPK pk;

	public SwapReceiverItemVO() {
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getItemComments() {
		return itemComments;
	}

	public void setItemComments(String itemComments) {
		this.itemComments = itemComments;
	}

	public String getItemPrivateNotes() {
		return itemPrivateNotes;
	}

	public void setItemPrivateNotes(String itemPrivateNotes) {
		this.itemPrivateNotes = itemPrivateNotes;
	}

	public SwapReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(SwapReceiverItemPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SwapReceiverItemVO))
			return false;
		SwapReceiverItemVO castOther = (SwapReceiverItemVO) other;
		// Only the pk is compared, and the comparison goes through SwapReceiverItemPK.equals; two
		// items with the same key but different text are equal, and so are two items whose pk is
		// null.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Matches equals by hashing only the pk, so a pk that is set or changed after the item
		// sits in a hash-based collection moves it to a different bucket.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
