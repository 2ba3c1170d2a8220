/*
 * Keeps a boolean next to the read-only text, so getValue returns that boolean rather than parsing
 * the translated Yes or No.
 */
package bb.gui.swing;

/**
 * A read-only field for a yes/no value, shown as Yes or No in the user's language.
 */
public class BooleanTextField extends DisplayTextField {

	private boolean value;

	public BooleanTextField() {
		this(false);
	}

	public BooleanTextField(boolean value) {
		setValue(value);
	}

	public boolean getValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
		setText(YesNoComboBox.getI18nString(value));
	}
}
