package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for an engineering sharing item. Identity is the pk alone: equals and hashCode read
 * no other field.
 */
public class EngineeringSharingItemVO extends VO implements Serializable {

	private EngineeringSharingItemPK pk;

	public EngineeringSharingItemVO() {
	}

	public EngineeringSharingItemPK getPk() {
		return pk;
	}

	public void setPk(EngineeringSharingItemPK pk) {
		this.pk = pk;
	}

	public boolean equals(Object other) {
		if (!(other instanceof EngineeringSharingItemVO))
			return false;
		EngineeringSharingItemVO castOther = (EngineeringSharingItemVO) other;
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
