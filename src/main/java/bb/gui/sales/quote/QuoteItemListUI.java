/*
 * Base for lists of quote items. Subclasses supply the paged query and count. This class fixes the
 * row type, creates a QuoteItemActionManager, adds the customer and part buttons, and strikes
 * through cancelled rows. The constructor wires the buttons to actions taken from the action
 * manager that the base class created.
 */
package bb.gui.sales.quote;

import bb.common.QuoteItemListResult;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.base.ListUIOperationButton;
import bb.gui.base.StrikethroughFilter;
import bb.gui.sales.SalesUtil;

import twaver.table.TTable;

/**
 * Base list of quote items (rows are QuoteItemListResult); cancelled items are drawn struck
 * through, and buttons open the customer and the part of the selected item. Subclasses supply the
 * query.
 */
public abstract class QuoteItemListUI extends AbstractListUI {

	ListUIOperationButton btnCustomer = new ListUIOperationButton(SalesUtil.getString("SalesOrderListResult.Customer"));

	ListUIOperationButton btnPart = new ListUIOperationButton(SalesUtil.getString("SalesOrderItemsTable.Part"));

	public QuoteItemListUI() {
		this(true);
	}

	/**
	 * Field initializers run after super returns, so both buttons exist by the time they are wired
	 * here. The cast assumes createActionManager returns a QuoteItemActionManager; a subclass that
	 * overrides it with another type fails here with a ClassCastException.
	 */
	public QuoteItemListUI(boolean needQuickSearch) {
		super(needQuickSearch);
		QuoteItemActionManager manager = (QuoteItemActionManager) getActionManager();
		btnCustomer.addActionListener(manager.getCustomerAction());
		btnPart.addActionListener(manager.getPartAction());
		getOperationPane().addRelationButton(btnCustomer);
		getOperationPane().addRelationButton(btnPart);
	}

	protected AbstractActionManager createActionManager() {
		return new QuoteItemActionManager(this);
	}

	protected Class getVOClass() {
		return QuoteItemListResult.class;
	}

	protected TTable createTable() {
		TTable table = super.createTable();
		if (table instanceof BaseListTable) {
			((BaseListTable) table).setStrikethroughFilter(new StrikethroughFilter() {
				public boolean needStrikethrough(Object data) {
					// Only a status exactly equal to CANCELLED is struck through; other rows,
					// including those with a null status, are drawn plainly. Tables that are not a
					// BaseListTable get no strikethrough filter at all.
					return data instanceof QuoteItemListResult && "CANCELLED".equals(((QuoteItemListResult) data).getStatus());
				}
			});
		}
		return table;
	}
}
