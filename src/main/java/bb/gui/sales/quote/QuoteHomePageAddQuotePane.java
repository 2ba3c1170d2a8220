/*
 * Hands the home page a new QuoteAddPane on each call, titled with that pane's own add title.
 */
package bb.gui.sales.quote;

import bb.gui.base.AddActionPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the form of a new quote.
 */
public class QuoteHomePageAddQuotePane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new QuoteAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return QuoteAddPane.ADD_TITLE;
	}
}
