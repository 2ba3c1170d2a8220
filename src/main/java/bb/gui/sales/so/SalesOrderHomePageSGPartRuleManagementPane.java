/*
 * Adds a home page entry that opens a new SGPartRuleManagementUI instead of a search result list,
 * with its title taken from SalesUtil.
 */
package bb.gui.sales.so;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

/**
 * Home page entry that opens the management of the SG part rules.
 */
public class SalesOrderHomePageSGPartRuleManagementPane extends HomePageBaseSearchPane {

	public SalesOrderHomePageSGPartRuleManagementPane() {
		super(SalesUtil.getString("SalesOrderHomePageSGPartRuleManagementPane.2PartRuleManagement"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new SGPartRuleManagementUI();
	}
}
