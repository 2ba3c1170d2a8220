/*
 * Three-part composite key for a cycle count line: worksheet number, page number and row number.
 * Equality and hash code are by value over all three, so keys built separately for the same line
 * match in hash-based collections.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of cycle count; equals and hashCode cover every key field.
 */
public class CycleCountPK implements Serializable {

	/**
	 * Integer rather than int, so an unset part stays null. EqualsBuilder treats two nulls as
	 * equal, so two empty keys are equal.
	 */
	private Integer workSheetNumber;
	private Integer pageNumber;
	private Integer rowNumber;

	public CycleCountPK() {
	}

	public Integer getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(Integer workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public Integer getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(Integer rowNumber) {
		this.rowNumber = rowNumber;
	}

	/**
	 * All three numbers must match. For example, (10, 1, 3) and (10, 2, 3) differ in page and are
	 * not equal.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CycleCountPK)) {
			return false;
		}
		CycleCountPK that = (CycleCountPK) other;
		return new EqualsBuilder()
				.append(workSheetNumber, that.workSheetNumber)
				.append(pageNumber, that.pageNumber)
				.append(rowNumber, that.rowNumber)
				.isEquals();
	}

	/**
	 * Appends the same three fields as equals. When adding a key field, update both methods
	 * together so equal keys keep equal hashes.
	 */
	@Override
	public int hashCode() {
		return new HashCodeBuilder()
				.append(workSheetNumber)
				.append(pageNumber)
				.append(rowNumber)
				.toHashCode();
	}
}
