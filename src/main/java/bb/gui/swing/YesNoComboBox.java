/*
 * A combo box whose model holds the fixed codes YES and NO while a renderer shows the translated
 * word, so getValue and setValue work on booleans.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A yes/no choice: the items are the codes "YES" and "NO", shown in the user's language.
 */
public class YesNoComboBox extends JComboBox {

	public static final String YES = "YES";
	public static final String NO = "NO";

	public YesNoComboBox() {
		super(new String[] { YES, NO });
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				if (value != null) {
					// Any value equal to YES, ignoring case, shows as Yes and anything else as No;
					// the item itself stays the code.
					setText(getI18nString(YES.equalsIgnoreCase(value.toString())));
				}
				return this;
			}
		});
	}

	public YesNoComboBox(boolean value) {
		this();
		setValue(value);
	}

	public boolean getValue() {
		Object item = getSelectedItem();
		// No selection reads as false; the comparison ignores case.
		return item != null && YES.equalsIgnoreCase(item.toString());
	}

	public void setValue(boolean value) {
		// Selecting the shared constant matches the model's item by equals.
		setSelectedItem(value ? YES : NO);
	}

	/**
	 * "Yes" or "No" in the user's language.
	 */
	public static String getI18nString(boolean value) {
		// Shared with YesNoTextField.
		return BB2Translator.getString(value ? "YesNoComboBox.YES" : "YesNoComboBox.NO");
	}
}
