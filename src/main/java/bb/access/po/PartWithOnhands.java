/*
 * Pairs a part key and description with two sets, its PartOnhand stock rows and its
 * PartDescription entries, as a mutable object whose identity and hash are the PartPK alone.
 */
package bb.access.po;

import bb.common.PartPK;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Read-only view of a part (table ps) with its stock locations and descriptions.
 */
public class PartWithOnhands extends PO implements Serializable {

	private PartPK pk;
	private String description = "";
	/**
	 * Both sets start empty and the getters return them live, so callers can add to them in place;
	 * the setters swap in whatever set they are given.
	 */
	private Set<PartOnhand> onHandLocations = new HashSet<PartOnhand>();
	private Set<PartDescription> multiLanguage = new HashSet<PartDescription>();

	public PartWithOnhands() {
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

	public Set<PartOnhand> getOnHandLocations() {
		return onHandLocations;
	}

	public void setOnHandLocations(Set<PartOnhand> onHandLocations) {
		this.onHandLocations = onHandLocations;
	}

	public Set<PartDescription> getMultiLanguage() {
		return multiLanguage;
	}

	public void setMultiLanguage(Set<PartDescription> multiLanguage) {
		this.multiLanguage = multiLanguage;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartWithOnhands))
			return false;
		PartWithOnhands castOther = (PartWithOnhands) other;
		// Null keys on both sides compare equal; no other field takes part.
		return new EqualsBuilder().append(getPk(), castOther.getPk()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getPk()).toHashCode();
	}
}
