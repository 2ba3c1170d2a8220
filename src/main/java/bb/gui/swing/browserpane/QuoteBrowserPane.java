/*
 * Opens the quote whose trimmed number the field holds, through QuoteActionManager. A blank field
 * does nothing.
 */
package bb.gui.swing.browserpane;

import bb.gui.sales.quote.QuoteActionManager;
import bb.gui.swing.BrowserPane;

import javax.swing.JTextField;

/**
 * Shows the number of a quote; the button beside it opens the quote.
 */
public class QuoteBrowserPane extends BrowserPane {

	protected void pick(JTextField txtField) {
		String number = txtField.getText().trim();
		if (number.length() > 0) {
			QuoteActionManager.showQuoteUI(this, number);
		}
	}
}
