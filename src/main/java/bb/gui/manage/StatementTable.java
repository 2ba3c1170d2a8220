/*
 * Shows a financial statement as a read-only Swing table whose rows are section headings, plain
 * account rows or bold total rows. Beside the table model, two lists hold a bold flag and a
 * heading flag for each row. The shared cell renderer reads both lists by row index to choose the
 * font and the background. Rows go in only through add, which appends to the model and to both
 * lists together, and clear empties all three at once, so the lists stay the same length as the
 * model.
 */
package bb.gui.manage;

import bb.gui.ClientUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/**
 * The read-only table the financial statements of the info center are shown in: section headings,
 * account rows and total rows (in bold); numbers are shown right aligned with two decimals, a
 * Double as a percentage.
 */
public class StatementTable extends JTable {

	private DefaultTableModel model;

	/**
	 * Entry i tells whether model row i is drawn bold; it is kept in step with the model by add
	 * and clear.
	 */
	private List<Boolean> boldRows = new ArrayList<Boolean>();

	private List<Boolean> headingRows = new ArrayList<Boolean>();

	public StatementTable(String[] columns) {
		model = new DefaultTableModel(columns, 0) {
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		setModel(model);
		setRowHeight(getRowHeight() + 4);
		setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
					int row, int column) {
				String text;
				// Double is tested before Number because a Double means a percentage, shown as its
				// two-decimal string followed by "%". Integer and Long show with no decimals, and
				// any other Number, such as BigDecimal, shows with two decimals.
				if (value instanceof Double) {
					text = ClientUtil.getNumberStringWithTwoDigits((Double) value) + "%";
				} else if (value instanceof Integer || value instanceof Long) {
					text = String.valueOf(value);
				} else if (value instanceof Number) {
					text = ClientUtil.getNumberStringWithTwoDigits((Number) value);
				} else {
					text = value == null ? "" : value.toString();
				}
				super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
				// Alignment follows the original value, not the text built from it, so every
				// numeric cell, percentages included, sits to the right.
				setHorizontalAlignment(value instanceof Number ? SwingConstants.RIGHT : SwingConstants.LEFT);
				// The size check means a row that has no flag entry is drawn plain instead of
				// throwing.
				boolean bold = row < boldRows.size() && boldRows.get(row);
				setFont(getFont().deriveFont(bold ? Font.BOLD : Font.PLAIN));
				// A selected cell keeps the selection background set by the superclass call.
				// Heading rows are tinted and every other row is white.
				if (!isSelected) {
					setBackground(row < headingRows.size() && headingRows.get(row) ? new Color(230, 235, 245) : Color.white);
				}
				return this;
			}
		});
	}

	/**
	 * A heading row naming the section that follows.
	 */
	public void addHeading(String title) {
		// A heading fills only the first column; the remaining cells stay null and render as empty
		// text.
		Object[] row = new Object[model.getColumnCount()];
		row[0] = title;
		add(row, true, true);
	}

	public void addRow(Object[] values) {
		add(values, false, false);
	}

	public void addTotalRow(Object[] values) {
		add(values, true, false);
	}

	private void add(Object[] values, boolean bold, boolean heading) {
		model.addRow(values);
		boldRows.add(bold);
		headingRows.add(heading);
	}

	/**
	 * Removes every row.
	 */
	public void clear() {
		model.setRowCount(0);
		boldRows.clear();
		headingRows.clear();
	}
}
