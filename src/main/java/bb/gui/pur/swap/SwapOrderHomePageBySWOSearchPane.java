/*
 * Puts a home-page search box for open swap orders in place. The constructor pre-fills the text
 * field with a year-based "SW" prefix. getSearchResultUI returns a list screen whose paged rows
 * and total count both come from the server, using the same entered text.
 */
package bb.gui.pur.swap;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

public class SwapOrderHomePageBySWOSearchPane extends HomePageSingleTextFieldSearchPane
{

	public SwapOrderHomePageBySWOSearchPane()
	{
		super(PurchasingUtil.getString("SwapOrderHomePageBySWOSearchPane.SearchOPENSWO"), true);
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("SW"));
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException
	{

		// The anonymous subclass captures the final input parameter, so every later page fetch and
		// count uses the text that was typed when the search ran.
		SwapOrderListUI ui = new SwapOrderListUI()
		{
			{
				// This instance initializer runs after SwapOrderListUI's constructor has finished,
				// so the operation pane already exists when the search text is copied into it.
				super.getOperationPane().setSearchText(input);
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException
			{
				return PurchasingServerActionManager.getInstance().findOpenSwapOrder(input, firstIndex, maxLength);
			}

			// The total and the pages come from two separate server calls that take the same
			// filter, which keeps paging consistent with the rows shown.
			public int getTotalCount() throws ServerActionException
			{
				return PurchasingServerActionManager.getInstance().getOpenSwapOrderCount(input);
			}
		};

		ui.setTitle(PurchasingUtil.getString("SwapOrderHomePageBySWOSearchPane.Title"));
		ui.setHeaderTitle(PurchasingUtil.getString("SwapOrderListUI.AllSwapOrdersthatstartwith",input));
		return ui;
	}

	
}
