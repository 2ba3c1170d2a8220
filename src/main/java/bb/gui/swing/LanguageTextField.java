/*
 * Stores a language code while displaying its name. setText keeps the code and shows ClientUtil's
 * display name, and getText returns the stored code rather than the displayed text.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

/**
 * A read-only field for a language: setText takes the language code (e.g. "en_US") and shows the
 * language's name; getText gives the code back.
 */
public class LanguageTextField extends DisplayTextField {

	private String code = "";

	public LanguageTextField() {
		super();
	}

	/**
	 * rows is not used (a text field has one row); columns is the field's width in characters.
	 */
	public LanguageTextField(int rows, int columns) {
		super();
		setColumns(columns);
	}

	public void setText(String code) {
		// Null becomes the empty code, and blank codes show an empty field rather than a looked-up
		// name.
		this.code = code == null ? "" : code;
		super.setText(this.code.trim().length() == 0 ? "" : ClientUtil.getLocaleDisplayNameByCode(this.code));
	}

	public String getText() {
		return code == null ? super.getText() : code;
	}
}
