/*
 * Adds a home page search box with one text field, prefilled by
 * ClientUtil.getSearchPrefixWithYear("P"). A search opens a purchase order list whose paging and
 * counting both go to the purchasing server with the text typed. The list subclass is built
 * anonymously so that its queries can read the search field.
 */
package bb.gui.acc.apprepay;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ClientUI;
import bb.gui.pur.po.PurchaseOrderListUI;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The open purchase orders that take a prepayment (whose number starts with the text given), from
 * which an AP prepayment can be made.
 */
public class APPrepayHomePageSearchPOWithPrepayWithoutPayable extends HomePageMultiRowSearchPane {

	public APPrepayHomePageSearchPOWithPrepayWithoutPayable() {
		// The label array and the component array are parallel, so index 0 of each is the single
		// search field that getStartWith later reads back as getValue(0).
		super(new String[] { AccountingUtil.getString("APPrepayHomePageSearchPOWithPrepayWithoutPayable.PurchaseOrder") },
				new JComponent[] { new JTextField(ClientUtil.getSearchPrefixWithYear("P")) },
				AccountingUtil.getString("APPrepayHomePageSearchPOWithPrepayWithoutPayable.SearchPOWithPrepay"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		ClientUI ui = new PurchaseOrderListUI() {
			// Both queries call this each time instead of caching the text, so the page and the
			// total count use the same prefix.
			private String getStartWith() {
				return (String) getValue(0);
			}

			// firstIndex and maxLength are passed straight through, so the server does the paging.
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return PurchasingServerActionManager.getInstance().findOpenPurchaseOrderwithPrepay(getStartWith(), firstIndex, maxLength);
			}

			// The count uses the same prefix as the page query, so the pager's total matches the
			// rows it can fetch.
			public int getTotalCount() throws ServerActionException {
				return PurchasingServerActionManager.getInstance().getOpenPurchaseOrderwithPrepayCount(getStartWith());
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APPrepayHomePageSearchPOWithPrepayWithoutPayable.SearchPOWithPrepay");
			}
		};
		// The window title is set to the same resource string as the header title.
		ui.setTitle(AccountingUtil.getString("APPrepayHomePageSearchPOWithPrepayWithoutPayable.SearchPOWithPrepay"));
		return ui;
	}
}
