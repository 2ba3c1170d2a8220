package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an onloan receiver item. Identity is the pk alone: equals and hashCode read no
 * other field.
 */
public class OnloanReceiverItemVO extends VO implements Serializable {

	private OnloanReceiverItemPK pk;

	public OnloanReceiverItemVO() {
	}

	public OnloanReceiverItemPK getPk() {
		return pk;
	}

	public void setPk(OnloanReceiverItemPK pk) {
		this.pk = pk;
	}

	public boolean equals(Object other) {
		if (!(other instanceof OnloanReceiverItemVO))
			return false;
		OnloanReceiverItemVO castOther = (OnloanReceiverItemVO) other;
		return new EqualsBuilder()
				.append(this.getPk(), castOther.getPk())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder()
				.append(getPk())
				.toHashCode();
	}
}
