/*
 * Uploads or replaces a work instruction document through the shared uploadRecord, keyed on four
 * owner fields.
 */
package bb.doc;

import bb.access.po.WorkInstructionDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file to a work instruction (the agent's part number, type, source and set id), or
 * changes an attached one (the agent's control number). Returns the instruction's documents.
 */
public class FTPWIDocUploadExecuter extends MiscDocumentExecuter {

	/**
	 * The field names are paired by position with the values built in execute, and
	 * FTPWIDocDeleteExecuter reuses the same array.
	 */
	static final String[] OWNER = { "partNumber", "partType", "partFrom", "setId" };

	public FTPWIDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.WI_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// Part type is trimmed and upper-cased, and null type, source or set id become empty
		// strings. The part number is passed as given.
		return uploadRecord(WorkInstructionDocument.class, OWNER, new Object[] { agent.getPartNumber(),
				agent.getPartType() == null ? "" : agent.getPartType().trim().toUpperCase(),
				agent.getPartFrom() == null ? "" : agent.getPartFrom(), agent.getSetId() == null ? "" : agent.getSetId() },
				"docFileName", "docDescription");
	}
}
