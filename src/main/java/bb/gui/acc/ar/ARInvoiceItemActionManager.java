/*
 * Handles the actions of the invoice item lists: a row's detail window is built by fetching its
 * whole invoice from the server by invoice number, add opens an add-invoice dialog, and update is
 * switched off.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableVO;
import bb.common.InvoiceItemListResult;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;

/**
 * Action manager of the invoice item lists: a row opens its invoice; add opens the invoice without
 * sales order or shipper.
 */
public class ARInvoiceItemActionManager extends AbstractActionManager {

	public ARInvoiceItemActionManager(ARInvoiceItemListUI listUI) {
		super(listUI);
	}

	protected ClientUI getAddUI() {
		return AddUI.createAddDialog(new ARAddPane(), AccountingUtil.getString("ARInvoiceActionManager.AddARwithoutSOShipper"));
	}

	/**
	 * Rows of these lists are never offered for update.
	 */
	protected boolean isUpdateable() {
		return false;
	}

	/**
	 * The row must be an InvoiceItemListResult. When the server finds no invoice for its number,
	 * null is returned and no window is built.
	 */
	protected ClientUI getDetailUI(Object vo) throws ServerActionException {
		String number = ((InvoiceItemListResult) vo).getInvoiceNumber();
		AccountsReceivableVO invoice = AccountingServerActionManager.getInstance().findARByPk(number);
		if (invoice == null) {
			return null;
		}
		ARInvoiceUI ui = new ARInvoiceUI();
		ui.setVO(invoice);
		return ui;
	}
}
