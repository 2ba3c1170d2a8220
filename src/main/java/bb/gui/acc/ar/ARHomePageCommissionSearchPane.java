/*
 * Builds the commission search. Five inputs are read by index in an anonymous AbstractListUI, and
 * the same five values drive the count, the page query and the totals. The date type combo chooses
 * which date the from and to range applies to. Totals appear in an info pane whose rows are built
 * from the property names it lists.
 */
package bb.gui.acc.ar;

import bb.common.ArCommissionListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * The sales commissions of the invoices of a sales code over a date range (invoice or paid date),
 * by invoice status, with the totals per currency. Input index order: 0 date type, 1 from, 2 to, 3
 * status, 4 sales code.
 */
public class ARHomePageCommissionSearchPane extends HomePageMultiRowSearchPane {

	public ARHomePageCommissionSearchPane() {
		// The from picker starts at ClientUtil.getMonthFirstDay(), and the to picker is created
		// with no date. The date type and status combos offer only the strings listed, which reach
		// the server through toString.
		super(new String[] {
				AccountingUtil.getString("ARHomePageCommissionSearchPane.DateType"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon"),
				AccountingUtil.getString("ARHomePageByDateSearchPane.Status"),
				AccountingUtil.getString("ARHomePageCommissionSearchPane.SalesCode") },
				new JComponent[] {
				new JComboBox(new String[] { "INVOICED", "PAID" }),
				new JDatePicker(ClientUtil.getMonthFirstDay()),
				new JDatePicker(),
				new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "ALL" }),
				new JTextField() },
				AccountingUtil.getString("ARHomePageCommissionSearchPane.SearchCommission"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		AbstractListUI ui = new AbstractListUI() {
			private String getDateType() {
				Object value = getValue(0);
				// No selection gives null rather than throwing.
				return value == null ? null : value.toString();
			}

			private Date getFromDate() {
				return (Date) getValue(1);
			}

			private Date getToDate() {
				return (Date) getValue(2);
			}

			private String getStatus() {
				Object value = getValue(3);
				return value == null ? null : value.toString();
			}

			private String getSalesCode() {
				return (String) getValue(4);
			}

			protected Class getVOClass() {
				// Tells the list that its rows are ArCommissionListResult values.
				return ArCommissionListResult.class;
			}

			public int getTotalCount() throws ServerActionException {
				// The server order is date type, status, sales code, from, to, which is not the
				// input order. Keep the count, page and totals calls in step.
				return AccountingServerActionManager.getInstance().getArCommissionCountByDate(getDateType(), getStatus(), getSalesCode(), getFromDate(), getToDate());
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findArCommissionByDate(getDateType(), getStatus(), getSalesCode(), getFromDate(), getToDate(), firstIndex, length);
			}

			public String getHeaderTitle() {
				// The header title uses the key ARHomePage.SearchCommission, while the search
				// pane's own title uses a different key.
				return AccountingUtil.getString("ARHomePage.SearchCommission");
			}

			protected boolean hasInfoPane() {
				// Turns on the info pane that getInfoPane builds and getInfoPaneData fills.
				return true;
			}

			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getArCommissionTotalAmountByDate(getDateType(), getStatus(), getSalesCode(),
						getFromDate(), getToDate());
			}

			public ListUIInfoPane getInfoPane() {
				// Labels and property names are parallel arrays: the label at a position titles
				// the totals property at that position. "currency" is given as the separate last
				// argument.
				return new AbstractListUIInfoPane(new String[] { AccountingUtil.getString("ARInvoiceUITablePane.SubTotal"),
						AccountingUtil.getString("ARInvoiceUITablePane.Freight"), AccountingUtil.getString("ARInvoiceUITablePane.GrandTotal"),
						AccountingUtil.getString("ARHomePageCommissionSearchPane.CommissionTotal") },
						new String[] { "subTotal", "freightTotal", "grandTotal", "commissionTotal" }, "currency");
			}
		};
		ui.setTitle(AccountingUtil.getString("ARHomePage.SearchCommission"));
		return ui;
	}
}
