package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an RMA receiver item.
 */
public class RMAReceiverItemVO extends VO implements Serializable {

	private RMAReceiverItemPK pk;

	public RMAReceiverItemVO() {
	}

	public RMAReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(RMAReceiverItemPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof RMAReceiverItemVO))
			return false;
		RMAReceiverItemVO castOther = (RMAReceiverItemVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
