/*
 * A display field with a static translator for stored yes/no text.
 */
package bb.gui.swing;

/**
 * A read-only field for a yes/no value.
 */
public class YesNoTextField extends DisplayTextField {

	/**
	 * "Yes" in the user's language for a value such as "YES", "Y" or "TRUE" (any case), "No"
	 * otherwise; empty for no value.
	 */
	public static String getI18nString(String value) {
		if (value == null || value.trim().length() == 0) {
			return "";
		}
		String v = value.trim();
		// E.g. " y " or "True" give Yes; any other text, such as "N" or "1", gives No.
		boolean yes = v.equalsIgnoreCase(YesNoComboBox.YES) || v.equalsIgnoreCase("Y")
				|| v.equalsIgnoreCase("TRUE");
		return YesNoComboBox.getI18nString(yes);
	}
}
