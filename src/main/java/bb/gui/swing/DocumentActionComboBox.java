/*
 * A GeneralComboBox of document action codes, labelled through BB2Translator keys that start with
 * "DocumentActionComboBox.".
 */
package bb.gui.swing;

import bb.common.DocumentAction;
import bb.gui.i18n.BB2Translator;

/**
 * A choice of the actions recorded in a document log (upload, download, ...), shown by label.
 */
public class DocumentActionComboBox extends GeneralComboBox {

	/**
	 * The actions on part documents (the copy a search list makes of a search pane's box).
	 */
	public DocumentActionComboBox() {
		// By default the box offers the part-document actions.
		this(DocumentAction.PartDocAction.PART_DOC_ACTION);
	}

	public DocumentActionComboBox(String[] actions) {
		super(actions);
	}

	protected String getLabel(String code) {
		return getLabelString(code);
	}

	/**
	 * The label of an action code; empty for none.
	 */
	public static String getLabelString(String action) {
		if (action == null || action.trim().length() == 0) {
			return "";
		}
		// The code is trimmed and its spaces removed; for example " CHECK OUT " becomes the key
		// "DocumentActionComboBox.CHECKOUT".
		return BB2Translator.getString("DocumentActionComboBox." + action.trim().replaceAll(" ", ""));
	}
}
