/*
 * Removes an engineering change notice document through the inherited delete routine. The routine
 * is given the record class, the ECN document type and "engineeringChangeNumber" as the key
 * property used to list what remains.
 */
package bb.doc;

import bb.access.po.EngineeringChangeDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the file attached to an engineering change notice that the agent's control number names, with its record.
 * Returns the documents left.
 */
public class FTPECDocDeleteExecuter extends MiscDocumentExecuter {

	public FTPECDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.ECN_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The array holds the properties that identify the parent notice whose remaining documents
		// are returned.
		return deleteRecord(EngineeringChangeDocument.class, new String[] { "engineeringChangeNumber" });
	}
}
