/*
 * Attaches or changes a disassemble work order document through the inherited upload routine,
 * under the DWO document type.
 */
package bb.doc;

import bb.access.po.DisassembleWorkOrderDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file to a disassemble work order (the agent's order number), or changes an attached one (the
 * agent's control number). Returns the documents of the disassemble work order.
 */
public class FTPDWODocUploadExecuter extends MiscDocumentExecuter {

	public FTPDWODocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.DWO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The key property "dwoNumber" is paired by position with the agent's order number.
		// "docFileName" and "docDescription" name the properties that receive the document's name
		// and description.
		return uploadRecord(DisassembleWorkOrderDocument.class, new String[] { "dwoNumber" }, new Object[] { agent.getOrderNumber() },
				"docFileName", "docDescription");
	}
}
