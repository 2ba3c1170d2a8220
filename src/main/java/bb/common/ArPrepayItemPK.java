/*
 * Identifies one prepay item by a prepay number paired with an item number. It gives value
 * equality, so two separately built keys holding the same numbers match in lookups and hash-based
 * collections.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of AR prepay item; equals and hashCode cover every key field.
 */
public class ArPrepayItemPK implements Serializable {

	private String arPrepayNumber;
	private String arPrepayItemNumber;

	public ArPrepayItemPK() {
	}

	public String getArPrepayNumber() {
		return arPrepayNumber;
	}

	public void setArPrepayNumber(String arPrepayNumber) {
		this.arPrepayNumber = arPrepayNumber;
	}

	public String getArPrepayItemNumber() {
		return arPrepayItemNumber;
	}

	public void setArPrepayItemNumber(String arPrepayItemNumber) {
		this.arPrepayItemNumber = arPrepayItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// instanceof also rejects null, so equals(null) is false; an instance of a subclass can
		// still pass this test.
		if (!(other instanceof ArPrepayItemPK)) {
			return false;
		}
		ArPrepayItemPK that = (ArPrepayItemPK) other;
		return new EqualsBuilder()
				.append(arPrepayNumber, that.arPrepayNumber)
				.append(arPrepayItemNumber, that.arPrepayItemNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// HashCodeBuilder, with its default seeds 17 and 37, folds both fields in this order. For
		// two null numbers that is 17*37 = 629, then 629*37 = 23273. This method and equals must
		// keep using the same fields, or equal keys could hash apart; changing a field while the
		// key sits in a HashSet or HashMap moves its hash.
		return new HashCodeBuilder()
				.append(arPrepayNumber)
				.append(arPrepayItemNumber)
				.toHashCode();
	}
}
