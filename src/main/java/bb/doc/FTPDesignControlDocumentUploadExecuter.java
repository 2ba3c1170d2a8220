/*
 * Attaches or changes a design control document through the inherited upload routine, under the
 * EDC document type.
 */
package bb.doc;

import bb.access.po.DesignControlDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file to a design control (the agent's order number), or changes an attached one (the
 * agent's control number). Returns the documents of the design control.
 */
public class FTPDesignControlDocumentUploadExecuter extends MiscDocumentExecuter {

	public FTPDesignControlDocumentUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.EDC_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// "designControlNumber" is paired by position with the agent's order number. This record
		// stores the name in "docName" rather than "docFileName" as the other document records do.
		return uploadRecord(DesignControlDocument.class, new String[] { "designControlNumber" }, new Object[] { agent.getOrderNumber() },
				"docName", "docDescription");
	}
}
