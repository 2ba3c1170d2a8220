/*
 * Pairs a description key with its text and an Integer version, and bases equality on the key
 * alone.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for the description of a part in one language.
 */
public class PartDescriptionVO extends VO implements Serializable {

	private PartDescriptionPK pk;
	/**
	 * Empty rather than null by default. pk and version stay null until set.
	 */
	private String description = "";
	private Integer version;

	public PartDescriptionVO() {
	}

	public PartDescriptionPK getPk() {
		return pk;
	}

	public void setPk(PartDescriptionPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getVersion() {
		return version;
	}

	public void setVersion(Integer version) {
		this.version = version;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartDescriptionVO))
			return false;
		PartDescriptionVO castOther = (PartDescriptionVO) other;
		// Only the key takes part, so two objects with the same key but different text or version
		// are equal. Two objects whose keys are both null are also equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		// Hashes just the key, which matches equals. A null key gives 17 times 37, which is 629.
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
