/*
 * Removes an on-loan order document through the inherited delete routine. The routine is given the
 * record class, the on-loan document type and "loanNumber" as the key property used to list what
 * remains.
 */
package bb.doc;

import bb.access.po.OnloanDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the file attached to an on-loan order that the agent's control number names, with its record.
 * Returns the documents left.
 */
public class FTPOnloanDocDeleteExecuter extends MiscDocumentExecuter {

	public FTPOnloanDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.ONLOAN_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The array holds the properties that identify the parent loan whose remaining documents
		// are returned.
		return deleteRecord(OnloanDocument.class, new String[] { "loanNumber" });
	}
}
