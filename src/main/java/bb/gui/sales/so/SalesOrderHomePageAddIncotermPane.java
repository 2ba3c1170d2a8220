/*
 * Supplies the incoterm add pane, handing it the main window's split pane, with a title from the
 * sales texts.
 */
package bb.gui.sales.so;

import bb.gui.AbstractMainUI;
import bb.gui.base.AddActionPane;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.incoterm.IncotermAddPane;
import bb.gui.swing.homepage.HomePageAddPane;

/**
 * Home page entry that adds an incoterm.
 */
public class SalesOrderHomePageAddIncotermPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new IncotermAddPane(AbstractMainUI.getInstance().getSplitPane());
	}

	@Override
	public String getAddUiTitle() {
		return SalesUtil.getString("IncotermActionManager.AddNewIncoterm");
	}
}
