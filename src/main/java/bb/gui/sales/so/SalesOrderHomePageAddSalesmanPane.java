/*
 * Gives the home page a blank SalesmanAddPane and the title for its add dialog.
 */
package bb.gui.sales.so;

import bb.gui.base.AddActionPane;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.salesman.SalesmanAddPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds a salesman.
 */
public class SalesOrderHomePageAddSalesmanPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new SalesmanAddPane();
	}

	@Override
	public String getAddUiTitle() {
		// The title is read from the SalesmanActionManager resource key.
		return SalesUtil.getString("SalesmanActionManager.AddNewSalesman");
	}
}
