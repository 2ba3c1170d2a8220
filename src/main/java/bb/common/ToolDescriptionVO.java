/*
 * Holds a tool's description text under a PartDescriptionPK, with a version number. Identity rests
 * on the key alone: equals, hashCode and toString all look only at pk.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for a tool's description in one language, keyed like a part description.
 */
public class ToolDescriptionVO extends VO implements Serializable {

	private PartDescriptionPK pk;
	private String description = "";
	/**
	 * Boxed, so it is null until set; it takes no part in equality.
	 */
	private Integer version;

	public ToolDescriptionVO() {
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
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolDescriptionVO))
			return false;
		ToolDescriptionVO castOther = (ToolDescriptionVO) other;
		// Description and version are ignored, so two objects with the same pk but different text
		// are equal. Two objects with null pk are also equal, since EqualsBuilder counts two nulls
		// as equal.
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
