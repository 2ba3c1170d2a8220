/*
 * Fetches a return material authorization document's file through the shared downloadRecord,
 * naming the entity class and its rmaNumber field.
 */
package bb.doc;

import bb.access.po.ReturnMaterialAuthorizationDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The content of the file attached to a return material authorization that the agent's control number names.
 */
public class FTPRMADocDownloadExecuter extends MiscDocumentExecuter {

	public FTPRMADocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.RMA_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// downloadRecord takes one field name, where deleteRecord and uploadRecord take arrays.
		return downloadRecord(ReturnMaterialAuthorizationDocument.class, "rmaNumber");
	}
}
