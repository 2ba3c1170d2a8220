/*
 * Looks up one project by the exact name typed. When the server knows the project, its sales order
 * items are shown through the date search list. The list factory is shared with the project search
 * list, which opens it for a chosen row.
 */
package bb.gui.sales.project;

import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.SalesOrderHomePageByDateSearchPane;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

/**
 * Home page lookup of a project by its name: the sales order items of the project are listed.
 */
public class SalesOrderHomePageLookupProjectPane extends HomePageSingleTextFieldSearchPane {

	public SalesOrderHomePageLookupProjectPane() {
		super(SalesUtil.getString("SalesOrderHomePageLookupProjectPane.2LookupProject"), false);
	}

	protected ClientUI getSearchResultUI(String input) throws ServerActionException {
		// Empty input and an unknown project both show a message and return null instead of a
		// list.
		if (input.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("SalesOrderHomePageAddProjectPane.Project"));
			return null;
		}
		if (SalesServerActionManager.getInstance().getProjectByID(input) == null) {
			CommonUI.showNoData(this);
			return null;
		}
		return createProjectItemListUI(input);
	}

	/**
	 * The sales order items of the project, of every status and date (the search by date, which
	 * the user may narrow).
	 */
	static ClientUI createProjectItemListUI(String project) {
		// The search pane is built only to produce its result list. The project must be set as
		// value 9 before initSearchResultUI is called, so that the list is built with it.
		SalesOrderHomePageByDateSearchPane pane = new SalesOrderHomePageByDateSearchPane(null, null, "", "", "ALL", "SO DATE");
		pane.setValueAt(9, project);
		return pane.initSearchResultUI();
	}
}
