/*
 * A YesNoComboBox started at true that only changes how the two choices read. The renderer labels
 * the yes value with the Customer translation and every other value with the BillTo translation.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A print option: whether an invoice prints the customer's address (getValue true) or the
 * bill-to address.
 */
public class PrintAddressComboBox extends YesNoComboBox {

	public PrintAddressComboBox() {
		super(true);
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				if (value != null) {
					// YES is matched ignoring case. A null value keeps whatever text the default
					// renderer gave it.
					setText(YES.equalsIgnoreCase(value.toString())
							? BB2Translator.getString("PrintAddressComboBox.Customer")
							: BB2Translator.getString("PrintAddressComboBox.BillTo"));
				}
				return this;
			}
		});
	}
}
