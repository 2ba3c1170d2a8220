/*
 * Holds a part key with a set of PartOnhandVO locations, a raw set for other-language descriptions
 * and a description string. Equality and hashing use the key only, so the two sets and the
 * description can change while the object sits in a hash set.
 */
package bb.common;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value object for a part with its on-hand locations and descriptions in other languages.
 */
public class PartWithOnhandsVO extends VO implements Serializable {

	private PartPK pk;
	/**
	 * Both sets start empty and the getters return them directly, so callers fill them in place. A
	 * HashSet keeps an element only once, as judged by that element's own equals and hashCode.
	 */
	private Set<PartOnhandVO> onHandLocations = new HashSet<>();
	private Set multiLanguage = new HashSet();
	private String description = "";

	public PartWithOnhandsVO() {
	}

	public PartPK getPk() {
		return pk;
	}

	public void setPk(PartPK pk) {
		this.pk = pk;
	}

	public Set<PartOnhandVO> getOnHandLocations() {
		return onHandLocations;
	}

	public void setOnHandLocations(Set<PartOnhandVO> onHandLocations) {
		this.onHandLocations = onHandLocations;
	}

	public Set getMultiLanguage() {
		return multiLanguage;
	}

	public void setMultiLanguage(Set multiLanguage) {
		this.multiLanguage = multiLanguage;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartWithOnhandsVO))
			return false;
		PartWithOnhandsVO castOther = (PartWithOnhandsVO) other;
		return new EqualsBuilder().append(this.getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
