/*
 * Deletes one work instruction document through the shared deleteRecord, naming
 * WorkInstructionDocument with the four owner fields of FTPWIDocUploadExecuter.OWNER.
 */
package bb.doc;

import bb.access.po.WorkInstructionDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the work instruction document the agent's control number names, with its file.
 * Returns the instruction's documents left.
 */
public class FTPWIDocDeleteExecuter extends MiscDocumentExecuter {

	public FTPWIDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.WI_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// Reusing OWNER keeps this delete's owner fields the same list the upload uses.
		return deleteRecord(WorkInstructionDocument.class, FTPWIDocUploadExecuter.OWNER);
	}
}
