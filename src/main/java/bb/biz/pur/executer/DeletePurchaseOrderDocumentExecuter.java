/*
 * The constructor hands the agent and the PO_DOC type to MiscDocumentExecuter, and execute()
 * delegates the removal to that class's deleteRecord, which returns the result.
 */
package bb.biz.pur.executer;

import bb.access.po.PurchaseOrderDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;
import bb.doc.MiscDocumentExecuter;

/**
 * Deletes the file attached to a purchase order that the agent's control number names, with its
 * record. Returns the order's documents left.
 */
public class DeletePurchaseOrderDocumentExecuter extends MiscDocumentExecuter {

	public DeletePurchaseOrderDocumentExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.PO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// poNumber is the field name that deleteRecord is given for the purchase order document
		// record.
		return deleteRecord(PurchaseOrderDocument.class, new String[] { "poNumber" });
	}
}
