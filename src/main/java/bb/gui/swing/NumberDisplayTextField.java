/*
 * Passes false to NumberTextField, so the field is not editable but keeps its right alignment.
 */
package bb.gui.swing;

/**
 * A read-only number field, right-aligned, for totals the user does not type.
 */
public class NumberDisplayTextField extends NumberTextField {

	public NumberDisplayTextField() {
		super(false);
	}
}
