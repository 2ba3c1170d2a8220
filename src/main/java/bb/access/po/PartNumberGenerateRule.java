/*
 * Holds one stored rule: a numeric ii and a startNumberForSeq string, with identity on ii alone.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent rule for generating part numbers: the next start number.
 */
public class PartNumberGenerateRule extends PO implements Serializable {

	private Long ii;
	/**
	 * Kept as a String starting at "", so leading zeros or non-digit characters are preserved. No
	 * parsing or incrementing happens in this class.
	 */
	private String startNumberForSeq = "";

	public PartNumberGenerateRule() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getStartNumberForSeq() {
		return startNumberForSeq;
	}

	public void setStartNumberForSeq(String startNumberForSeq) {
		this.startNumberForSeq = startNumberForSeq;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartNumberGenerateRule))
			return false;
		PartNumberGenerateRule castOther = (PartNumberGenerateRule) other;
		// Equal whenever ii matches, including when both are null.
		return new EqualsBuilder().append(getIi(), castOther.getIi()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
