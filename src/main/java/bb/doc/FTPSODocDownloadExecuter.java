/*
 * Fetches a sales order document's file through the shared downloadRecord, naming
 * SalesOrderDocument and its soNumber field.
 */
package bb.doc;

import bb.access.po.SalesOrderDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The content of the file attached to a sales order that the agent's control number names.
 */
public class FTPSODocDownloadExecuter extends MiscDocumentExecuter {

	public FTPSODocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.SO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// downloadRecord takes a single field name, where deleteRecord takes an array.
		return downloadRecord(SalesOrderDocument.class, "soNumber");
	}
}
