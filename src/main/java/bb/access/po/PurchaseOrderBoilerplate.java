/*
 * Keeps a block of purchase order boilerplate text with a description and a default flag,
 * identified only by boilerplateId.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent purchase order boilerplate, kept in table PurchaseOrderBoilerplate.
 */
public class PurchaseOrderBoilerplate extends PO implements Serializable {

	/**
	 * Has no default, so it is null until set, and all instances with a null id are equal to one
	 * another.
	 */
	private String boilerplateId;
	private String description = "";
	private String poBoilerplate = "";
	/**
	 * A plain boolean that is false unless set; nothing here stops several records from carrying
	 * true at once.
	 */
	private boolean bpDefault;

	public PurchaseOrderBoilerplate() {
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

	public String getPoBoilerplate() {
		return poBoilerplate;
	}

	public void setPoBoilerplate(String poBoilerplate) {
		this.poBoilerplate = poBoilerplate;
	}

	public boolean isBpDefault() {
		return bpDefault;
	}

	public void setBpDefault(boolean bpDefault) {
		this.bpDefault = bpDefault;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PurchaseOrderBoilerplate))
			return false;
		PurchaseOrderBoilerplate castOther = (PurchaseOrderBoilerplate) other;
		// The description, the text and the default flag play no part here, so two records with
		// one id but different text are equal.
		return new EqualsBuilder().append(getBoilerplateId(), castOther.getBoilerplateId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getBoilerplateId()).toHashCode();
	}
}
