/*
 * Serves a disassemble work order document's file by handing the record class and its "dwoNumber"
 * property to the inherited download routine, under the DWO document type.
 */
package bb.doc;

import bb.access.po.DisassembleWorkOrderDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The content of the file attached to a disassemble work order that the agent's control number names.
 */
public class FTPDWODocDownloadExecuter extends MiscDocumentExecuter {

	public FTPDWODocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.DWO_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// "dwoNumber" names the property that ties the record to its work order.
		return downloadRecord(DisassembleWorkOrderDocument.class, "dwoNumber");
	}
}
