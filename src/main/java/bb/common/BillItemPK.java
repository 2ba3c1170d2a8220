/*
 * Identifies one bill item by bill number, bill type and item number, and compares by value. Two
 * separately built keys for the same item are therefore equal and hash alike, so they work as map
 * keys or set members.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of bill item; equals and hashCode cover every key field.
 */
public class BillItemPK implements Serializable {

	/**
	 * Together with billType this names the bill the item belongs to; BillPK holds the same pair
	 * for the bill itself.
	 */
	private String billNumber;
	private String billType;
	private String billItemNumber;

	/**
	 * Leaves all three fields null; the setters fill them afterwards.
	 */
	public BillItemPK() {
	}

	public BillItemPK(String billNumber, String billType, String billItemNumber) {
		this.billNumber = billNumber;
		this.billType = billType;
		this.billItemNumber = billItemNumber;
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

	public String getBillItemNumber() {
		return billItemNumber;
	}

	public void setBillItemNumber(String billItemNumber) {
		this.billItemNumber = billItemNumber;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		// instanceof also rejects null, so equals(null) returns false.
		if (!(other instanceof BillItemPK)) {
			return false;
		}
		BillItemPK that = (BillItemPK) other;
		// EqualsBuilder treats two nulls as equal, so two keys whose fields are all null are
		// equal.
		return new EqualsBuilder()
				.append(billNumber, that.billNumber)
				.append(billType, that.billType)
				.append(billItemNumber, that.billItemNumber)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// Uses the same three fields as equals, so equal keys share a hash code. Changing a field
		// of a key already held in a HashSet or HashMap leaves it filed under its old hash.
		return new HashCodeBuilder()
				.append(billNumber)
				.append(billType)
				.append(billItemNumber)
				.toHashCode();
	}
}
