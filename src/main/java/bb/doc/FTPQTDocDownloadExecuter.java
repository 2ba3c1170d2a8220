/*
 * Fetches a quote document's file through the shared downloadRecord, naming QuoteDocument and its
 * quoteNumber field.
 */
package bb.doc;

import bb.access.po.QuoteDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * The content of the file attached to a quote that the agent's control number names.
 */
public class FTPQTDocDownloadExecuter extends MiscDocumentExecuter {

	public FTPQTDocDownloadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.QT_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// downloadRecord takes a single field name, where deleteRecord takes an array.
		return downloadRecord(QuoteDocument.class, "quoteNumber");
	}
}
