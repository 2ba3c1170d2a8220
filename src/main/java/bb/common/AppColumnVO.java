/*
 * Pairs a table name and column name with a field name and a label, along with a numeric ii, as a
 * plain bean with no logic.
 */
package bb.common;

import java.io.Serializable;

/**
 * Value object for app column.
 */
public class AppColumnVO extends VO implements Serializable {

	/**
	 * ii is a Long that stays null until set, while the four strings start empty.
	 */
	private Long ii;
	private String tableName = "";
	private String columnName = "";
	private String field = "";
	private String label = "";

	public AppColumnVO() {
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
}
