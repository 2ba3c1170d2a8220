/*
 * Attaches or replaces a purchase order document through the shared misc-document executer. The
 * document type passed to it is the purchase order kind. execute only names the record class, its
 * key field and the two file fields.
 */
package bb.biz.pur.executer;

import bb.access.po.PurchaseOrderDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;
import bb.doc.MiscDocumentExecuter;

/**
 * Attaches a file to a purchase order (or changes the attached file the agent's control number
 * names), kept where the company set up purchase order documents. Returns the order's documents.
 */
public class UploadPurchaseOrderDocumentExecuter extends MiscDocumentExecuter {

	public UploadPurchaseOrderDocumentExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.PO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The record is keyed by poNumber, filled from the agent's order number; docFileName and
		// docDescription are passed as the names of its file name and description fields.
		return uploadRecord(PurchaseOrderDocument.class, new String[] { "poNumber" },
				new Object[] { agent.getOrderNumber() }, "docFileName", "docDescription");
	}
}
