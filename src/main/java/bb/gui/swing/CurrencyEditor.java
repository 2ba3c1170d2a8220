/*
 * A cell editor built on a CurrencyComboBox created with false; the chosen item becomes the cell
 * value.
 */
package bb.gui.swing;

import bb.gui.base.CurrencyComboBox;

import javax.swing.DefaultCellEditor;

/**
 * Edits a currency cell with the choice of the company's currencies.
 */
public class CurrencyEditor extends DefaultCellEditor {

	public CurrencyEditor() {
		super(new CurrencyComboBox(false));
	}
}
