/*
 * Search pane with one text field that finds gate cards matching the entered text and shows them
 * in a paged gate card list. The field starts filled with a year-based prefix built for "GC", and
 * each search builds a fresh list whose page queries and total count both use that same input.
 */
package bb.gui.ware.warehouse;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;
import bb.gui.ware.WareHouseUtil;

import java.util.Collection;

@SuppressWarnings("serial")
public class GateCardHomePageByGCSearchPane extends HomePageSingleTextFieldSearchPane {

	public GateCardHomePageByGCSearchPane() {
		super(WareHouseUtil.getString("GateCardHomePageByGCSearchPane.SearchGC"), true);
		getTextField().setText(ClientUtil.getSearchPrefixWithYear("GC"));
	}

	@Override
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		GateCardListUI ui = new GateCardListUI() {
			{
				// Runs as the anonymous subclass's instance initializer and removes the list's own
				// quick search, so only this pane's input drives the query.
				super.getOperationPane().deleteQuickSearchPane();
			}
			public Collection queryFromServer(final int firstIndex, final int length) throws ServerActionException {
				return WarehouseServerActionManager.getInstance().findGateCard(input, firstIndex, length);
			}

			public int getTotalCount() throws ServerActionException {
				return WarehouseServerActionManager.getInstance().getGateCardCount(input);
			}
			
		};
		ui.setTitle(WareHouseUtil.getString("GateCardHomePageByGCSearchPane.GateCard"));
		return ui;
	}
}
