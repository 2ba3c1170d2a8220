/*
 * Identifies a work sheet row by three ints. equals and hashCode both read work sheet, page and
 * row in the same order, so two keys match only when all three match. The ints default to 0, so
 * two freshly built keys are equal.
 */
package bb.common;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Composite key of a physical inventory row: work sheet, page and row; a Hibernate composite id and
 * a map key, so equals and hashCode cover every key field.
 */
public class PhysicalInventoryPK implements Serializable {

	private int workSheetNumber;
	private int pageNumber;
	private int rowNumber;

	public PhysicalInventoryPK() {
	}

	public int getWorkSheetNumber() {
		return workSheetNumber;
	}

	public void setWorkSheetNumber(int workSheetNumber) {
		this.workSheetNumber = workSheetNumber;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getRowNumber() {
		return rowNumber;
	}

	public void setRowNumber(int rowNumber) {
		this.rowNumber = rowNumber;
	}

	@Override
	public boolean equals(Object other) {
		// instanceof is false for null, so equals(null) returns false without its own check; a
		// subclass instance also passes this test.
		if (!(other instanceof PhysicalInventoryPK))
			return false;
		PhysicalInventoryPK castOther = (PhysicalInventoryPK) other;
		// Compares through the getters, so a subclass that overrides them changes what counts as
		// equal.
		return new EqualsBuilder().append(this.getWorkSheetNumber(), castOther.getWorkSheetNumber()).append(this.getPageNumber(), castOther.getPageNumber()).append(this.getRowNumber(), castOther.getRowNumber()).isEquals();
	}

	@Override
	public int hashCode() {
		// Uses exactly the fields equals uses, so equal keys hash alike; changing a field after
		// the key sits in a hash set or map strands the entry.
		return new HashCodeBuilder().append(getWorkSheetNumber()).append(getPageNumber()).append(getRowNumber()).toHashCode();
	}
}
