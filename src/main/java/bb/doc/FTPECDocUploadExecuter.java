/*
 * Attaches or changes an engineering change notice document through the inherited upload routine,
 * under the ECN document type.
 */
package bb.doc;

import bb.access.po.EngineeringChangeDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file to an engineering change notice (the agent's order number), or changes an attached one (the
 * agent's control number). Returns the documents of the engineering change notice.
 */
public class FTPECDocUploadExecuter extends MiscDocumentExecuter {

	public FTPECDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.ECN_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// "engineeringChangeNumber" is paired by position with the agent's order number.
		// "docFileName" and "docDescription" name the properties that receive the document's name
		// and description.
		return uploadRecord(EngineeringChangeDocument.class, new String[] { "engineeringChangeNumber" }, new Object[] { agent.getOrderNumber() },
				"docFileName", "docDescription");
	}
}
