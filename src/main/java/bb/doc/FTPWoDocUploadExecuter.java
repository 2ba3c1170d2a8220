/*
 * Uploads or replaces a work order document through the shared uploadRecord, keyed on woNumber.
 */
package bb.doc;

import bb.access.po.WorkOrderDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file to a work order (the agent's order number), or changes an attached one (the
 * agent's control number). Returns the documents of the work order.
 */
public class FTPWoDocUploadExecuter extends MiscDocumentExecuter {

	public FTPWoDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.WO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The work order number is the agent's order number, paired by position with woNumber,
		// with the same trailing names as the sales order upload.
		return uploadRecord(WorkOrderDocument.class, new String[] { "woNumber" }, new Object[] { agent.getOrderNumber() },
				"docFileName", "docDescription");
	}
}
