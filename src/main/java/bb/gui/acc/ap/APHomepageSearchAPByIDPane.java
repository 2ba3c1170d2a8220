/*
 * Builds a home page search pane that lists the payables of one picked vendor. Unlike the
 * statement lookup, the list UI asks the server for the count and for each page separately, so
 * nothing is cached between calls and each page reflects the server when it is shown. The table
 * and the row actions come from APActionManager. An info pane shows the vendor's grand total, paid
 * and due amounts, which come from a third server call.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableInfoVO;
import bb.common.Constant;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;

import twaver.table.TTable;

/**
 * The payables of a vendor, with the totals per currency.
 */
public class APHomepageSearchAPByIDPane extends HomePageMultiRowSearchPane {

	public APHomepageSearchAPByIDPane() {
		super(new String[] {
				AccountingUtil.getString("APDetailUIGeneralPane.vendorId") },
				new JComponent[] {
				new AddressBrowserPickPane(Constant.CVAddressType.VENDOR) },
				AccountingUtil.getString("APHomepageSearchAPByIDPane.SearchAPByID"));
	}

	/**
	 * No input check is overridden here, so the vendor id read from input 0 goes to the server as
	 * it stands, even when empty or null.
	 */
	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getVendorId() {
				return (String) getValue(0);
			}

			protected Class getVOClass() {
				return AccountsPayableInfoVO.class;
			}

			// The count and the page calls filter by the same vendor id, so paging stays within
			// the count the server reports.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAPsByVendorIdCount(getVendorId());
			}

			// firstIndex and length are passed straight through; the server does the paging.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAPsByVendorId(getVendorId(), firstIndex, length);
			}

			// A missing vendor shows as the bare title followed by a space, not the word null.
			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomepageSearchAPByIDPane.SearchAPByID") + " " + (getVendorId() == null ? "" : getVendorId());
			}

			protected TTable createTable() {
				return APActionManager.createAPTable();
			}

			// The action manager receives this list UI, so its row actions work on this list.
			protected AbstractActionManager createActionManager() {
				return new APActionManager(this);
			}

			protected boolean hasInfoPane() {
				return true;
			}

			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAPsTotalMoneyByVendorId(getVendorId());
			}

			// The three labels pair by position with the property names grandTotal, totalPaid and
			// amountDue; a new total must be added to both arrays at the same place.
			public ListUIInfoPane getInfoPane() {
				return new AbstractListUIInfoPane(new String[] { AccountingUtil.getString("APDetailUIGeneralPane.GrandTotal"),
						AccountingUtil.getString("APDetailUIGeneralPane.TotalPaid"), AccountingUtil.getString("APDetailUIGeneralPane.TotalDue") },
						new String[] { "grandTotal", "totalPaid", "amountDue" }, "currency");
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomepageSearchAPByIDPane.SearchAPByID"));
		return ui;
	}
}
