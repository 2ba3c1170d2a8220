/*
 * Records one custom column added to a table: the table and column names, the field it maps to and
 * its display label, identified by the numeric key ii. An object without a key equals only itself
 * and hashes by identity, so several unsaved columns can sit in one hash set without merging.
 */
package bb.access.po;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Persistent description of a custom column (app_...) added to a table.
 */
public class AppColumn extends PO implements Serializable {

	private Long ii;
	private String tableName = "";
	private String columnName = "";
	private String field = "";
	private String label = "";

	public AppColumn() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String toString() {
		// Shows only the key, in the form AppColumn@hash[ii=7]; table, column, field and label are
		// left out.
		return new ToStringBuilder(this).append("ii", getIi()).toString();
	}

	/**
	 * Equal when both carry the same key; one not stored yet (no key) equals only itself.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (!(other instanceof AppColumn) || getIi() == null)
			return false;
		AppColumn castOther = (AppColumn) other;
		// Reached only with this.ii non-null, so EqualsBuilder returns true only when the other
		// key holds the same Long value.
		return new EqualsBuilder().append(this.getIi(), castOther.getIi()).isEquals();
	}

	public int hashCode() {
		return getIi() == null ? System.identityHashCode(this) : new HashCodeBuilder().append(getIi()).toHashCode();
	}
}
