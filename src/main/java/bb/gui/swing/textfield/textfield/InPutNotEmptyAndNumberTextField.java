/*
 * A NumberTextField whose background is highlighted while it is empty. highlightWhileEmpty runs
 * after super(), so the colour NumberTextField sets up becomes the normal colour.
 */
package bb.gui.swing.textfield.textfield;

import bb.gui.swing.NumberTextField;
import bb.gui.swing.textfield.BB2InPutTextFactory;

/**
 * A number field that must be filled: highlighted while it is empty.
 */
public class InPutNotEmptyAndNumberTextField extends NumberTextField {

	public InPutNotEmptyAndNumberTextField() {
		super();
		BB2InPutTextFactory.highlightWhileEmpty(this);
	}
}
