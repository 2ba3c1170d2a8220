/*
 * Table of the general ledger transactions tied to an order or report, with one row per
 * GeneralLedgerVO held in a BB2Node. The constructor registers all the columns, then sets up the
 * extend column and makes the table editable. Callers only need to add the rows.
 */
package bb.gui.acc.gl;

import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.GeneralLedgerRenderer;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The general ledger transactions of an order or report (GeneralLedgerVO rows); the number opens
 * the transaction.
 */
public class GLRelatedTransactionTable extends HyperElementTable {

	public GLRelatedTransactionTable() {
		super();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The transaction number column comes first and is one of the two that get true, along
		// with customerId.
		attributes.add(HyperElementTable.createClientProperty("bb2.transactionNumber",
				AccountingUtil.getString("GeneralLedgerVO.TransactionNumber"), true, new GeneralLedgerRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.transactionDate",
				AccountingUtil.getString("GeneralLedgerVO.TransactionDate"), false, new DateRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.transactionType",
				AccountingUtil.getString("GeneralLedgerVO.TransactionType"), false, new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.customerId",
				AccountingUtil.getString("GeneralLedgerVO.CustomerId"), true, new CVAddressRenderer()));
		ElementAttribute name = HyperElementTable.createClientProperty("bb2.name",
				AccountingUtil.getString("GeneralLedgerVO.Name"), false);
		// The name column is the only one allowed to take extra width.
		name.setExtraWidthAssignable(true);
		attributes.add(name);
		attributes.add(HyperElementTable.createClientProperty("bb2.memo",
				AccountingUtil.getString("GeneralLedgerVO.Memo"), false));
		// The description column uses the four-argument form with true as the last argument, as
		// the list tables do.
		attributes.add(HyperElementTable.createClientProperty("bb2.description",
				AccountingUtil.getString("GeneralLedgerVO.Description"), false, true));
		attributes.add(HyperElementTable.createClientProperty("bb2.paid",
				AccountingUtil.getString("GeneralLedgerVO.Paid"), false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.received",
				AccountingUtil.getString("GeneralLedgerVO.Received"), false, new NumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.approvalStatus",
				AccountingUtil.getString("GeneralLedgerVO.ApprovalStatus"), false, new StatusRenderer()));
		// The columns are registered for BB2Node, so rows must be added as BB2Node elements to be
		// shown.
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
		setEditable(true);
	}
}
