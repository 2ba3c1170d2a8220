/*
 * Searches invoice tax by customer zip code, filtered by invoice number, customer, zip code,
 * status and date range. The server returns all matching lines in one call. getTotalCount makes
 * that call and keeps the lines, and queryFromServer only slices the kept list. So the count must
 * run before any page is asked for, and each new count refreshes the rows that later pages show.
 */
package bb.gui.acc.ar;

import bb.common.ARTaxForZipcodeListResult;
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
 * The tax of the invoices by customer zip code over a date range, by invoice, customer, zip code
 * and status. Input index order: 0 invoice, 1 customer, 2 zip code, 3 status, 4 from, 5 to.
 */
public class ARHomePageZipCodeTaxSearchPane extends HomePageMultiRowSearchPane {

	public ARHomePageZipCodeTaxSearchPane() {
		super(new String[] {
				AccountingUtil.getString("ARHomePageByInvoiceSearchPane.InvoiceNumber"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.CustomerID"),
				AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.ZipCode"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] {
				new JTextField(),
				new AddressBrowserPickPane(Constant.CVAddressType.CUSTOMER),
				new JTextField(),
				new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "CANCELLED", "ALL" }),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker() },
				AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.SearchTaxByZipCode"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getInvoiceNumber() {
				return (String) getValue(0);
			}

			private String getCustomerId() {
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
				return ARTaxForZipcodeListResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// Each call fetches every line again and replaces the kept list, so the count is
				// also the reload step for paging.
				return getLines().size();
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				// Reads the list kept by the last getTotalCount; if none has run yet, page returns
				// an empty list.
				return page(lines, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.SearchTaxByZipCode");
			}

			private List lines;

			private List getLines() throws ServerActionException {
				Collection result = AccountingServerActionManager.getInstance().findARbyZipcodeTaxList(getInvoiceNumber(), getCustomerId(),
						getZipCode(), getStatus(), getFromDate(), getToDate());
				// A null server result becomes an empty list, so the count is 0 rather than an
				// error.
				lines = result == null ? new ArrayList() : new ArrayList(result);
				return lines;
			}

			private Collection page(List list, int firstIndex, int length) {
				if (list == null) {
					return new ArrayList();
				}
				int to = Math.min(list.size(), firstIndex + length);
				return firstIndex >= to ? new ArrayList() : new ArrayList(list.subList(firstIndex, to));
			}
		};
		ui.setTitle(AccountingUtil.getString("APHomePageZipCodeTaxSearchPane.SearchTaxByZipCode"));
		return ui;
	}
}
