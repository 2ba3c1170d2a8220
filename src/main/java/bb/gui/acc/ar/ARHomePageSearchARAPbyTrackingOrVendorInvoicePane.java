/*
 * Searches by the typed text for invoices by tracking number and for payables by tracking number
 * or vendor invoice, using one server call that returns both sets in a map. The results are copied
 * into lists once, and each list UI pages over its own list in memory rather than asking the
 * server again. When payables are found, a payables tab is opened directly. The invoice list is
 * what the method returns, even when it is empty.
 */
package bb.gui.acc.ar;

import bb.common.AccountsPayableInfoVO;
import bb.gui.AbstractMainUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ap.APActionManager;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import twaver.table.TTable;

/**
 * Finds the invoices whose tracking number starts with the text typed, and the payables whose
 * tracking number or vendor invoice does; the invoices open in one tab, the payables in another.
 */
public class ARHomePageSearchARAPbyTrackingOrVendorInvoicePane extends HomePageSingleTextFieldSearchPane {

	public ARHomePageSearchARAPbyTrackingOrVendorInvoicePane() {
		super(AccountingUtil.getString("ARHomePageSearchARAPbyTrackingOrVendorInvoicePane.Search"), false);
	}

	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		// Empty text returns null, before any server call is made or any tab is opened.
		if (input.length() == 0) {
			return null;
		}
		Map result = AccountingServerActionManager.getInstance().findAPAR(input);
		// A null map, a missing key or a value that is not a collection all become an empty list,
		// so the size checks below need no null handling.
		final List ars = toList(result == null ? null : result.get("AR"));
		final List aps = toList(result == null ? null : result.get("AP"));
		if (!aps.isEmpty()) {
			AbstractListUI apUI = new AbstractListUI(false) {
				protected Class getVOClass() {
					return AccountsPayableInfoVO.class;
				}

				public boolean hasAdvancedSearchPane() {
					return false;
				}

				protected TTable createTable() {
					return APActionManager.createAPTable();
				}

				protected AbstractActionManager createActionManager() {
					return new APActionManager(this);
				}

				public int getTotalCount() throws ServerActionException {
					return aps.size();
				}

				public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
					// Pages are slices of the kept list: with 25 rows, firstIndex 20 and length 10
					// give rows 20 to 24, while firstIndex 30 gives an empty list instead of a
					// subList error.
					int to = Math.min(aps.size(), firstIndex + length);
					return firstIndex >= to ? new ArrayList() : new ArrayList(aps.subList(firstIndex, to));
				}

				public String getHeaderTitle() {
					return AccountingUtil.getString("ARHomePageSearchARAPbyTrackingOrVendorInvoicePane.Payables", input);
				}
			};
			apUI.setTitle(AccountingUtil.getString("ARHomePageSearchARAPbyTrackingOrVendorInvoicePane.Payables", input));
			AbstractMainUI.getInstance().showTab(apUI);
		}
		ARInvoiceListUI ui = new ARInvoiceListUI(false) {
			public boolean hasAdvancedSearchPane() {
				return false;
			}

			public int getTotalCount() throws ServerActionException {
				return ars.size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				int to = Math.min(ars.size(), firstIndex + length);
				return firstIndex >= to ? new ArrayList() : new ArrayList(ars.subList(firstIndex, to));
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageSearchARAPbyTrackingOrVendorInvoicePane.Invoices", input);
			}
		};
		ui.setTitle(AccountingUtil.getString("ARHomePageSearchARAPbyTrackingOrVendorInvoicePane.Invoices", input));
		return ui;
	}

	/**
	 * Copies the collection, so later paging works on a list this pane holds on its own.
	 */
	private static List toList(Object value) {
		return value instanceof Collection ? new ArrayList((Collection) value) : new ArrayList();
	}
}
