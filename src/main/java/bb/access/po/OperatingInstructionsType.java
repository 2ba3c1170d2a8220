/*
 * Names one kind of operating instruction by Integer id, with a name and description that start as
 * empty strings; equality and hashing read the id alone, so renaming a type keeps it equal to its
 * stored self.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent type of operating instruction.
 */
public class OperatingInstructionsType extends PO implements Serializable {

	private Integer id;
	private String name = "";
	private String description = "";

	public OperatingInstructionsType() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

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

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * An id left null on both sides counts as equal, so fresh unsaved types collapse into one
	 * entry of a hash set.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OperatingInstructionsType))
			return false;
		OperatingInstructionsType castOther = (OperatingInstructionsType) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
