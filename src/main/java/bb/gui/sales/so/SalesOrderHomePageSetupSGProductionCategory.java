/*
 * Builds a single-row home-page search pane with one text field for a category, whose result view
 * lists SG production categories from the server. getSearchResultUI reads the field once into a
 * final local. The anonymous SetupSGCategoryListUI captures it, so later paging and counting keep
 * using the value from the moment the search was started. Quick search swaps in the text typed
 * into the list itself, while both titles stay fixed.
 */
package bb.gui.sales.so;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

import javax.swing.JTextField;

public class SalesOrderHomePageSetupSGProductionCategory extends HomePageSingleRowSearchPane
{
	public SalesOrderHomePageSetupSGProductionCategory()
	{
		super(SalesUtil.getString("SalesOrderHomePageAddSGProductionCategory.Category"), 
				new JTextField(), 
				SalesUtil.getString("SalesOrderHomePageAddSGProductionCategory.2SetupSGProductionCategory"));
	}
	public ClientUI getSearchResultUI() throws ServerActionException
	{
		// Index 1 is assumed to be the JTextField passed to the superclass constructor; a
		// different child order would make this cast fail.
		final String category = ((JTextField) getComponent(1)).getText();
		
		SetupSGCategoryListUI ui = new SetupSGCategoryListUI()
    	{
    		public int getTotalCount() throws ServerActionException
        	{
    			return SalesServerActionManager.getInstance().getSGCategorysCount(
    					category);
        	}

    		// Paging and counting both use the same captured category, so the count always matches
    		// the filtered rows.
    		public Collection queryFromServer(int firstIndex, int maxLength)
    				throws ServerActionException
    		{
    			return SalesServerActionManager.getInstance().findSGCategorys(
    					category, firstIndex, maxLength);
    		}
    	
    		// Quick search ignores the captured category and filters by the list's own search text
    		// through the same server calls.
    		public Collection getDataOnQuickSearch(String text, int firstIndex, int maxLength)
    				throws ServerActionException
    		{
    			return SalesServerActionManager.getInstance().findSGCategorys(
    					text, firstIndex, maxLength);
    		}

    		public int getCountOnQuickSearch(String text)
    				throws ServerActionException
    		{
    			return SalesServerActionManager.getInstance().getSGCategorysCount(
    					text);
    		}

    		public String getQuickSearchTitle(String text)
    		{
    			return SalesUtil.getString("SalesOrderHomePage.ProductionCategory");
    		}
    		
    		public String getTitle()
    		{
    			return SalesUtil.getString("SalesOrderHomePage.ProductionCategory");
    		}
    	};
    	
		return ui;
	}
}
