/*
 * Entity whose whole state is its composite MyPrintListPK key; toString, equals and hashCode all
 * work from that key alone.
 */
package bb.access.po;

import bb.common.MyPrintListPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent entry of a user's print list: one order number put aside by one user for printing.
 */
public class MyPrintList extends PO implements Serializable {

	private MyPrintListPK pk;

	public MyPrintList() {
	}

	public MyPrintListPK getPk() {
		return pk;
	}

	public void setPk(MyPrintListPK pk) {
		this.pk = pk;
	}

	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	/**
	 * A subclass instance with an equal pk also counts as equal, and null pks on both sides
	 * compare equal under EqualsBuilder.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof MyPrintList))
			return false;
		MyPrintList castOther = (MyPrintList) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
