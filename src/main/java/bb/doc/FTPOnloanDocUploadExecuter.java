/*
 * Attaches or changes an on-loan order document through the inherited upload routine, under the
 * on-loan document type.
 */
package bb.doc;

import bb.access.po.OnloanDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file to an on-loan order (the agent's order number), or changes an attached one (the
 * agent's control number). Returns the documents of the on-loan order.
 */
public class FTPOnloanDocUploadExecuter extends MiscDocumentExecuter {

	public FTPOnloanDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.ONLOAN_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// "loanNumber" is paired by position with the agent's order number. "docFileName" and
		// "docDescription" name the properties that receive the document's name and description.
		return uploadRecord(OnloanDocument.class, new String[] { "loanNumber" }, new Object[] { agent.getOrderNumber() },
				"docFileName", "docDescription");
	}
}
