/*
 * Serves an engineering change request document's file by handing the record class and its
 * "engineeringChangeRequestNumber" property to the inherited download routine, under the ECR
 * document type.
 */
package bb.doc;

import bb.access.po.EngineeringChangeRequestDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The content of the file attached to an engineering change request that the agent's control number names.
 */
public class FTPECRDocDownloadExecuter extends MiscDocumentExecuter {

	public FTPECRDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.ECR_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// This property ties the record to its request.
		return downloadRecord(EngineeringChangeRequestDocument.class, "engineeringChangeRequestNumber");
	}
}
