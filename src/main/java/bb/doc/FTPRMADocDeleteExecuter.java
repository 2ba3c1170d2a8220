/*
 * Deletes one return material authorization document through the shared deleteRecord, naming
 * ReturnMaterialAuthorizationDocument and its rmaNumber owner field.
 */
package bb.doc;

import bb.access.po.ReturnMaterialAuthorizationDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the file attached to a return material authorization that the agent's control number names, with its record.
 * Returns the documents left.
 */
public class FTPRMADocDeleteExecuter extends MiscDocumentExecuter {

	public FTPRMADocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.RMA_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The owner fields go as an array, the form the work instruction delete fills with four
		// names.
		return deleteRecord(ReturnMaterialAuthorizationDocument.class, new String[] { "rmaNumber" });
	}
}
