/*
 * The constructor ties the agent to the PO_DOC document type. execute() fills a BB2File with the
 * extension and the content that MiscDocumentExecuter reads from the purchase order document
 * record.
 */
package bb.biz.pur.executer;

import bb.access.po.PurchaseOrderDocument;
import bb.common.BB2File;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;
import bb.doc.MiscDocumentExecuter;

/**
 * The file attached to a purchase order that the agent's control number names (its extension and
 * content).
 */
public class DownloadPurchaseOrderDocumentExecuter extends MiscDocumentExecuter {

	public DownloadPurchaseOrderDocumentExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.PO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		BB2File file = new BB2File();
		// The extension and the content come from two separate helper calls on the same record
		// class; the content is looked up through the poNumber field.
		file.setExt(recordExtension(PurchaseOrderDocument.class));
		file.setContext(downloadRecord(PurchaseOrderDocument.class, "poNumber"));
		return file;
	}
}
