/*
 * One description text of a tool in one language, keyed by a composite description key and
 * carrying an Integer version. Equality and hash depend only on that key.
 */
package bb.access.po;

import bb.common.PartDescriptionPK;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent description of a tool in one language.
 */
public class ToolDescription extends PO implements Serializable {

	private PartDescriptionPK pk;
	/**
	 * The text starts empty and version starts null.
	 */
	private String description = "";
	private Integer version;

	public ToolDescription() {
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

	/**
	 * Two descriptions with the same key but different text are equal, so a hash set keeps only
	 * one per key.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolDescription))
			return false;
		ToolDescription castOther = (ToolDescription) other;
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
