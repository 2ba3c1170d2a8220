/*
 * Removes an order document through the inherited delete routine, keyed to its order by the
 * "orderNumber" property.
 */
package bb.doc;

import bb.access.po.OrderDocument;
import bb.common.BizException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the order document the agent's control number names, with its file. Returns the order's
 * documents left.
 */
public class FTPOrderDocDeleteExecuter extends MiscDocumentExecuter {

	/**
	 * The account comes first here, the reverse of the other executers.
	 */
	public FTPOrderDocDeleteExecuter(BB2Account account, MiscDocAgent agent) throws BizException {
		// No document type is passed.
		super(agent, null, account);
	}

	@Override
	public Object execute() throws BizException {
		return deleteRecord(OrderDocument.class, new String[] { "orderNumber" });
	}
}
