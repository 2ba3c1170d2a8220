/*
 * Fetches the whole tax-by-zip-code result in one server call and pages it on the client.
 * getTotalCount runs the query, stores the rows in the lines field and returns their number.
 * queryFromServer then cuts pages from that stored list, so it relies on getTotalCount having run
 * first.
 */
package bb.gui.acc.ap;

import bb.common.APTaxForZipcodeListResult;
import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The tax paid on payables by vendor zip code over a date range, by payable, vendor, zip code and
 * status. Input index order: 0 payable, 1 vendor, 2 zip code, 3 status, 4 from, 5 to.
 */
public class APHomePageZipCodeTaxSearchPane extends HomePageMultiRowSearchPane {

	public APHomePageZipCodeTaxSearchPane() {
		super(new String[] {
				AccountingUtil.getString("APDetailUIGeneralPane.apNumber"),
				AccountingUtil.getString("APDetailUIGeneralPane.vendorId"),
				AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.ZipCode"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] {
				new JTextField(),
				new AddressBrowserPickPane(Constant.CVAddressType.VENDOR),
				new JTextField(),
				new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "CANCELLED", "ALL" }),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker() },
				AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.SearchTaxByZipCode"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getAPNumber() {
				return (String) getValue(0);
			}

			private String getVendorId() {
				return (String) getValue(1);
			}

			private String getZipCode() {
				return (String) getValue(2);
			}

			private String getStatus() {
				return (String) getValue(3);
			}

			private Date getFromDate() {
				return (Date) getValue(4);
			}

			private Date getToDate() {
				return (Date) getValue(5);
			}

			protected Class getVOClass() {
				return APTaxForZipcodeListResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// Every count call re-runs the server query and replaces lines, so the stored list
				// is only as current as the last count.
				return getLines().size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// If lines is still null because no count has been taken, page returns an empty
				// list.
				return page(lines, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.SearchTaxByZipCode");
			}

			private List lines;

			private List getLines() throws ServerActionException {
				Collection result = AccountingServerActionManager.getInstance().findAPbyZipcodeTaxList(getAPNumber(), getVendorId(), getZipCode(),
						getStatus(), getFromDate(), getToDate());
				// A null result becomes an empty list, so the count is 0. The copy detaches lines
				// from the collection the server call returned.
				lines = result == null ? new ArrayList() : new ArrayList(result);
				return lines;
			}

			private Collection page(List list, int firstIndex, int length) {
				if (list == null) {
					return new ArrayList();
				}
				// For example, with 25 lines, firstIndex 20 and length 10 give to = 25 and a page
				// of 5 rows, while firstIndex 30 gives to = 25 and an empty page. The sublist is
				// copied so the page is not a view over lines.
				int to = Math.min(list.size(), firstIndex + length);
				return firstIndex >= to ? new ArrayList() : new ArrayList(list.subList(firstIndex, to));
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.SearchTaxByZipCode"));
		return ui;
	}
}
