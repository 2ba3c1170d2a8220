/*
 * Lets the user pick an equipment power unit. The items kept are the codes "KW" and "HP", and only
 * the shown text is swapped for the label from ManufacturingUtil, so getSelectedItem still yields
 * the code.
 */
package bb.gui.man.equipment;

import bb.gui.man.ManufacturingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * The unit of an equipment's power: KW or HP, shown by their labels.
 */
public class PowerUnitComboBox extends JComboBox {

	public PowerUnitComboBox() {
		super(new String[] { "KW", "HP" });
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				// A null item keeps the text the default renderer gave it.
				if (value != null) {
					setText(getI18nString(value.toString()));
				}
				return this;
			}
		});
	}

	/**
	 * The label of a power unit; an empty text for none.
	 */
	public static String getI18nString(String unit) {
		if (unit == null || unit.length() == 0) {
			return "";
		}
		// The label key is the prefix plus the code, e.g. "PowerUnitComboBox.HP".
		return ManufacturingUtil.getString("PowerUnitComboBox." + unit);
	}
}
