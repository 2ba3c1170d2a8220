/*
 * Lists the payables carrying the vendor invoice number typed in one field. The list UI reads that
 * field for both the count and the page query. It takes its table and row actions from
 * APActionManager, like the other payable lists.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableInfoVO;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.table.TTable;

/**
 * The payables of a vendor invoice number.
 */
public class APHomeSearchPayablebyVendorInvoice extends HomePageMultiRowSearchPane {

	public APHomeSearchPayablebyVendorInvoice() {
		// The label reuses the vendor invoice caption from the date search pane, so both forms
		// show the same wording.
		super(new String[] {
				AccountingUtil.getString("APHomePageByDateSearchPane.VendorInvoiceNumber") },
				new JComponent[] {
				new JTextField() },
				AccountingUtil.getString("APHomeSearchPayablebyVendorInvoice.SearchPayable"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getVendorInvoice() {
				return (String) getValue(0);
			}

			protected Class getVOClass() {
				return AccountsPayableInfoVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getAPsCountByVendorInvoice(getVendorInvoice());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// The invoice number goes first and the paging arguments last, the same order as
				// the number search and unlike the open-by-vendor search.
				return AccountingServerActionManager.getInstance().findAPsByVendorInvoice(getVendorInvoice(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomeSearchPayablebyVendorInvoice.SearchPayable");
			}

			protected TTable createTable() {
				return APActionManager.createAPTable();
			}

			protected AbstractActionManager createActionManager() {
				return new APActionManager(this);
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomeSearchPayablebyVendorInvoice.SearchPayable"));
		return ui;
	}
}
