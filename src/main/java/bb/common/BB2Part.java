/*
 * Identifies a part by a PartPK plus a source string. The convenience constructors either build
 * the key from number and type or fill in Constant.DefaultPartFrom as the source. Equality and
 * hashing go through the commons-lang builders over both fields, so they depend on PartPK's own
 * equals and hashCode.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A part as the stock and order code names it: its key (part number and type) and where it comes
 * from ("INVENTORY", "TOOL ROOM", ...). Two BB2Parts are equal when key and source are, so it
 * serves as a map key.
 */
public class BB2Part implements Serializable {

	private static final long serialVersionUID = 1L;

	private PartPK partPk;
	private String partFrom;

	public BB2Part() {
	}

	/**
	 * A part of the default source, Constant.DefaultPartFrom.
	 */
	public BB2Part(PartPK partPk) {
		this(partPk, Constant.DefaultPartFrom);
	}

	public BB2Part(PartPK partPk, String partFrom) {
		this.partPk = partPk;
		this.partFrom = partFrom;
	}

	public BB2Part(String partNumber, String partType, String partFrom) {
		// Builds a fresh PartPK from number and type, then passes it to the two-argument
		// constructor.
		this(new PartPK(partNumber, partType), partFrom);
	}

	public PartPK getPartPk() {
		return partPk;
	}

	public void setPartPk(PartPK partPk) {
		this.partPk = partPk;
	}

	public String getPartFrom() {
		return partFrom;
	}

	public void setPartFrom(String partFrom) {
		this.partFrom = partFrom;
	}

	public String getPartNumber() {
		// With no key set this returns null instead of throwing, and so does getPartType.
		return partPk == null ? null : partPk.getPartNumber();
	}

	public String getPartType() {
		return partPk == null ? null : partPk.getPartType();
	}

	/**
	 * The part as messages name it: "number.type".
	 */
	public String toString() {
		// Example: number "1234" and type "A" give "1234.A". With no key set, string concatenation
		// prints both halves as "null".
		return getPartNumber() + "." + getPartType();
	}

	public boolean equals(Object other) {
		if (!(other instanceof BB2Part)) {
			return false;
		}
		BB2Part o = (BB2Part) other;
		return new EqualsBuilder().append(partPk, o.partPk).append(partFrom, o.partFrom).isEquals();
	}

	/**
	 * Both fields feed the hash, so changing partPk or partFrom while the object keys a HashMap
	 * moves it to a different bucket, and the entry can no longer be found.
	 */
	public int hashCode() {
		return new HashCodeBuilder().append(partPk).append(partFrom).toHashCode();
	}
}
