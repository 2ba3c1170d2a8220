/*
 * Searches sales and gross margin per customer between two dates, with a totals pane under the
 * list. Unlike the sibling panes, it reads the dates from the pickers once, when the result is
 * built, and keeps them in final locals. The table columns, count, pages, totals and header of one
 * result tab therefore all describe the same range, even if the pickers change later.
 */
package bb.gui.acc.ar;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

import twaver.table.TTable;

/**
 * The sales and margin per customer over a date range, with a net column per currency used and
 * the totals.
 */
public class ARHomePageSalesMarginSearchPane extends HomePageMultiRowSearchPane {

	public ARHomePageSalesMarginSearchPane() {
		super(new String[] { GeneralUtil.getString("General.FromDateSemicolon"), GeneralUtil.getString("General.ToDateSemicolon") },
				new JComponent[] { new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker() },
				AccountingUtil.getString("ARHomePageSalesMarginSearchPane.SearchSalesMargin"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		// A null date is passed unchanged to the server calls and left out of the header title.
		final Date fromDate = ((JDatePicker) getInputComponent(0)).getSelectedDate();
		final Date toDate = ((JDatePicker) getInputComponent(1)).getSelectedDate();
		ARSalesMarginListUI ui = new ARSalesMarginListUI() {
			public boolean hasAdvancedSearchPane() {
				return false;
			}

			protected TTable createTable() {
				HyperElementTable table = new HyperElementTable();
				// The column attributes depend on the date range, so each result builds its own
				// table instead of sharing one.
				table.registerElementClassAttributes(BB2Node.class, initARSalesMarginTableAttributes(fromDate, toDate));
				table.initExtendColumn();
				table.setEditable(true);
				return table;
			}

			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager.getInstance().getGrossMarginCountByID(fromDate, toDate);
			}

			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
				return AccountingServerActionManager.getInstance().findGrossMarginByID(fromDate, toDate, firstIndex, length);
			}

			public Object getInfoPaneData() throws ServerActionException {
				return AccountingServerActionManager.getInstance().findGrossMarginTotalByID(fromDate, toDate);
			}

			public ListUIInfoPane getInfoPane() {
				// The totals pane gets this list and the same dates, matching the range used by
				// getInfoPaneData.
				return new ARSalesMarginListUITotalPane(this, fromDate, toDate);
			}

			public String getHeaderTitle() {
				// Example: with both dates set, the title is the label, then the from-date label
				// and date, then the to-date label and date, each part separated by a space; a
				// null date drops its part.
				String title = AccountingUtil.getString("ARHomePageSalesMarginSearchPane.SalesMargin");
				if (fromDate != null) {
					title += " " + GeneralUtil.getString("General.FromDateSemicolon") + " " + ClientUtil.getDateLocalString(fromDate);
				}
				if (toDate != null) {
					title += " " + GeneralUtil.getString("General.ToDateSemicolon") + " " + ClientUtil.getDateLocalString(toDate);
				}
				return title;
			}
		};
		ui.setTitle(AccountingUtil.getString("ARHomePageSalesMarginSearchPane.SalesMargin"));
		return ui;
	}
}
