/*
 * Creates required-input text fields and, through highlightWhileEmpty, attaches a document
 * listener that switches the background between a highlight colour and the field's own colour.
 * InPutNotEmptyAndNumberTextField calls highlightWhileEmpty from its own constructor.
 */
package bb.gui.swing.textfield;

import bb.gui.ColorStore;
import bb.gui.swing.textfield.textfield.InPutNotEmptyAndNumberTextField;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Makes the text fields of inputs that must be filled: while empty they are highlighted.
 */
public class BB2InPutTextFactory {

	private BB2InPutTextFactory() {
	}

	/**
	 * A text field that must not be left empty.
	 */
	public static JTextField getInPutMustTextField() {
		JTextField field = new JTextField();
		highlightWhileEmpty(field);
		return field;
	}

	/**
	 * A number field that must not be left empty.
	 */
	public static InPutNotEmptyAndNumberTextField getInPutNotEmptyAndNumberTextField() {
		return new InPutNotEmptyAndNumberTextField();
	}

	/**
	 * Gives the field the highlight colour while it is empty (and editable), its own colour
	 * otherwise.
	 */
	public static void highlightWhileEmpty(final JTextField field) {
		// The colour is captured once, when the method is called, and used as the normal colour
		// from then on; a later setBackground by the caller would be overwritten on the next edit.
		final Color normal = field.getBackground();
		DocumentListener listener = new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				update();
			}

			public void removeUpdate(DocumentEvent e) {
				update();
			}

			public void changedUpdate(DocumentEvent e) {
				update();
			}

			private void update() {
				boolean empty = field.getText().trim().length() == 0;
				// Whitespace counts as empty, so "  " stays highlighted. A field that is not
				// editable is never highlighted.
				field.setBackground(empty && field.isEditable() ? ColorStore.BACKGROUND_HIGHLIGHT_FIELD : normal);
			}
		};
		field.getDocument().addDocumentListener(listener);
		// The initial colour depends only on whether the field is editable, not on its text; the
		// empty check first runs on the first document change.
		field.setBackground(field.isEditable() ? ColorStore.BACKGROUND_HIGHLIGHT_FIELD : normal);
	}
}
