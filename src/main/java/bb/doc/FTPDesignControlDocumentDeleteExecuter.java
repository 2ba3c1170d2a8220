/*
 * Removes a design control document through the inherited delete routine. The routine is given the
 * record class, the EDC document type and "designControlNumber" as the key property used to list
 * what remains.
 */
package bb.doc;

import bb.access.po.DesignControlDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the file attached to a design control that the agent's control number names, with its record.
 * Returns the documents left.
 */
public class FTPDesignControlDocumentDeleteExecuter extends MiscDocumentExecuter {

	public FTPDesignControlDocumentDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.EDC_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The array holds the properties that identify the parent design control whose remaining
		// documents are returned.
		return deleteRecord(DesignControlDocument.class, new String[] { "designControlNumber" });
	}
}
