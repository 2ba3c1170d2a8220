package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for cycle count; equals and hashCode use the pk alone.
 */
public class CycleCountVO extends VO implements Serializable {

	private CycleCountPK pk;

	public CycleCountVO() {
	}

	public CycleCountPK getPk() {
		return pk;
	}

	public void setPk(CycleCountPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CycleCountVO)) {
			return false;
		}
		CycleCountVO that = (CycleCountVO) other;
		return new EqualsBuilder()
				.append(pk, that.pk)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(pk)
				.toHashCode();
	}
}
