/*
 * Combo box that keeps the raw codes as its items, so the selection reads back as a code, while a
 * renderer shows each code's translated label through the overridable getLabel.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice among fixed codes: the items are the codes, each shown by its label in the user's
 * language (the text of the key "ClassName.CODE", spaces taken out of the code).
 */
public class GeneralComboBox extends JComboBox {

	public GeneralComboBox(String[] codes) {
		super(codes);
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					// Calls the outer box's getLabel, so a subclass's override changes the list
					// and the closed box alike.
					setText(getLabel(value.toString()));
				}
				return this;
			}
		});
	}

	/**
	 * The label of a code.
	 */
	protected String getLabel(String code) {
		if (code == null || code.trim().length() == 0) {
			return "";
		}
		// The runtime class names the key: code "IN STOCK" in a subclass named StockBox gives
		// "StockBox.INSTOCK"; an anonymous subclass has an empty simple name, so the base name is
		// used.
		String name = getClass().getSimpleName();
		if (name.length() == 0) {
			name = GeneralComboBox.class.getSimpleName();
		}
		return BB2Translator.getString(name + "." + code.replaceAll(" ", ""));
	}
}
