/*
 * Deletes one quote document through the shared deleteRecord, with QuoteDocument as the entity and
 * quoteNumber as its owner field.
 */
package bb.doc;

import bb.access.po.QuoteDocument;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the file attached to a quote that the agent's control number names, with its record.
 * Returns the documents left.
 */
public class FTPQTDocDeleteExecuter extends MiscDocumentExecuter {

	public FTPQTDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, Constant.MiscDocType.QT_DOC, account);
	}

	@Override
	public Object execute() throws BizException {
		// The owner fields go as an array, the same form the work instruction delete fills with
		// four names.
		return deleteRecord(QuoteDocument.class, new String[] { "quoteNumber" });
	}
}
