/*
 * Uploads or replaces a quote document through the shared uploadRecord, keyed on quoteNumber.
 */
package bb.doc;

import bb.access.po.QuoteDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file to a quote (the agent's order number), or changes an attached one (the
 * agent's control number). Returns the documents of the quote.
 */
public class FTPQTDocUploadExecuter extends MiscDocumentExecuter {

	public FTPQTDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.QT_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The quote number is the agent's order number, paired by position with quoteNumber. The
		// trailing names here are dt and documentDescription, not docFileName and docDescription.
		return uploadRecord(QuoteDocument.class, new String[] { "quoteNumber" }, new Object[] { agent.getOrderNumber() },
				"dt", "documentDescription");
	}
}
