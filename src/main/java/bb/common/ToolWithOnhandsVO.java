/*
 * Holds a tool key and description with two raw sets: one for descriptions in other languages and
 * one for on-hand locations. Equality, hash and text come from pk alone, so the sets can change
 * without moving the object within a hash set.
 */
package bb.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Value object for a tool with its on-hand locations and its descriptions in other languages.
 */
public class ToolWithOnhandsVO extends VO implements Serializable {

	private PartPK pk;
	private String description = "";
	/**
	 * Raw Set with no element type, so the compiler checks nothing put into it. Both sets start
	 * empty, not null, and the setters store the caller's set as it is.
	 */
	private Set multiLanguage = new HashSet();
	private Set onHandLocations = new HashSet();

	public ToolWithOnhandsVO() {
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Set getMultiLanguage() {
		return multiLanguage;
	}

	public void setMultiLanguage(Set multiLanguage) {
		this.multiLanguage = multiLanguage;
	}

	public Set getOnHandLocations() {
		return onHandLocations;
	}

	public void setOnHandLocations(Set onHandLocations) {
		this.onHandLocations = onHandLocations;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("pk", getPk()).toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ToolWithOnhandsVO))
			return false;
		ToolWithOnhandsVO castOther = (ToolWithOnhandsVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
