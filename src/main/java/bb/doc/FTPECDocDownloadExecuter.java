/*
 * Serves an engineering change notice document's file by handing the record class and its
 * "engineeringChangeNumber" property to the inherited download routine, under the ECN document
 * type.
 */
package bb.doc;

import bb.access.po.EngineeringChangeDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The content of the file attached to an engineering change notice that the agent's control number names.
 */
public class FTPECDocDownloadExecuter extends MiscDocumentExecuter {

	public FTPECDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.ECN_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// This property ties the record to its notice.
		return downloadRecord(EngineeringChangeDocument.class, "engineeringChangeNumber");
	}
}
