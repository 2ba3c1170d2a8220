/*
 * Edits a cell holding either a plain decimal or a ControlledDecimalPriceAndTotal.
 * getTableCellEditorComponent remembers the old value and returns one number field or a two-field
 * pane. While either shown field holds non-numeric text, stopCellEditing beeps and keeps editing.
 * getCellEditorValue builds the result from the fields and the old value, and recomputes a
 * read-only total from the new price.
 */
package bb.gui.swing.editor;

import bb.gui.ClientUtil;
import bb.gui.base.ControlledDecimalPriceAndTotal;
import bb.gui.swing.AbstractCellEditor;
import bb.gui.swing.NumberTextField;

import java.awt.Component;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Edits an amount with the company's decimals: a plain amount in one field, or a unit price and
 * its total (ControlledDecimalPriceAndTotal) in two. When the total may not be changed by hand it
 * follows the price (the same quantity at the new price).
 */
public class ControlledDecimalEditor extends AbstractCellEditor implements TableCellEditor {

	private NumberTextField txtPrice = new NumberTextField();

	private NumberTextField txtTotal = new NumberTextField();

	private JPanel pane = new JPanel(new GridLayout(1, 2, 2, 0));

	private boolean priceEditable = true;

	private boolean totalEditable = true;

	/**
	 * The value editing started with. Its type decides which fields are checked and what
	 * getCellEditorValue returns.
	 */
	private Object oldValue = null;

	public ControlledDecimalEditor() {
		txtPrice.setBorder(null);
		txtTotal.setBorder(null);
	}

	/**
	 * For an editor named in a column setting: the properties the price and the total are written
	 * to (the column's key writes them), and whether each may be changed ("true" or "false").
	 */
	public ControlledDecimalEditor(String priceProperty, String totalProperty, String priceEditable,
			String totalEditable) {
		this();
		// Any text but "false", in any letter case and including null, leaves the field editable.
		this.priceEditable = !"false".equalsIgnoreCase(priceEditable);
		this.totalEditable = !"false".equalsIgnoreCase(totalEditable);
	}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		oldValue = value;
		// The same pane and fields serve every cell, so the pane is emptied first.
		pane.removeAll();
		if (value instanceof ControlledDecimalPriceAndTotal) {
			ControlledDecimalPriceAndTotal pt = (ControlledDecimalPriceAndTotal) value;
			txtPrice.setText(pt.getPrice());
			// The total is set with 2 as its second argument, the same scale that
			// getCellEditorValue rounds a recomputed total to.
			txtTotal.setText(pt.getTotal(), 2);
			txtPrice.setEditable(priceEditable);
			txtTotal.setEditable(totalEditable);
			pane.add(txtPrice);
			pane.add(txtTotal);
			return pane;
		}
		// A plain value always gets an editable field, whatever priceEditable says. The flags
		// apply only to price-and-total values.
		txtPrice.setEditable(true);
		txtPrice.setText(value instanceof BigDecimal ? (BigDecimal) value
				: value == null ? null : ClientUtil.getStringBigDeciaml(value.toString()));
		return txtPrice;
	}

	public boolean stopCellEditing() {
		// The total is checked only for a price-and-total value, since only then is its field
		// shown. Empty fields pass.
		if (!isNumber(txtPrice) || (oldValue instanceof ControlledDecimalPriceAndTotal && !isNumber(txtTotal))) {
			java.awt.Toolkit.getDefaultToolkit().beep();
			return false;
		}
		return super.stopCellEditing();
	}

	private static boolean isNumber(NumberTextField field) {
		String text = field.getText().trim();
		// Empty counts as valid, and getCellEditorValue turns an empty price into null.
		return text.length() == 0 || ClientUtil.isDoubleDigit(text, true);
	}

	public Object getCellEditorValue() {
		// A blank price gives null, not a number.
		BigDecimal price = txtPrice.getText().trim().length() == 0 ? null : txtPrice.getTextNumberZero();
		if (!(oldValue instanceof ControlledDecimalPriceAndTotal)) {
			return price;
		}
		ControlledDecimalPriceAndTotal old = (ControlledDecimalPriceAndTotal) oldValue;
		BigDecimal total = txtTotal.getTextNumberZero();
		// The total is recomputed only when it is locked, the new price is set, the old price is
		// not zero (so there is no division by zero) and the price changed. For example, with an
		// old price of 2.50, a total of 25.00 and a new price of 3.00, the total becomes 25.00 ×
		// 3.00 / 2.50 = 30.00, keeping the quantity of 10.
		if (!totalEditable && price != null && old.getPrice().signum() != 0 && price.compareTo(old.getPrice()) != 0) {
			total = old.getTotal().multiply(price).divide(old.getPrice(), 2, RoundingMode.HALF_UP);
		}
		// An editable total is kept as typed. A new object is returned even when nothing changed,
		// and its price may be null.
		return new ControlledDecimalPriceAndTotal(price, total);
	}
}
