/*
 * Fetches a work instruction document's file through the shared downloadRecord with
 * WorkInstructionDocument.
 */
package bb.doc;

import bb.access.po.WorkInstructionDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The content of the work instruction document the agent's control number names.
 */
public class FTPWIDocDownloadExecuter extends MiscDocumentExecuter {

	public FTPWIDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.WI_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// Only partNumber is named here, while upload and delete name all four OWNER fields.
		return downloadRecord(WorkInstructionDocument.class, "partNumber");
	}
}
