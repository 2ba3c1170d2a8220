/*
 * Gives the home page a blank SalesCodeAddPane and the title for its add dialog.
 */
package bb.gui.sales.so;

import bb.gui.base.AddActionPane;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.salescode.SalesCodeAddPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds a sales code.
 */
public class SalesOrderHomePageAddSalesCodePane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new SalesCodeAddPane();
	}

	@Override
	public String getAddUiTitle() {
		// The title is read from the SalesCodeActionManager resource key.
		return SalesUtil.getString("SalesCodeActionManager.AddNewSalesCode");
	}
}
