/*
 * Gives the home page a blank SalesOrderAddPane, titled with its ADD_TITLE and shown behind a
 * button with its own text.
 */
package bb.gui.sales.so;

import bb.gui.base.AddActionPane;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that opens the form of a new sales order.
 */
public class SalesOrderHomePageAddSOPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new SalesOrderAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return SalesOrderAddPane.ADD_TITLE;
	}

	@Override
	public String getButtonText() {
		// This text is for the home page button, which is separate from the dialog title above.
		return SalesUtil.getString("SalesOrderHomePage.2AddSalesOrder");
	}
}
