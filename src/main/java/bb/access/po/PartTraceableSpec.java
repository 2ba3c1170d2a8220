/*
 * Links a PartTraceableSpecPK to a numeric specificationId, with identity on pk alone.
 */
package bb.access.po;

import bb.common.PartTraceableSpecPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent traceability specification of a part.
 */
public class PartTraceableSpec extends PO implements Serializable {

	private PartTraceableSpecPK pk;
	/**
	 * As a primitive short, specificationId defaults to 0, cannot be null and holds -32768 to
	 * 32767. A 0 on a fresh object looks the same as a stored 0.
	 */
	private short specificationId;

	public PartTraceableSpec() {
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
		if (!(other instanceof PartTraceableSpec))
			return false;
		PartTraceableSpec castOther = (PartTraceableSpec) other;
		// specificationId is ignored here; only pk decides equality.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
