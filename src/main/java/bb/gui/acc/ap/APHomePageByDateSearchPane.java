/*
 * Searches payables by eight optional filters and lists them with per-currency totals beneath. The
 * constructor lays out labels and input components in parallel arrays. The list UI built for each
 * search reads each input by position through small typed getters. The count, page and totals
 * queries all get the same arguments, so the totals describe the rows being paged. The table and
 * row actions are shared with the other payable lists through APActionManager.
 */
package bb.gui.acc.ap;

import bb.common.AccountsPayableInfoVO;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

import twaver.table.TTable;

/**
 * Payables by number, vendor, buyer, status, debit account and date range, with the totals per
 * currency. Input index order: 0 number, 1 vendor, 2 buyer, 3 status, 4 account, 5 from, 6 to, 7
 * vendor invoice.
 */
public class APHomePageByDateSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * The two arrays must keep the index order given in the class comment, because every getter
	 * below reads by position. Inserting a field shifts every later getValue index. The from
	 * picker starts at the date ClientUtil.getMonthFirstDay returns.
	 */
	public APHomePageByDateSearchPane() {
		super(new String[] {
				AccountingUtil.getString("APDetailUIGeneralPane.apNumber"),
				AccountingUtil.getString("APDetailUIGeneralPane.vendorId"),
				AccountingUtil.getString("APDetailUIGeneralPane.buyer"),
				AccountingUtil.getString("APDetailUIGeneralPane.Status"),
				AccountingUtil.getString("APHomePageByDateSearchPane.ACCT"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon"),
				AccountingUtil.getString("APHomePageByDateSearchPane.VendorInvoiceNumber") },
				new JComponent[] {
				new JTextField(),
				new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
				new JTextField(),
				new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "CANCELLED", "ALL" }),
				new JTextField(),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new JTextField() },
				AccountingUtil.getString("APHomePageByDateSearchPane.SearchPayable"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getAPNumber() {
				return (String) getValue(0);
			}

			private String getVendorId() {
				return (String) getValue(1);
			}

			private String getBuyer() {
				return (String) getValue(2);
			}

			private String getStatus() {
				// The status combo's value is converted with toString rather than cast, and a null
				// selection stays null. The combo offers OPEN, CLOSED, CANCELLED and ALL.
				Object value = getValue(3);
				return value == null ? null : value.toString();
			}

			private String getAccount() {
				return (String) getValue(4);
			}

			private Date getFromDate() {
				return (Date) getValue(5);
			}

			private Date getToDate() {
				return (Date) getValue(6);
			}

			private String getVendorInvoice() {
				return (String) getValue(7);
			}

			protected Class getVOClass() {
				return AccountsPayableInfoVO.class;
			}

			public int getTotalCount() throws ServerActionException {
				// The sixth argument is always null in this pane. The seventh and eighth are the
				// date range, and the map from getMoreParameters carries the vendor invoice
				// filter.
				return AccountingServerActionManager.getInstance().getAPCount(getAPNumber(), getVendorId(), getBuyer(), getStatus(), getAccount(), null, getFromDate(), getToDate(), getMoreParameters());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findAP(getAPNumber(), getVendorId(), getBuyer(), getStatus(), getAccount(), null, getFromDate(), getToDate(), getMoreParameters(), firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePageByDateSearchPane.SearchPayable");
			}

			protected TTable createTable() {
				return APActionManager.createAPTable();
			}

			protected AbstractActionManager createActionManager() {
				return new APActionManager(this);
			}

			private Map getMoreParameters() {
				// A new map is built on every call with the single key VendorInvoiceNumber,
				// holding whatever input 7 gives, null included.
				Map map = new HashMap();
				map.put("VendorInvoiceNumber", getVendorInvoice());
				return map;
			}

			protected boolean hasInfoPane() {
				return true;
			}

			public Object getInfoPaneData() throws ServerActionException {
				// Takes the same nine filter arguments as getTotalCount and queryFromServer; if
				// one of the three calls changes alone, the totals no longer match the list.
				return AccountingServerActionManager.getInstance().getAPTotal(getAPNumber(), getVendorId(), getBuyer(), getStatus(), getAccount(),
						null, getFromDate(), getToDate(), getMoreParameters());
			}

			public ListUIInfoPane getInfoPane() {
				// Labels and property names pair by position, so SubTotal goes with subTotal and
				// GrandTotal with grandTotal. The last argument is currency.
				return new AbstractListUIInfoPane(new String[] { AccountingUtil.getString("APDetailUIGeneralPane.SubTotal"),
						AccountingUtil.getString("UWAPItemPane.Tax"), AccountingUtil.getString("UWAPItemPane.Freight"),
						AccountingUtil.getString("APDetailUIGeneralPane.GrandTotal") },
						new String[] { "subTotal", "totalTax", "totalFreight", "grandTotal" }, "currency");
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePageByDateSearchPane.SearchPayable"));
		return ui;
	}
}
