/*
 * Attaches or changes an engineering change request document through the inherited upload routine,
 * under the ECR document type.
 */
package bb.doc;

import bb.access.po.EngineeringChangeRequestDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file to an engineering change request (the agent's order number), or changes an attached one (the
 * agent's control number). Returns the documents of the engineering change request.
 */
public class FTPECRDocUploadExecuter extends MiscDocumentExecuter {

	public FTPECRDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.ECR_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// "engineeringChangeRequestNumber" is paired by position with the agent's order number.
		// "docFileName" and "docDescription" name the properties that receive the document's name
		// and description.
		return uploadRecord(EngineeringChangeRequestDocument.class, new String[] { "engineeringChangeRequestNumber" }, new Object[] { agent.getOrderNumber() },
				"docFileName", "docDescription");
	}
}
