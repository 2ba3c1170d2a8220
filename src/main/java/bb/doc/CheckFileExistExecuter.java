/*
 * Answers whether a stored order document's file exists: it loads the document row by the agent's
 * control number, builds the file name from the row's order number, id and extension, and reads
 * that file. A missing control number, a missing row or an absent or empty file all give false. A
 * database error becomes a BizException.
 */
package bb.doc;

import bb.access.dao.DocumentDao;
import bb.access.po.OrderDocument;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Whether the store of the document type holds the file of the order document the agent's
 * control number names (false when there is no such document).
 */
public class CheckFileExistExecuter extends MiscDocumentExecuter {

	public CheckFileExistExecuter(MiscDocAgent agent, String docType, BB2Account account) throws BizException {
		super(agent, docType, account);
	}

	@Override
	public Object execute() throws BizException {
		if (agent.getControlNumber() == null) {
			return Boolean.FALSE;
		}
		try {
			OrderDocument po = new DocumentDao(getAccount()).getOrderDocumentPOByID(agent.getControlNumber());
			if (po == null) {
				return Boolean.FALSE;
			}
			// A file that reads as zero bytes counts as absent.
			byte[] content = readFile(fileName(po.getOrderNumber(), po.getIi(), po.getExtension()));
			return Boolean.valueOf(content != null && content.length > 0);
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.FIND_DB_ERROR);
		} finally {
			// Runs after the row lookup on every path, including the false returned for a missing
			// row; the early return for a null control number happens before the try and skips it.
			close();
		}
	}
}
