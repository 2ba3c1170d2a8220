/*
 * Serves a design control document's file by handing the record class and its
 * "designControlNumber" property to the inherited download routine, under the EDC document type.
 */
package bb.doc;

import bb.access.po.DesignControlDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The content of the file attached to a design control that the agent's control number names.
 */
public class FTPDesignControlDocumentDownloadExecuter extends MiscDocumentExecuter {

	public FTPDesignControlDocumentDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.EDC_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// "designControlNumber" names the property that ties the record to its design control.
		return downloadRecord(DesignControlDocument.class, "designControlNumber");
	}
}
