/*
 * Entity naming one picking type with a description, keyed by an Integer id that alone decides
 * equality and hash.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent nonproductive picking type, kept in table NonproductivePickingType.
 */
public class NonproductivePickingType extends PO implements Serializable {

	/**
	 * Null until assigned; two types with null ids compare equal, so a HashSet of new types keeps
	 * only one of them.
	 */
	private Integer id;
	private String name = "";
	private String description = "";

	public NonproductivePickingType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * name is not part of equality; two rows with equal ids but different names are equal.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof NonproductivePickingType))
			return false;
		NonproductivePickingType castOther = (NonproductivePickingType) other;
		return new EqualsBuilder().append(getId(), castOther.getId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
