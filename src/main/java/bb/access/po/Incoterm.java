/*
 * Holds one incoterm row: the incoterm code and its description, both starting empty. toString,
 * equals and hashCode read only the code.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent incoterm (delivery term) with its description.
 */
public class Incoterm extends PO implements Serializable {

	private String incoterm = "";
	private String description = "";

	public Incoterm() {
	}

	public String getIncoterm() {
		return incoterm;
	}

	public void setIncoterm(String incoterm) {
		this.incoterm = incoterm;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String toString() {
		return new ToStringBuilder(this).append("incoterm", getIncoterm()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof Incoterm))
			return false;
		Incoterm castOther = (Incoterm) other;
		// Two incoterms with the same code are equal even when their descriptions differ, so a set
		// keeps one entry per code.
		return new EqualsBuilder().append(this.getIncoterm(), castOther.getIncoterm()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getIncoterm()).toHashCode();
	}
}
