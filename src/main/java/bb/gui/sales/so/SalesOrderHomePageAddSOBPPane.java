/*
 * Gives the home page a blank sales order boilerplate add pane, titled with that pane's own
 * ADD_TITLE.
 */
package bb.gui.sales.so;

import bb.gui.base.AddActionPane;
import bb.gui.sales.so.boilerplate.SOBoilerPlateAddPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds a sales order boilerplate.
 */
public class SalesOrderHomePageAddSOBPPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new SOBoilerPlateAddPane();
	}

	@Override
	public String getAddUiTitle() {
		return SOBoilerPlateAddPane.ADD_TITLE;
	}
}
