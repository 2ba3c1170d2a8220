/*
 * Gives a pair of strings value semantics. equals and hashCode cover both fields through the
 * commons-lang builders, and compareTo orders them with nulls first. Because String.compareTo
 * returns zero exactly when String.equals is true, a sorted collection and a hash collection treat
 * the same pairs as duplicates.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A code with its description, e.g. an address id and its name or a term and its value. Equal
 * when both strings are; ordered by identifier, then description, so it can key a TreeMap.
 */
public class BB2DoubleString implements Serializable, Comparable<BB2DoubleString> {

	private static final long serialVersionUID = 1L;

	private String identifier;
	private String description;

	public BB2DoubleString() {
	}

	public BB2DoubleString(String identifier, String description) {
		this.identifier = identifier;
		this.description = description;
	}

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Throws NullPointerException for a null argument, because it reads other.identifier. Example:
	 * ("A", null) against ("A", "x") ties on identifier, then null sorts before "x", giving -1.
	 */
	public int compareTo(BB2DoubleString other) {
		int c = compare(identifier, other.identifier);
		return c != 0 ? c : compare(description, other.description);
	}

	/**
	 * A null-safe string order: two nulls compare as equal, a null sorts before any string, and
	 * otherwise String.compareTo decides.
	 */
	private static int compare(String a, String b) {
		if (a == null) {
			return b == null ? 0 : -1;
		}
		return b == null ? 1 : a.compareTo(b);
	}

	public boolean equals(Object other) {
		// A null argument fails the instanceof test, so it returns false rather than throwing.
		if (!(other instanceof BB2DoubleString)) {
			return false;
		}
		BB2DoubleString o = (BB2DoubleString) other;
		return new EqualsBuilder().append(identifier, o.identifier).append(description, o.description).isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(identifier).append(description).toHashCode();
	}
}
