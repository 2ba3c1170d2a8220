/*
 * Removes an engineering change request document through the inherited delete routine. The routine
 * is given the record class, the ECR document type and "engineeringChangeRequestNumber" as the key
 * property used to list what remains.
 */
package bb.doc;

import bb.access.po.EngineeringChangeRequestDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the file attached to an engineering change request that the agent's control number names, with its record.
 * Returns the documents left.
 */
public class FTPECRDocDeleteExecuter extends MiscDocumentExecuter {

	public FTPECRDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.ECR_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The array holds the properties that identify the parent request whose remaining
		// documents are returned.
		return deleteRecord(EngineeringChangeRequestDocument.class, new String[] { "engineeringChangeRequestNumber" });
	}
}
