/*
 * Provides an abstract list window of receivable aging rows, one CustomerStatementTotalResult per
 * row. Its table columns come from initARAgingTableAttributes, which is public and static so that
 * print code can build the same columns without links. An info pane shows the per-currency totals.
 * The action manager turns off add and update and turns a detail request into the customer's
 * invoice list.
 */
package bb.gui.acc.ar;

import bb.common.CustomerStatementTotalResult;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIInfoPane;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.homepage.AbstractListUIInfoPane;
import bb.gui.swing.renderer.CVAddressRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * The aging of the receivables per customer (CustomerStatementTotalResult rows) with the totals
 * per currency; subclasses supply the query. A double click lists the customer's invoices.
 */
public abstract class ARAgingListUI extends AbstractListUI {

	public ARAgingListUI() {
		super(false);
	}

	protected Class getVOClass() {
		return CustomerStatementTotalResult.class;
	}

	public String getHeaderTitle() {
		return AccountingUtil.getString("ARAgingListUI.ARAging");
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		// On screen the customer id is a link, and both the terms and the average-days-to-pay
		// columns are shown.
		table.registerElementClassAttributes(BB2Node.class, initARAgingTableAttributes(false, true, true));
		table.initExtendColumn();
		table.setEditable(true);
		return table;
	}

	protected boolean hasInfoPane() {
		return true;
	}

	/**
	 * The totals per currency (AccountAgingTotalResult), two rows each.
	 */
	public ListUIInfoPane getInfoPane() {
		// The labels and the property names are parallel arrays of nine, so "ARAgingListUI.30Days"
		// heads "d01_30". These names differ from the table's "due1To30Total" style because they
		// read the totals objects, not the rows, and "currency" is the property the totals are
		// keyed on.
		return new AbstractListUIInfoPane(new String[] { AccountingUtil.getString("ARAgingListUI.TotalBalance"),
				AccountingUtil.getString("ARAgingListUI.Current"), AccountingUtil.getString("ARAgingListUI.30Days"),
				AccountingUtil.getString("ARAgingListUI.60Days"), AccountingUtil.getString("ARAgingListUI.90Days"),
				AccountingUtil.getString("ARAgingListUI.120Days"), AccountingUtil.getString("ARAgingListUI.180Days"),
				AccountingUtil.getString("ARAgingListUI.365Days"), AccountingUtil.getString("ARAgingListUI.366moreDays") },
				new String[] { "totalDue", "current", "d01_30", "d31_60", "d61_90", "d91_120", "d121_180", "d181_365", "d365_plus" },
				"currency", 2);
	}

	protected AbstractActionManager createActionManager() {
		return new AbstractActionManager(this) {
			protected ClientUI getAddUI() {
				return null;
			}

			protected boolean isAddable() {
				return false;
			}

			protected boolean isUpdateable() {
				return false;
			}

			// The customer's invoice list is opened directly with false as the second argument,
			// and null is returned so the manager opens no window of its own.
			protected ClientUI getDetailUI(Object vo) {
				ARInvoiceActionManager.showAllInvoice(((CustomerStatementTotalResult) vo).getCustomerId(), false);
				return null;
			}
		};
	}

	/**
	 * The columns of the summary aging: customer, name, terms and average days to pay (when
	 * asked), currency, total balance and the balance of each age.
	 *
	 * @param isPrint true for a printout (no links)
	 */
	public static ArrayList<ElementAttribute> initARAgingTableAttributes(boolean isPrint, boolean printTerms, boolean printAvgDaysToPay) {
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		// The id column is the only one that can be a link, and only when not printing.
		list.add(HyperElementTable.createClientProperty("bb2.customerId", AccountingUtil.getString("ARAgingListUI.ID"), !isPrint,
				isPrint ? new CenteredRenderer() : new CVAddressRenderer()));
		// The name column takes the spare width, as in the invoice-level table.
		ElementAttribute name = HyperElementTable.createClientProperty("bb2.customerName", AccountingUtil.getString("ARAgingListUI.Customer"),
				false);
		name.setExtraWidthAssignable(true);
		list.add(name);
		// The optional terms and average-days columns go between name and currency, so every
		// column after them shifts depending on the two flags.
		if (printTerms) {
			list.add(HyperElementTable.createClientProperty("bb2.terms", AccountingUtil.getString("ARAgingListUI.Terms"), false,
					new CenteredRenderer()));
		}
		if (printAvgDaysToPay) {
			list.add(HyperElementTable.createClientProperty("bb2.avgDaysToPay", AccountingUtil.getString("ARAgingReportPrintGenerator.AvgDaysToPay"),
					false, new CenteredRenderer()));
		}
		list.add(HyperElementTable.createClientProperty("bb2.currency", AccountingUtil.getString("ARAgingListUI.Currency"), false,
				new CenteredRenderer()));
		// Each pair is a property suffix and a resource key, and the loop prefixes "bb2.". For
		// example, {"due31To60Total", "ARAgingListUI.60Days"} gives column "bb2.due31To60Total"
		// headed by the 60Days string. The total balance comes first, then the age buckets from
		// current to more than 365 days.
		String[][] amounts = { { "totalBalance", "ARAgingListUI.TotalBalance" }, { "current", "ARAgingListUI.Current" },
				{ "due1To30Total", "ARAgingListUI.30Days" }, { "due31To60Total", "ARAgingListUI.60Days" },
				{ "due61To90Total", "ARAgingListUI.90Days" }, { "due91To120Total", "ARAgingListUI.120Days" },
				{ "due121To180Total", "ARAgingListUI.180Days" }, { "due181To365Total", "ARAgingListUI.365Days" },
				{ "due366Total", "ARAgingListUI.366moreDays" } };
		for (String[] amount : amounts) {
			list.add(HyperElementTable.createClientProperty("bb2." + amount[0], AccountingUtil.getString(amount[1]), false,
					new NumberwithTwoRenderer()));
		}
		return list;
	}
}
