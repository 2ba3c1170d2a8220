/*
 * Base for quote lists. Subclasses supply the paged query, count and titles. This class fixes the
 * row type, creates a QuoteActionManager, adds a customer button wired to that manager's customer
 * action, and strikes through cancelled rows.
 */
package bb.gui.sales.quote;

import bb.common.QuoteListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.base.ListUIOperationButton;
import bb.gui.base.StrikethroughFilter;
import bb.gui.sales.SalesUtil;

import twaver.table.TTable;

/**
 * Base list of quotes (rows are QuoteListResult); cancelled quotes are drawn struck through, and a
 * button opens the customer of the selected quote. Subclasses supply the query.
 */
public abstract class QuoteListUI extends AbstractListUI {

	ListUIOperationButton btnCustomer = new ListUIOperationButton(SalesUtil.getString("SalesOrderListResult.Customer"));

	public QuoteListUI() {
		this(true);
	}

	/**
	 * The button field is initialized after super returns and before this body runs. The cast
	 * requires createActionManager to return a QuoteActionManager.
	 */
	public QuoteListUI(boolean needQuickSearch) {
		super(needQuickSearch);
		btnCustomer.addActionListener(((QuoteActionManager) getActionManager()).getCustomerAction());
		getOperationPane().addRelationButton(btnCustomer);
	}

	protected AbstractActionManager createActionManager() {
		return new QuoteActionManager(this);
	}

	protected Class getVOClass() {
		return QuoteListResult.class;
	}

	protected TTable createTable() {
		TTable table = super.createTable();
		if (table instanceof BaseListTable) {
			((BaseListTable) table).setStrikethroughFilter(new StrikethroughFilter() {
				public boolean needStrikethrough(Object data) {
					// Only an exact CANCELLED status strikes a row through; a null status does
					// not. Tables that are not a BaseListTable get no filter.
					return data instanceof QuoteListResult && "CANCELLED".equals(((QuoteListResult) data).getStatus());
				}
			});
		}
		return table;
	}
}
