/*
 * Entity holding one principal string under an Integer id, which alone drives toString, equals and
 * hashCode.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent principal setting of the operating instructions (a single row).
 */
public class OIPrincipal extends PO implements Serializable {

	private Integer id;
	/**
	 * Starts empty, so getPrincipal returns "" rather than null until it is set.
	 */
	private String principal = "";

	public OIPrincipal() {
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String toString() {
		return new ToStringBuilder(this).append("id", getId()).toString();
	}

	/**
	 * A subclass instance with the same id is equal, ids that are both null also compare equal,
	 * and the principal text is ignored.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof OIPrincipal))
			return false;
		OIPrincipal castOther = (OIPrincipal) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId()).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(getId()).toHashCode();
	}
}
