/*
 * A YesNoComboBox started at true whose renderer relabels the choices. The yes value reads with
 * the Overall translation, any other value with the Detail translation.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * A print option: whether an order's items print with their net price only (getValue true) or
 * with list price and discount as well.
 */
public class PrintOverallComboBox extends YesNoComboBox {

	public PrintOverallComboBox() {
		super(true);
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				if (value != null) {
					// YES is compared ignoring case. A null value keeps the default renderer's
					// text, so the box can show blank.
					setText(YES.equalsIgnoreCase(value.toString())
							? BB2Translator.getString("PrintOverallComboBox.Overall")
							: BB2Translator.getString("PrintOverallComboBox.Detail"));
				}
				return this;
			}
		});
	}
}
