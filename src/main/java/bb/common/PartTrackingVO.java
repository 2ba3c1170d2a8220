/*
 * Describes one tracking number of a part: its key, quantity, a newly picked quantity and a due
 * date, with identity taken from the key alone.
 */
package bb.common;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a tracking number of a part.
 */
public class PartTrackingVO extends VO implements Serializable {

	private PartTrackingPK pk;
	/**
	 * Both quantities start at zero rather than null, so an unset value can be used in arithmetic
	 * at once; pk and dueDate start as null.
	 */
	private BigDecimal qty = BigDecimal.ZERO;
	/**
	 * Stored separately from qty and never subtracted from or added to it here.
	 */
	private BigDecimal newQtyPicked = BigDecimal.ZERO;
	private Date dueDate;

	public PartTrackingVO() {
	}

	public PartTrackingPK getPk() {
		return pk;
	}

	public void setPk(PartTrackingPK pk) {
		this.pk = pk;
	}

	public BigDecimal getQty() {
		return qty;
	}

	public void setQty(BigDecimal qty) {
		this.qty = qty;
	}

	public BigDecimal getNewQtyPicked() {
		return newQtyPicked;
	}

	public void setNewQtyPicked(BigDecimal newQtyPicked) {
		this.newQtyPicked = newQtyPicked;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartTrackingVO))
			return false;
		PartTrackingVO castOther = (PartTrackingVO) other;
		// Delegates to PartTrackingPK.equals, so the quantities and due date play no part in
		// equality; two objects with a null pk are equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
