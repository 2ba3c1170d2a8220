/*
 * Uploads or replaces an order document through the shared uploadRecord, keyed on orderNumber, and
 * returns what uploadRecord returns.
 */
package bb.doc;

import bb.access.po.OrderDocument;
import bb.common.BizException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Attaches a file of the agent's document type (IR_DOC, AR_DOC, AP_DOC, CAR_DOC, PF_DOC ...) to an
 * order (the agent's order number), or changes an attached one (the agent's control number).
 * Returns the order's documents.
 */
public class FTPOrderDocUploadExecuter extends MiscDocumentExecuter {

	public FTPOrderDocUploadExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		// Passes no fixed document type to super, unlike the quote, sales order and work order
		// upload executers, which each pass a Constant.MiscDocType value.
		super(agent, null, account);
	}

	@Override
	public Object execute() throws BizException {
		return uploadRecord(OrderDocument.class, new String[] { "orderNumber" }, new Object[] { agent.getOrderNumber() },
				"docFileName", "docDescription");
	}
}
