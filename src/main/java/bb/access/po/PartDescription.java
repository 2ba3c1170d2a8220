/*
 * Holds a part's description text under a PartDescriptionPK, together with an Integer version.
 * Only the key decides equality and hashing.
 */
package bb.access.po;

import bb.common.PartDescriptionPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent description of a part in one language (table pd).
 */
public class PartDescription extends PO implements Serializable {

	private PartDescriptionPK pk;
	private String description = "";
	/**
	 * Boxed Integer with no initializer, so version reads null until assigned; nothing in this
	 * class changes it.
	 */
	private Integer version;

	public PartDescription() {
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
		if (!(other instanceof PartDescription))
			return false;
		PartDescription castOther = (PartDescription) other;
		// Description text and version play no part here: two rows with the same key compare equal
		// even when their text differs.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
