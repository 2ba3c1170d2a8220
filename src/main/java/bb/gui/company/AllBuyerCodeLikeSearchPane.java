/*
 * Reads the typed prefix when the search runs and builds a paged list bound to it. The list has
 * one buyer-code column, and its rows and total both come from server queries with that same
 * prefix. Actions on the rows come from a BuyerCodeActionManager created for the list.
 */
package bb.gui.company;

import bb.common.BuyerCodeVO;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.LeftRenderer;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JTextField;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * Home page search that lists the buyer codes beginning with the typed text (all of them when it
 * is empty); the list adds, renames and deletes codes and opens a buyer's parts.
 */
public class AllBuyerCodeLikeSearchPane extends HomePageSingleRowSearchPane {

	public AllBuyerCodeLikeSearchPane() {
		super(new JTextField(), CompanySettingsUtil.getString("AllBuyerCodeLikeSearchPane.Search"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// Captured once, upper-cased and trimmed, so " ab" searches for "AB"; later typing does
		// not change an open list.
		final String buyerCode = ((JTextField) getComponent()).getText().trim().toUpperCase();
		ClientUI ui = new AbstractListUI() {
			protected AbstractActionManager createActionManager() {
				// A new action manager is made for each list and given the list itself.
				return new BuyerCodeActionManager(this);
			}

			protected Class getVOClass() {
				return BuyerCodeVO.class;
			}

			public TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
				// The column reads the "bb2.buyerCode" property of each row node, left-aligned and
				// not editable.
				ElementAttribute attr = HyperElementTable.createClientProperty("bb2.buyerCode",
						CompanySettingsUtil.getString("BuyerCodeVO.BuyerCode"), false, new LeftRenderer());
				// The only column takes the table's extra width.
				attr.setExtraWidthAssignable(true);
				attribute.add(attr);
				table.registerElementClassAttributes(BB2Node.class, attribute);
				table.initExtendColumn();
				return table;
			}

			// The list's paging values are passed straight to the server with the same prefix.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return CompanySettingServerActionManager.getInstance().findBuyerCodeByBuyerCodeLike(buyerCode, firstIndex,
						maxLength);
			}

			// The count uses the same prefix as the rows, so the page count matches what is
			// listed.
			public int getTotalCount() throws ServerActionException {
				return CompanySettingServerActionManager.getInstance().getBuyerCodeCountByBuyerCodeLike(buyerCode);
			}
		};
		ui.setTitle(CompanySettingsUtil.getString("CompanySettingHomePage.2SearchBuyerCodesLike"));
		return ui;
	}
}
