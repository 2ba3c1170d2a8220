/*
 * Offers the six Constant.PeriodUnit codes as the items, with a renderer that shows each code's
 * translated label, so getSelectedItem still returns the code.
 */
package bb.gui.man.equipment;

import bb.common.Constant;
import bb.gui.man.ManufacturingUtil;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * The unit of a maintenance period: day, week, month, quarter, half year or year
 * (Constant.PeriodUnit), shown by their labels.
 */
public class DatePeriodComboBox extends JComboBox {

	public DatePeriodComboBox() {
		super(new String[] { Constant.PeriodUnit.DAY, Constant.PeriodUnit.WEEK, Constant.PeriodUnit.MONTH, Constant.PeriodUnit.QUARTER,
				Constant.PeriodUnit.HALFYEAR, Constant.PeriodUnit.YEAR });
		setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
				// The default renderer sets colours and the selection look first, and only the
				// text is then replaced; a null value keeps the default text.
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value != null) {
					setText(getI18nString(value.toString()));
				}
				return this;
			}
		});
	}

	/**
	 * The label of a period unit; an empty text for none.
	 */
	public static String getI18nString(String unit) {
		if (unit == null || unit.length() == 0) {
			return "";
		}
		// The key is the prefix plus the code, for example DatePeriodComboBox.X for a unit X.
		return ManufacturingUtil.getString("DatePeriodComboBox." + unit);
	}
}
