/*
 * Filters every insertion down to its digit characters and cuts them to fit the room left under
 * maxLength; removals are not affected.
 */
package bb.gui.swing;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * A text field document that takes only digits, and no more than the given number of them.
 */
public class NumberDocument extends PlainDocument {

	private int maxLength;

	public NumberDocument(int maxLength) {
		this.maxLength = maxLength;
	}

	public void insertString(int offset, String text, AttributeSet attributes)
			throws BadLocationException {
		if (text == null) {
			return;
		}
		StringBuilder digits = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			if (Character.isDigit(text.charAt(i))) {
				digits.append(text.charAt(i));
			}
		}
		// Room counts the current length, so pasting "3a456" into a field holding "12" with
		// maxLength 4 gives digits "3456", room 2, and inserts "34".
		int room = maxLength - getLength();
		// Nothing is inserted when the field is full or the text had no digits; a maxLength of
		// zero or less blocks all input.
		if (room <= 0 || digits.length() == 0) {
			return;
		}
		if (digits.length() > room) {
			digits.setLength(room);
		}
		super.insertString(offset, digits.toString(), attributes);
	}
}
