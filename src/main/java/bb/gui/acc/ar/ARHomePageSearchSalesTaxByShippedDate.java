/*
 * Searches the sales tax of invoice items between two dates, with a sort order and a choice
 * between filtering on payment date or invoice date. The result list reads the inputs by index on
 * every call. The count, page and totals calls all send the same date type and range, while only
 * the page query sends the sort order. An info pane shows the per-currency totals from
 * findSalesTaxTotalMoneyByDate.
 */
package bb.gui.acc.ar;

import bb.common.SalesTaxListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * The sales tax of the invoice items over a date range (shipped or payment date), with the totals
 * per currency. Input index order: 0 sort by, 1 from, 2 to, 3 by payment date.
 */
public class ARHomePageSearchSalesTaxByShippedDate extends HomePageMultiRowSearchPane {

	public ARHomePageSearchSalesTaxByShippedDate() {
		super(new String[] {
				AccountingUtil.getString("ARHomePageSearchSalesTaxByShippedDate.SortBy"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon"),
				AccountingUtil.getString("ARHomePageSearchSalesTaxByShippedDate.ByPaymentDate") },
				new JComponent[] {
				new JComboBox(new String[] { "INVOICE", "CUSTOMER", "DATE" }),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new JCheckBox() },
				AccountingUtil.getString("ARHomePageSearchSalesTaxByShippedDate.SearchSalesTax"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getSortBy() {
				Object value = getValue(0);
				return value == null ? null : value.toString();
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			private boolean isByPaymentDate() {
				// Comparing with Boolean.TRUE treats a null or non-Boolean value as unchecked, so
				// the invoice date is the default filter.
				return Boolean.TRUE.equals(getValue(3));
			}

			/** The date the server filters on: the invoice's pay date or its invoice date. */
			private String getDateType() {
				return isByPaymentDate() ? "DUEDATE" : "INVOICEDATE";
			}

			protected Class getVOClass() {
				return SalesTaxListResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// Takes no sort order, unlike the page query; its other arguments match the page
				// and totals calls, so all three describe the same rows.
				return AccountingServerActionManager.getInstance().getSalesTaxByDateCount(getDateType(), getFromDate(), getToDate(), null, false);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findSalesTaxByDate(getDateType(), getFromDate(), getToDate(), getSortBy(), null, false, firstIndex, length);
			}

			public String getHeaderTitle() {
				return AccountingUtil.getString("ARHomePageSearchSalesTaxByShippedDate.SearchSalesTax");
			}

			protected boolean hasInfoPane() {
				return true;
			}

			public Object getInfoPaneData() throws ServerActionException {
				// Totals cover the whole date range, not only the page shown.
				return AccountingServerActionManager.getInstance().findSalesTaxTotalMoneyByDate(getDateType(), getFromDate(), getToDate(),
						null, false);
			}

			public ListUIInfoPane getInfoPane() {
				return new ARInvoiceByDateListUIInfoPane(false, true, true);
			}
		};
		ui.setTitle(AccountingUtil.getString("ARHomePageSearchSalesTaxByShippedDate.SearchSalesTax"));
		return ui;
	}
}
