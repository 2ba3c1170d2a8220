/*
 * Holds one boilerplate text under its id. Identity, hashing and toString use only boilerplateId,
 * so two objects with the same id are equal whatever their text, and the text stays out of
 * toString output. Both fields start as empty strings rather than null.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent boilerplate text that can be put on invoices.
 */
public class ARBoilerplate extends PO implements Serializable {

	private String boilerplateId = "";
	private String arBoilerplate = "";

	public ARBoilerplate() {
	}

	public String getBoilerplateId() {
		return boilerplateId;
	}

	public void setBoilerplateId(String boilerplateId) {
		this.boilerplateId = boilerplateId;
	}

	public String getArBoilerplate() {
		return arBoilerplate;
	}

	public void setArBoilerplate(String arBoilerplate) {
		this.arBoilerplate = arBoilerplate;
	}

	public String toString() {
		return new ToStringBuilder(this).append("boilerplateId", getBoilerplateId()).toString();
	}

	public boolean equals(Object other) {
		if (!(other instanceof ARBoilerplate))
			return false;
		ARBoilerplate castOther = (ARBoilerplate) other;
		// Equal ids make objects equal, and that includes two objects still holding the empty
		// default.
		return new EqualsBuilder().append(this.getBoilerplateId(), castOther.getBoilerplateId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getBoilerplateId()).toHashCode();
	}
}
