/*
 * Combines a Long and two strings into one key value and compares and hashes all three, so equal
 * triples match in hash lookups.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a roll up bom std cost work sheet item: the work sheet and the bill; equals and
 * hashCode cover every key field.
 */
public class RollUpBomStdCostWorkSheetItemPK implements Serializable {

	private Long ii;
	private String billNumber;
	private String billType;

	public RollUpBomStdCostWorkSheetItemPK() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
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
		// The same-reference shortcut returns true before any field is compared.
		if (this == other) {
			return true;
		}
		if (!(other instanceof RollUpBomStdCostWorkSheetItemPK)) {
			return false;
		}
		RollUpBomStdCostWorkSheetItemPK that = (RollUpBomStdCostWorkSheetItemPK) other;
		// Fields are read directly rather than through getters. ii is compared with Long.equals
		// through EqualsBuilder, and two nulls count as equal.
		return new EqualsBuilder()
				.append(ii, that.ii)
				.append(billNumber, that.billNumber)
				.append(billType, that.billType)
				.isEquals();
	}

	@Override
	public int hashCode() {
		// With all three fields null the default builder gives 17*37*37*37 = 861101. Fields are
		// mixed in order, so swapping values changes the hash.
		return new HashCodeBuilder()
				.append(ii)
				.append(billNumber)
				.append(billType)
				.toHashCode();
	}
}
