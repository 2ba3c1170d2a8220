/*
 * Reuses the accounting home page's commission search pane unchanged as a report on the sales
 * order home page. The static showThisReport check is separate from the pane, so callers must ask
 * it before offering the report. It re-reads the price permission on every call.
 */
package bb.app.query;

import bb.gui.acc.ar.ARHomePageCommissionSearchPane;
import bb.gui.swing.PermissionPanel;

/**
 * The sales commission report on the sales order home page: the commissions of the invoices of a
 * sales code over a date range, with the totals per currency, as the accounting home page searches
 * them. Commissions are amounts of money, so the report is offered only to users who may see
 * prices.
 */
public class SalesOrderHomePageCommissionReport extends ARHomePageCommissionSearchPane {

	public SalesOrderHomePageCommissionReport() {
		super();
	}

	/**
	 * Being static, this can be asked before any pane is built, so a report the user may not see
	 * is never constructed.
	 */
	public static boolean showThisReport() {
		return PermissionPanel.havePricePermission();
	}
}
