/*
 * Builds the quote home page. The first tab's first group holds quote creation panes and the quote
 * lookup and search panes; its second group holds a quote-date search. A separate Control tab
 * holds boilerplate creation, lookup and search. Panes appear in the order they are added.
 */
package bb.gui.sales.quote;

import bb.gui.base.BaseHomePage;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.quote.boilerplate.QuoteBoilerPlateHomePageLookupSearchPane;
import bb.gui.sales.quote.boilerplate.QuoteBoilerPlateHomePageSearchPane;
import bb.gui.swing.MulHomePage;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

public class QuoteHomePage extends BaseHomePage {
	public QuoteHomePage() {
		super(2);
		
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(new QuoteHomePageAddQuotePane());
		
		HomePageBaseSearchPane createQoByXMLPane = new QuoteHomepageAddByVG();
		group.addSearchPane(createQoByXMLPane);
		group.addSearchPane(new QuoteOrderHomePageAddSOFromFilePane());
		
		// Lookup and by-quote search are combined into one MulHomePage, which takes a single slot
		// in the group.
		MulHomePage lookUpAndSearchPane = new MulHomePage();
		lookUpAndSearchPane.add(new QuoteHomePageLookupSearchPane());
		lookUpAndSearchPane.add(new QuoteHomePageByQuoteSearchPane());
		group.addSearchPane(lookUpAndSearchPane);
		
		group.addSearchPane(new QuoteHomePageByPNSearchPane());
		group.addSearchPane(new QuoteHomePageSearchQuoteByIdPane());
		group.addSearchPane(new QuoteHomePageSearchOpenQuoteByIdPane());
		group.addSearchPane(new FindAllPastedQuotePane());
		group.addSearchPane(new QuoteHomePageSearchCancelledPane());

		group = getTabPane(0).getGroupPane(1);
		// Adds no pane, only the QuoteDate text, placed ahead of the date search pane.
		group.addSearchPane(null, SalesUtil.getString("QuoteHomePage.QuoteDate"));
		group.addSearchPane(new QuoteHomePageByDateSearchPane());
		
		HomePageTabPane controlTable = new HomePageTabPane(1,1);
		group = controlTable.getGroupPane(0);
		group.addSearchPane(new QuoteHomePageAddQuoteBPPane());
		group.addSearchPane(null, SalesUtil.getString("QuoteBoilerPlateHomePage.QuoteBoilerplate"));
		group.addSearchPane(new QuoteBoilerPlateHomePageLookupSearchPane());
		group.addSearchPane(new QuoteBoilerPlateHomePageSearchPane());
		// The Control tab is built separately and appended after the tabs created by the
		// superclass constructor.
		addTabPane(controlTable,SalesUtil.getString("QuoteHomePage.Control"));
		setTitle(SalesUtil.getString("QuoteHomePage.Title"));
	}
}
