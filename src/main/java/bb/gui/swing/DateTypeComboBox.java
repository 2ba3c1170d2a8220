/*
 * A GeneralComboBox of date-type codes whose labels come from GeneralUtil under keys that start
 * with "DateTypeComboBox.".
 */
package bb.gui.swing;

import bb.gui.base.GeneralUtil;

/**
 * A choice of which date of a record a search uses (e.g. "SHIP DATE", "SO DATE"), shown by
 * label.
 */
public class DateTypeComboBox extends GeneralComboBox {

	/**
	 * Empty; the home page search panes make their copy of a search field this way, then add the
	 * items.
	 */
	public DateTypeComboBox() {
		this(new String[0]);
	}

	public DateTypeComboBox(String[] dateTypes) {
		super(dateTypes);
	}

	protected String getLabel(String code) {
		return getI18nString(code);
	}

	/**
	 * The label of a date type; empty for none.
	 */
	public static String getI18nString(String dateType) {
		if (dateType == null || dateType.trim().length() == 0) {
			return "";
		}
		// Spaces are removed to form the key; for example "SHIP DATE" is looked up as
		// "DateTypeComboBox.SHIPDATE".
		return GeneralUtil.getString("DateTypeComboBox." + dateType.replace(" ", ""));
	}
}
