/*
 * Deletes one work order document through the shared deleteRecord, naming WorkOrderDocument and
 * its woNumber owner field.
 */
package bb.doc;

import bb.access.po.WorkOrderDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the file attached to a work order that the agent's control number names, with its record.
 * Returns the documents left.
 */
public class FTPWoDocDeleteExecuter extends MiscDocumentExecuter {

	public FTPWoDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.WO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The owner fields go as an array, the form the work instruction delete fills with four
		// names.
		return deleteRecord(WorkOrderDocument.class, new String[] { "woNumber" });
	}
}
