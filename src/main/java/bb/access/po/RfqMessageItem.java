/*
 * Holds one item line of an RFQ message: a composite key object plus a comment. Equality and
 * hashing are delegated entirely to that key, so the key class's own equals and hashCode decide
 * whether two items match.
 */
package bb.access.po;

import bb.common.RfqMessageItemPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent rfq message item, kept in table RfqMessageItem.
 */
public class RfqMessageItem extends PO implements Serializable {

	/**
	 * Null until set; two items whose keys are both null compare equal.
	 */
	private RfqMessageItemPK pk;
	private String comments = "";

	public RfqMessageItem() {
	}

	public RfqMessageItemPK getPk() {
		return pk;
	}

	public void setPk(RfqMessageItemPK pk) {
		this.pk = pk;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RfqMessageItem))
			return false;
		RfqMessageItem castOther = (RfqMessageItem) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
