/*
 * Pairs a short numeric spec id with its quality specification text. Only the id takes part in
 * equality and hashing.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent traceability quality specification.
 */
public class TraceableSpecs extends PO implements Serializable {

	/**
	 * Boxed Short, so it can be null. For a set id of 5 the hash is 17 * 37 + 5 = 634.
	 */
	private Short specId;
	private String qualitySpecification = "";

	public TraceableSpecs() {
	}

	public Short getSpecId() {
		return specId;
	}

	public void setSpecId(Short specId) {
		this.specId = specId;
	}

	public String getQualitySpecification() {
		return qualitySpecification;
	}

	public void setQualitySpecification(String qualitySpecification) {
		this.qualitySpecification = qualitySpecification;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TraceableSpecs))
			return false;
		TraceableSpecs castOther = (TraceableSpecs) other;
		// Short equality is by value, so two separate Short objects holding 5 still match.
		return new EqualsBuilder().append(getSpecId(), castOther.getSpecId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getSpecId()).toHashCode();
	}
}
