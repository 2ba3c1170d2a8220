/*
 * Wraps only a PartCatagoryPK; equals and hashCode delegate to it, so two objects with equal keys
 * are equal.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a part category.
 */
public class PartCatagoryVO extends VO implements Serializable {

	private PartCatagoryPK pk;

	public PartCatagoryVO() {
	}

	public PartCatagoryPK getPk() {
		return pk;
	}

	public void setPk(PartCatagoryPK pk) {
		this.pk = pk;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartCatagoryVO))
			return false;
		PartCatagoryVO castOther = (PartCatagoryVO) other;
		// When both pk values are null, EqualsBuilder reports a match, so objects whose key was
		// never set are equal to each other.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
