/*
 * Base list of general ledger debit and credit lines; subclasses supply only the count and page
 * queries. The table's columns come from initAPAgingTableAttributes. The action manager makes the
 * list read-only and turns a row into the detail of its transaction. The same static column
 * builder also gives a print variant in which the link renderers become plain centred text.
 */
package bb.gui.acc.gl;

import bb.common.GLDebitCreditListResult;
import bb.common.GeneralLedgerVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.renderer.APaymentRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.ChartOfAccountRenderer;
import bb.gui.swing.renderer.GeneralLedgerRenderer;
import bb.gui.swing.renderer.InvoiceRenderer;
import bb.gui.swing.renderer.ReceiverRenderer;
import bb.gui.swing.renderer.ShipperRenderer;
import bb.gui.swing.renderer.SingleRefDocRenderer;
import bb.gui.server.AccountingServerActionManager;

import java.util.ArrayList;

import twaver.ElementAttribute;
import twaver.table.TTable;

/**
 * List of general ledger debit and credit lines (GLDebitCreditListResult rows); subclasses supply
 * the query. A double click opens the line's transaction.
 */
public abstract class GLListUI extends AbstractListUI {

	public GLListUI() {
		super();
	}

	protected Class getVOClass() {
		return GLDebitCreditListResult.class;
	}

	public String getHeaderTitle() {
		return AccountingUtil.getString("GLListUI.HeaderTitle");
	}

	protected TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		// The screen passes false, so the linked renderers are used.
		table.registerElementClassAttributes(BB2Node.class, initAPAgingTableAttributes(false));
		table.initExtendColumn();
		// Category and sequence are columns 0 and 1 here, because this table adds no check column
		// in front.
		ClientUtil.setCNglNumberVisible(table, 0, 1);
		table.setEditable(true);
		return table;
	}

	/**
	 * Adding and updating are both switched off; only the detail action has content.
	 */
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

			// The row's transaction number is looked up on the server. If the lookup finds
			// nothing, null is returned and no detail is built; otherwise a GLDetailUI holds the
			// transaction.
			protected ClientUI getDetailUI(Object vo) throws ServerActionException {
				String number = ((GLDebitCreditListResult) vo).getTransactionNumber();
				GeneralLedgerVO gl = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(number);
				if (gl == null) {
					return null;
				}
				GLDetailUI ui = new GLDetailUI();
				ui.setVO(gl);
				return ui;
			}
		};
	}

	/**
	 * The columns of a line list: GL category and sequence (columns 0 and 1, shown in the China
	 * account style only), the transaction, its references, then debit and credit last. forPrint
	 * gives plain text in place of the links.
	 */
	public static ArrayList<ElementAttribute> initAPAgingTableAttributes(boolean forPrint) {
		ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
		// Every property name starts with "bb2.", e.g. "bb2.debit".
		String p = "bb2.";
		list.add(HyperElementTable.createClientProperty(p + "glCategory", AccountingUtil.getString("GLDebitCreditListResult.GLCategory"), false, new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "categorySequence", AccountingUtil.getString("GLDebitCreditListResult.CategorySequence"), false, new CenteredRenderer()));
		// Each reference column follows the same pattern: with forPrint false it gets true and its
		// own link renderer; with forPrint true it gets false and a CenteredRenderer.
		list.add(HyperElementTable.createClientProperty(p + "transactionNumber", AccountingUtil.getString("GLDebitCreditListResult.TransactionNumber"), !forPrint,
				forPrint ? new CenteredRenderer() : new GeneralLedgerRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "transactionDate", AccountingUtil.getString("GLDebitCreditListResult.TransactionDate"), false, new DateRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "transactionType", AccountingUtil.getString("GLDebitCreditListResult.TransactionType"), false, new CenteredRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "accountNumber", AccountingUtil.getString("GLDebitCreditListResult.AccountNumber"), !forPrint,
				forPrint ? new CenteredRenderer() : new ChartOfAccountRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "customerId", AccountingUtil.getString("GLDebitCreditListResult.AddressId"), !forPrint,
				forPrint ? new CenteredRenderer() : new CVAddressRenderer()));
		// Only the name column is made able to take any spare width.
		ElementAttribute name = HyperElementTable.createClientProperty(p + "name", AccountingUtil.getString("GLDebitCreditListResult.Name"), false);
		name.setExtraWidthAssignable(true);
		list.add(name);
		list.add(HyperElementTable.createClientProperty(p + "description", AccountingUtil.getString("GLDebitCreditListResult.Description"), false, true));
		list.add(HyperElementTable.createClientProperty(p + "accountsPayableNumber", AccountingUtil.getString("GLDebitCreditListResult.AP"), !forPrint,
				forPrint ? new CenteredRenderer() : new APaymentRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "invoiceNumber", AccountingUtil.getString("GLDebitCreditListResult.AR"), !forPrint,
				forPrint ? new CenteredRenderer() : new InvoiceRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "salesOrderNumber", AccountingUtil.getString("GLDebitCreditListResult.SOWO"), !forPrint,
				forPrint ? new CenteredRenderer() : new SingleRefDocRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "shipperNumber", AccountingUtil.getString("GLDebitCreditListResult.Shipper"), !forPrint,
				forPrint ? new CenteredRenderer() : new ShipperRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "receiverNumber", AccountingUtil.getString("GLDebitCreditListResult.Receiver"), !forPrint,
				forPrint ? new CenteredRenderer() : new ReceiverRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "purchaseOrderNumber", AccountingUtil.getString("GLDebitCreditListResult.OurPOWO"), !forPrint,
				forPrint ? new CenteredRenderer() : new SingleRefDocRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "debit", AccountingUtil.getString("GLDebitCreditListResult.Debit"), false, new NumberwithTwoRenderer()));
		list.add(HyperElementTable.createClientProperty(p + "credit", AccountingUtil.getString("GLDebitCreditListResult.Credit"), false, new NumberwithTwoRenderer()));
		return list;
	}
}
