/*
 * Holds a block of text under boilerplateId, with a description and a default flag. Identity in
 * equals, hashCode and toString is boilerplateId alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent boilerplate text that can be put on sales orders.
 */
public class SalesOrderBoilerplate extends PO implements Serializable {

	private String boilerplateId;
	private String description;
	/**
	 * The text itself, kept as a single string. It is null until set, as are boilerplateId and
	 * description.
	 */
	private String soBoilerplate;
	/**
	 * Primitive, so it is false for a new instance and can never be null. Nothing here stops
	 * several records from having it set at the same time.
	 */
	private boolean bpDefault;

	public SalesOrderBoilerplate() {
	}

	public String getBoilerplateId() {
		return boilerplateId;
	}

	public void setBoilerplateId(String boilerplateId) {
		this.boilerplateId = boilerplateId;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSoBoilerplate() {
		return soBoilerplate;
	}

	public void setSoBoilerplate(String soBoilerplate) {
		this.soBoilerplate = soBoilerplate;
	}

	public boolean isBpDefault() {
		return bpDefault;
	}

	public void setBpDefault(boolean bpDefault) {
		this.bpDefault = bpDefault;
	}

	public String toString() {
		return new ToStringBuilder(this).append("boilerplateId", getBoilerplateId()).toString();
	}

	/**
	 * Example: two records with the same boilerplateId, one flagged as default and one not, are
	 * equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof SalesOrderBoilerplate))
			return false;
		SalesOrderBoilerplate castOther = (SalesOrderBoilerplate) other;
		return new EqualsBuilder().append(this.getBoilerplateId(), castOther.getBoilerplateId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getBoilerplateId()).toHashCode();
	}
}
