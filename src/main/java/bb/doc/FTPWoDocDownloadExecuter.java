/*
 * Fetches a work order document's file through the shared downloadRecord, naming WorkOrderDocument
 * and its woNumber field.
 */
package bb.doc;

import bb.access.po.WorkOrderDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The content of the file attached to a work order that the agent's control number names.
 */
public class FTPWoDocDownloadExecuter extends MiscDocumentExecuter {

	public FTPWoDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.WO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// downloadRecord takes a single field name, where deleteRecord takes an array.
		return downloadRecord(WorkOrderDocument.class, "woNumber");
	}
}
