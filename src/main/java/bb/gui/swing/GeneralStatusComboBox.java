/*
 * Status combo box whose labels always use the "GeneralStatusComboBox." key prefix, whatever the
 * subclass, through a static lookup that other code can call without a box.
 */
package bb.gui.swing;

import bb.gui.i18n.BB2Translator;

/**
 * A choice of record status codes (e.g. "OPEN", "CLOSED", "ALL"), shown by their labels.
 */
public class GeneralStatusComboBox extends GeneralComboBox {

	/**
	 * A box with no statuses yet; its user gives them (setModel).
	 */
	public GeneralStatusComboBox() {
		this(new String[0]);
	}

	public GeneralStatusComboBox(String[] statuses) {
		super(statuses);
	}

	protected String getLabel(String code) {
		return getLabelString(code);
	}

	/**
	 * The label of a status code; empty for no code.
	 */
	public static String getLabelString(String status) {
		if (status == null || status.trim().length() == 0) {
			return "";
		}
		// Trimmed, then inner spaces dropped: " Not Paid " gives the key suffix "NotPaid".
		return BB2Translator.getString("GeneralStatusComboBox." + status.trim().replaceAll(" ", ""));
	}
}
