/*
 * Stores a unit of measure with its description under a Long key ii, and defines identity so that
 * instances without a key behave as distinct objects.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent unit of measure.
 */
public class Unit extends PO implements Serializable {

	private Long ii;
	private String unit = "";
	private String description = "";

	public Unit() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		// Prints only ii, so an unsaved unit shows a null key.
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof Unit) || getIi() == null)
			return false;
		Unit castOther = (Unit) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		// Uses the identity hash while ii is null, which keeps it consistent with equals. Once ii
		// is set the hash changes, so a Unit added to a HashSet before its key is assigned can no
		// longer be found there afterwards.
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
