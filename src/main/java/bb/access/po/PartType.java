/*
 * Names a part type with an Integer id, the type text and a docType flag. Equality and hashing use
 * id only.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent part type.
 */
public class PartType extends PO implements Serializable {

	/**
	 * id is null until set, so two PartType objects with different names but null ids compare
	 * equal.
	 */
	private Integer id;
	private String partType = "";
	/**
	 * As a primitive boolean, docType is false by default.
	 */
	private boolean docType;

	public PartType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPartType() {
		return partType;
	}

	public void setPartType(String partType) {
		this.partType = partType;
	}

	public boolean isDocType() {
		return docType;
	}

	public void setDocType(boolean docType) {
		this.docType = docType;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartType))
			return false;
		PartType castOther = (PartType) other;
		// Compares by id, not by the partType text, so the same name under two ids gives unequal
		// objects.
		return new EqualsBuilder().append(getId(), castOther.getId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
