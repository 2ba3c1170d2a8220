/*
 * Edits a cell holding a pair of numbers, using two borderless number fields side by side in one
 * grid panel. The fields are filled from the QtyAndQty value and checked when editing stops. They
 * are then read back into a new QtyAndQty, with a blank field becoming zero. Each field can be
 * made read-only through the string flags of the constructor.
 */
package bb.gui.swing.editor;

import bb.gui.ClientUtil;
import bb.gui.base.QtyAndQty;
import bb.gui.swing.AbstractCellEditor;
import bb.gui.swing.NumberTextField;

import java.awt.Component;
import java.awt.GridLayout;
import java.math.BigDecimal;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits the two numbers of a QtyAndQty cell (a quantity ordered and received, a discount and a
 * tax rate) side by side; either may be kept from changing.
 */
public class QtyAndQtyEditor extends AbstractCellEditor implements TableCellEditor {

	private NumberTextField txtQty = new NumberTextField();

	private NumberTextField txtQty2 = new NumberTextField();

	private JPanel pane = new JPanel(new GridLayout(1, 2, 2, 0));

	/**
	 * For an editor named in a column setting: the properties of the two numbers (the column's key
	 * writes them), both editable.
	 */
	public QtyAndQtyEditor(String property, String property2) {
		this("true", "true", property, property2);
	}

	/**
	 * For an editor named in a column setting: whether each number may be changed ("true" or
	 * "false"), then the properties of the two numbers.
	 */
	public QtyAndQtyEditor(String editable, String editable2, String property, String property2) {
		txtQty.setBorder(null);
		txtQty2.setBorder(null);
		// Only the text "false", in any case, locks a field; null, "true" or any other text leaves
		// it editable.
		txtQty.setEditable(!"false".equalsIgnoreCase(editable));
		txtQty2.setEditable(!"false".equalsIgnoreCase(editable2));
		pane.add(txtQty);
		pane.add(txtQty2);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// A value that is not a QtyAndQty, null included, shows two empty fields.
		QtyAndQty qq = value instanceof QtyAndQty ? (QtyAndQty) value : new QtyAndQty(null, null);
		txtQty.setText(qq.getQty() == null ? "" : ClientUtil.getNumberString(qq.getQty()));
		txtQty2.setText(qq.getQty2() == null ? "" : ClientUtil.getNumberString(qq.getQty2()));
		return pane;
	}

	public boolean stopCellEditing() {
		// If either field holds text that is not a number, the editor beeps and stays open. Blank
		// fields pass this check and are later read as zero.
		if (!isNumber(txtQty) || !isNumber(txtQty2)) {
			java.awt.Toolkit.getDefaultToolkit().beep();
			return false;
		}
		return super.stopCellEditing();
	}

	private static boolean isNumber(NumberTextField field) {
		String text = field.getText().trim();
		return text.length() == 0 || ClientUtil.isDoubleDigit(text, true);
	}

	public Object getCellEditorValue() {
		return new QtyAndQty(toNumber(txtQty), toNumber(txtQty2));
	}

	private static BigDecimal toNumber(NumberTextField field) {
		// Blank text is stored as zero, never null. For example, fields "" and "5" give
		// QtyAndQty(0, 5).
		return field.getText().trim().length() == 0 ? BigDecimal.ZERO : field.getTextNumberZero();
	}
}
