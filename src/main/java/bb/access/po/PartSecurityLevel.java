/*
 * Wraps a single levelId string and uses it as the whole identity for equality and hashing.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Persistent security level a part can carry.
 */
public class PartSecurityLevel extends PO implements Serializable {

	/**
	 * Unlike most text fields in these beans, levelId starts null rather than "". A fresh instance
	 * therefore equals any other fresh one, and both hash as a null value.
	 */
	private String levelId;

	public PartSecurityLevel() {
	}

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PartSecurityLevel))
			return false;
		PartSecurityLevel castOther = (PartSecurityLevel) other;
		return new EqualsBuilder().append(getLevelId(), castOther.getLevelId()).isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getLevelId()).toHashCode();
	}
}
