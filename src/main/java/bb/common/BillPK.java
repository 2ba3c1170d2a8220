/*
 * Identifies a bill by number and type and compares by value, so keys built separately for the
 * same bill are equal and hash alike. A bill key can also be built from a part's key, which gives
 * a bill the same identity as the part it builds.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of bill; equals and hashCode cover every key field.
 */
public class BillPK implements Serializable {

	/**
	 * The same pair as the first two fields of BillItemPK.
	 */
	private String billNumber;
	private String billType;

	public BillPK() {
	}

	public BillPK(String billNumber, String billType) {
		this.billNumber = billNumber;
		this.billType = billType;
	}

	/** The bill of a part: same number and type. */
	public BillPK(PartPK partPk) {
		// partPk must not be null, because it is dereferenced here. For example, a part with
		// number "P1" and type "T" gives the bill key "P1"/"T".
		this(partPk.getPartNumber(), partPk.getPartType());
	}

	public String getBillNumber() {
		return billNumber;
	}

	public void setBillNumber(String billNumber) {
		this.billNumber = billNumber;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// instanceof rejects null and other key types, so a BillItemPK with the same number and
		// type never equals a BillPK.
		if (!(other instanceof BillPK)) {
			return false;
		}
		BillPK that = (BillPK) other;
		// Two null fields compare equal, so two empty keys are equal.
		return new EqualsBuilder()
				.append(billNumber, that.billNumber)
				.append(billType, that.billType)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same two fields as equals, so equal keys share a hash. Mutating a key while it
		// sits in a hashed collection makes it unfindable there.
		return new HashCodeBuilder()
				.append(billNumber)
				.append(billType)
				.toHashCode();
	}
}
