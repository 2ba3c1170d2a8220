/*
 * Removes a disassemble work order document through the inherited delete routine. The routine is
 * given the record class, the DWO document type and "dwoNumber" as the key property used to list
 * what remains.
 */
package bb.doc;

import bb.access.po.DisassembleWorkOrderDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the file attached to a disassemble work order that the agent's control number names, with its record.
 * Returns the documents left.
 */
public class FTPDWODocDeleteExecuter extends MiscDocumentExecuter {

	public FTPDWODocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.DWO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The array holds the properties that identify the parent order whose remaining documents
		// are returned.
		return deleteRecord(DisassembleWorkOrderDocument.class, new String[] { "dwoNumber" });
	}
}
