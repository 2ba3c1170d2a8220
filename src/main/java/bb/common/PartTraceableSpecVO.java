/*
 * Links a part, through its key, to a specification id, and takes its identity from the key alone.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for the quality specification of a traceable part.
 */
public class PartTraceableSpecVO extends VO implements Serializable {

	private PartTraceableSpecPK pk;
	/**
	 * A primitive short that starts at 0 and is left out of equals and hashCode.
	 */
	private short specificationId;

	public PartTraceableSpecVO() {
	}

	public PartTraceableSpecPK getPk() {
		return pk;
	}

	public void setPk(PartTraceableSpecPK pk) {
		this.pk = pk;
	}

	public short getSpecificationId() {
		return specificationId;
	}

	public void setSpecificationId(short specificationId) {
		this.specificationId = specificationId;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartTraceableSpecVO))
			return false;
		PartTraceableSpecVO castOther = (PartTraceableSpecVO) other;
		// Delegates to PartTraceableSpecPK.equals, so two values with the same part key are equal
		// even when their specification ids differ.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
