/*
 * Listens to its own field's document and, on each insert or removal, copies the current text to
 * every other pane that is blank or still equal to lastText. It then remembers the new text.
 */
package bb.gui.swing.browserpane;

import bb.gui.swing.AddressBrowserPickPane;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The customer id of a new order, picked among the customers or typed. The panes given as other
 * panes (e.g. bill to and ship to) follow the id while they still hold what this pane held before:
 * a customer chosen fills them, one the user changed on purpose is kept.
 */
public class AddressDynamicBrowserPane extends AddressBrowserPickPane {

	private AddressBrowserPickPane[] otherPanes = new AddressBrowserPickPane[0];

	/**
	 * The text after the last change or at setOtherPanes; another pane equal to it counts as not
	 * edited by hand.
	 */
	private String lastText = "";

	public AddressDynamicBrowserPane() {
		super();
		getTextField().getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				followText();
			}

			public void removeUpdate(DocumentEvent e) {
				followText();
			}

			// Attribute changes do not alter the text.
			public void changedUpdate(DocumentEvent e) {
			}
		});
	}

	/**
	 * The panes that take the id this pane gets.
	 */
	public void setOtherPanes(AddressBrowserPickPane[] otherPanes) {
		this.otherPanes = otherPanes == null ? new AddressBrowserPickPane[0] : otherPanes;
		// The current text becomes the baseline, so panes already matching it follow later
		// changes.
		lastText = getText();
	}

	private void followText() {
		String text = getText();
		for (AddressBrowserPickPane pane : otherPanes) {
			if (pane != null && pane != this) {
				String other = pane.getText() == null ? "" : pane.getText();
				// E.g. with lastText "C1", bill to "C1" and ship to "X9", typing "2" sets bill to
				// "C12" and leaves ship to as "X9".
				if (other.trim().length() == 0 || other.equals(lastText)) {
					pane.setText(text);
				}
			}
		}
		lastText = text;
	}
}
