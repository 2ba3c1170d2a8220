/*
 * The combo box items stay the raw code strings, so getSelectedItem returns a code, while the
 * renderer shows the string GeneralUtil returns for "PartNumberGenerateTypeComboBox." plus the
 * code.
 */
package bb.gui.swing;

import bb.gui.base.GeneralUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of the company's way of making part numbers: the items are the codes given
 * (Constant.PartNumberGenerateType), shown by their labels.
 */
public class PartNumberGenerateTypeComboBox extends JComboBox {

	public PartNumberGenerateTypeComboBox(String[] types) {
		super(types);
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value,
					int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected,
						cellHasFocus);
				// A null or empty item keeps the default text, so no lookup runs for a blank key.
				if (value != null && value.toString().length() > 0) {
					setText(GeneralUtil.getString("PartNumberGenerateTypeComboBox." + value));
				}
				return this;
			}
		});
	}
}
