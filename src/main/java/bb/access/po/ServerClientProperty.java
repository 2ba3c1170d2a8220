/*
 * Stores one user-scoped name/value setting keyed by a Long id, with all three text fields
 * starting as empty strings. Identity follows the id once it is assigned and falls back to object
 * identity while the id is null.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent client setting a user keeps on the server: one property and its value.
 */
public class ServerClientProperty extends PO implements Serializable {

	private Long ii;
	private String userName = "";
	private String property = "";
	private String value = "";

	public ServerClientProperty() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toString() {
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		// The same reference is always equal, which keeps an instance without an id equal to
		// itself even though the null-id check below rejects every other object.
		if (this == other)
			return true;
		if (!(other instanceof ServerClientProperty) || getIi() == null)
			return false;
		ServerClientProperty castOther = (ServerClientProperty) other;
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		// The hash switches from the identity hash to the id-based hash once ii is set. An
		// instance should therefore get its id before it goes into a hash-based set or map, or
		// lookups will search the wrong bucket.
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
