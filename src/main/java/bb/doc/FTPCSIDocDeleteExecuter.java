/*
 * Removes an incident item's attached file but keeps the row. It loads the item by control number
 * and deletes the file only when the recorded length is positive. It then blanks the document
 * fields, sets the length to zero, updates the row, logs a DELETE and returns all items of the
 * incident.
 */
package bb.doc;

import bb.access.dao.CustomerServiceIncidentDao;
import bb.access.po.CustomerServiceIncidentItem;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

/**
 * Deletes the file of the customer service incident item the agent's control number names; the
 * item stays, without a document. Returns the incident's items.
 */
public class FTPCSIDocDeleteExecuter extends MiscDocumentExecuter {

	public FTPCSIDocDeleteExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(agent, null, account);
		append(new NotNullChecker("CONTROL_NUMBER", agent.getControlNumber()));
	}

	@Override
	public Object execute() throws BizException {
		CustomerServiceIncidentDao dao = new CustomerServiceIncidentDao(getAccount());
		try {
			CustomerServiceIncidentItem po = (CustomerServiceIncidentItem) dao.findPoByPk(CustomerServiceIncidentItem.class,
					agent.getControlNumber());
			if (po == null)
				throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND, agent.getControlNumber());
			// The name is built before the fields are blanked, because the extension is cleared
			// below.
			String name = fileName(po.getIncidentNumber(), po.getIi(), po.getExtension());
			// A zero length means no file was stored, so there is nothing to delete.
			if (po.getDocLength() > 0)
				deleteFile(name);
			po.setDocName("");
			po.setDocDescription("");
			po.setDocType("");
			po.setExtension("");
			// Length 0 marks the item as having no document, so a second delete skips the file
			// step.
			po.setDocLength(0);
			po.setLastChangeUser(getLegalName());
			dao.update(po);
			log("DELETE", po.getIncidentNumber(), po.getIi(), name, 0, "", null);
			// The items are read after the update, so the cleared item comes back without its
			// document.
			return dao.findIncidentItemsByCsi(po.getIncidentNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "DOCUMENT", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			close();
		}
	}
}
