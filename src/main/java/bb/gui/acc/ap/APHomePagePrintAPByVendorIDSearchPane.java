/*
 * Lists every payable of one vendor within a date range, whatever its status. The form has a
 * vendor picker and two date pickers. The list UI rejects the input until a vendor is chosen, then
 * uses the general payable count and find calls with only the vendor and dates filled in. The
 * table and row actions come from APActionManager.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableInfoVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JComponent;

import twaver.table.TTable;

/**
 * The payables of a vendor within a date range, for printing the list or opening each payable to
 * print it. Input index order: 0 vendor, 1 from, 2 to.
 */
public class APHomePagePrintAPByVendorIDSearchPane extends HomePageMultiRowSearchPane {

	public APHomePagePrintAPByVendorIDSearchPane() {
		// The from picker starts at the date ClientUtil.getMonthFirstDay returns, and the to
		// picker at JDatePicker's own default.
		super(new String[] {
				AccountingUtil.getString("APDetailUIGeneralPane.vendorId"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] {
				new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker() },
				AccountingUtil.getString("APHomePagePrintAPByVendorIDSearchPane.PrintAP"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getVendorId() {
				return (String) getValue(0);
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			protected Class getVOClass() {
				return AccountsPayableInfoVO.class;
			}

			public boolean checkInput() throws ServerActionException {
				// A null or empty vendor id, as ClientUtil.stringIsEmpty judges it, shows the
				// vendor-required message and returns false. Any other value returns true, and the
				// dates are not checked.
				if (ClientUtil.stringIsEmpty(getVendorId())) {
					CommonUI.showMessage(this, AccountingUtil.getString("APHomepageLookupStatmentByIDPane.VendorRequired"));
					return false;
				}
				return true;
			}

			public int getTotalCount() throws ServerActionException {
				// Number, buyer, account and the sixth argument are null, status is fixed to ALL,
				// and an empty map adds no extra parameters, so only the vendor and dates filter.
				// queryFromServer below must pass the same values, or the count and the pages
				// disagree.
				return AccountingServerActionManager.getInstance().getAPCount(null, getVendorId(), null, "ALL", null, null, getFromDate(), getToDate(), new HashMap());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAP(null, getVendorId(), null, "ALL", null, null, getFromDate(), getToDate(), new HashMap(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePagePrintAPByVendorIDSearchPane.PrintAP");
			}

			protected TTable createTable() {
				return APActionManager.createAPTable();
			}

			protected AbstractActionManager createActionManager() {
				return new APActionManager(this);
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePagePrintAPByVendorIDSearchPane.PrintAP"));
		return ui;
	}
}
