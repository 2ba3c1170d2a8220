/*
 * Draws each cell as a blue underlined "Detail" link and, on click, opens an AR invoice item list
 * for the clicked row's customer. The click uses the date range stored as "fromDate" and "toDate"
 * client properties on the table captured during rendering, so the cell must have been drawn on a
 * HyperElementTable first. The list's count, page query and totals pane all use the same filters,
 * so their numbers agree.
 */
package bb.gui.swing.renderer;

import bb.common.SalesMarginListResult;
import bb.gui.AbstractMainUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ar.ARInvoiceItemListUI;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.HyperElementTable;

import java.awt.Component;
import java.util.Collection;
import java.util.Date;

import javax.swing.JTable;

public class SalesMarginDetailRenderer extends CenteredHyperRenderer implements CustomRenderer {

	HyperElementTable table;

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The cell value is not shown; every cell gets the same link text and tooltip.
		setText("<html><font color='blue'><u>" + AccountingUtil.getString("ARSalesMarginListUI.Detail") + "</u></font></html>");
		setToolTipText(AccountingUtil.getString("ARSalesMarginListUI.Detail"));

		if (table instanceof HyperElementTable) {
			this.table = (HyperElementTable) table;
		}
		return this;
	}

	public void actionPerformed(Component parent, Object value) {

		Date from = (Date) table.getClientProperty("fromDate");
		Date to = (Date) table.getClientProperty("toDate");
		String partNumber = "";
		String partType = "";
		SalesMarginListResult res = null;

		// The value must be a SalesMarginListResult; any other value leaves res null and the next
		// line throws.
		if (value instanceof SalesMarginListResult) {
			res = (SalesMarginListResult) value;
		}
		final String customerId = res.getCustomerId();
		final String dateType = "INVOICEDATE";
		final boolean isShowMar = true;
		final String status = "ALL";
		ARInvoiceItemListUI ui = new ARInvoiceItemListUI() {
			// The filter arguments here must match those in queryFromServer and getInfoPaneData,
			// or the total count and the paged rows would disagree.
			public int getTotalCount() throws ServerActionException {
				return AccountingServerActionManager
						.getInstance().getInvoiceByDateCount(
								"", true, "",
								null, customerId,
								false, "", status,
								dateType, partNumber,
								"0", true,
								from, to, null, null);
			}

			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return AccountingServerActionManager
						.getInstance()
						.findInvoiceByDate("", true,
								"", null, customerId, false,
								"", status, dateType,
								partNumber, "0", true,
								from, to, null, null,
								firstIndex, length);
			}

			@Override
			public Object getInfoPaneData()
					throws ServerActionException {
				return AccountingServerActionManager.getInstance()
						.findARTotalMoneyByDate("", "",
								true,
								"", customerId, false,
								"", status, dateType,
								partNumber, "0",
								true, from, to, null, null);
			}

			@Override
			public boolean isShowMar() {
				return true;
			}
		};
		ui.initData();
		ui.setTitle(AccountingUtil
				.getString("ARHomePageByDateSearchPane.Title"));
		ui.setHeaderTitle(AccountingUtil
				.getString("ARHomePageByDateSearchPane.HeaderTitle")
				+ ".");
		// Add and edit are disabled, so the list opened from this cell is read-only.
		ui.getOperationPane().getAddButton().setEnabled(false);
		ui.getOperationPane().getEditButton().setEnabled(false);
		AbstractMainUI.getInstance().showTab(ui);
		
	}

}
