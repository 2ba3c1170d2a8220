/*
 * Uploads or replaces a return material authorization document through the shared uploadRecord,
 * keyed on rmaNumber.
 */
package bb.doc;

import bb.access.po.ReturnMaterialAuthorizationDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file to a return material authorization (the agent's order number), or changes an attached one (the
 * agent's control number). Returns the documents of the return material authorization.
 */
public class FTPRMADocUploadExecuter extends MiscDocumentExecuter {

	public FTPRMADocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.RMA_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The RMA number is the agent's order number, paired by position with rmaNumber. This
		// entity passes docName and documentDescription as its trailing names.
		return uploadRecord(ReturnMaterialAuthorizationDocument.class, new String[] { "rmaNumber" }, new Object[] { agent.getOrderNumber() },
				"docName", "documentDescription");
	}
}
