/*
 * Uploads or replaces a sales order document through the shared uploadRecord, keyed on soNumber.
 */
package bb.doc;

import bb.access.po.SalesOrderDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file to a sales order (the agent's order number), or changes an attached one (the
 * agent's control number). Returns the documents of the sales order.
 */
public class FTPSODocUploadExecuter extends MiscDocumentExecuter {

	public FTPSODocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.SO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The sales order number is the agent's order number, paired by position with soNumber.
		// The trailing names match those of the order and work order uploads.
		return uploadRecord(SalesOrderDocument.class, new String[] { "soNumber" }, new Object[] { agent.getOrderNumber() },
				"docFileName", "docDescription");
	}
}
