/*
 * Wraps a running account order item key and takes its identity from that key alone, so objects
 * with equal pks match in sets and maps.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a running account order item.
 */
public class RunningAccountOrderItemVO extends VO implements Serializable {

	private RunningAccountOrderItemPK pk;

	public RunningAccountOrderItemVO() {
	}

	public RunningAccountOrderItemPK getPk() {
		return pk;
	}

	public void setPk(RunningAccountOrderItemPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RunningAccountOrderItemVO))
			return false;
		RunningAccountOrderItemVO castOther = (RunningAccountOrderItemVO) other;
		// Delegates to the pk's equals. Two objects with null pks are equal, so only one of them
		// survives in a hash set.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
