/*
 * Every setText goes through getShowingText, so the field never shows a raw code. Renderers call
 * the static method to get the same text without a field.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

/**
 * A read-only field for a status code (e.g. "OPEN"): setText shows the status in the user's
 * language.
 */
public class StatusTextField extends DisplayTextField {

	public void setText(String status) {
		super.setText(getShowingText(status));
	}

	/**
	 * The status in the user's language; empty for no status.
	 */
	public static String getShowingText(String status) {
		if (status == null || status.trim().length() == 0) {
			return "";
		}
		// The key is the trimmed code after "StatusTextField.": " OPEN " looks up
		// "StatusTextField.OPEN".
		return BB2Translator.getString("StatusTextField." + status.trim());
	}
}
