/*
 * Adds or changes one item of a customer service incident, together with its file, then returns
 * all items of that incident. The control number picks the path. Without one, a new item is built
 * from the value object and must come with content. With one, the existing item is loaded, checked
 * against the incident and patched. The record is always written before the file is saved, and the
 * connection is closed on every exit.
 */
package bb.doc;

import bb.access.dao.CustomerServiceIncidentDao;
import bb.access.po.CustomerServiceIncidentItem;
import bb.access.po.PVFactory;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CustomerServiceIncidentItemVO;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds an item to a customer service incident (the agent's order number), with the file the agent
 * brings, or changes the item the agent's control number names (and replaces its file when new
 * bytes come). The file is kept in the store of the agent's document type. Returns the incident's
 * items.
 */
public class FTPCSIDocUploadExecuter extends MiscDocumentExecuter {

	/**
	 * Optional field values for the item. When null, a new item starts blank and an existing item
	 * keeps its stored fields.
	 */
	private CustomerServiceIncidentItemVO vo;

	public FTPCSIDocUploadExecuter(CustomerServiceIncidentItemVO vo, MiscDocAgent agent, BB2Account account)
			throws BizException {
		super(agent, null, account);
		// Registers a check that the incident number is not empty, since execute trims and
		// upper-cases it without a null guard.
		append(new NotEmptyStringChecker("CSI_NUMBER", agent.getOrderNumber()));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		// The incident number is normalized once, so " csi-7 " becomes "CSI-7". It is used for the
		// lookup, the stored item and the file name.
		String number = agent.getOrderNumber().trim().toUpperCase();
		CustomerServiceIncidentDao dao = new CustomerServiceIncidentDao(getAccount());
		try {
			if (!dao.isIncidentExist(number))
				throw new BizException("CUSTOMER_SERVICE_INCIDENT", BIZReason.CUSTOMER_SERVICE_INCIDENT_NOT_EXIST, number);
			byte[] content = content();
			// A null array and a zero-length array both count as "no new file", so the record's
			// file fields are left as they are.
			boolean hasContent = content != null && content.length > 0;
			String ext = extension();
			CustomerServiceIncidentItem po;
			if (agent.getControlNumber() == null) {
				// Content is required only when a new item is added. An update may change the text
				// fields alone.
				append(new NotNullChecker("DOCUMENT_CONTENT", content));
				po = vo == null ? new CustomerServiceIncidentItem()
						: (CustomerServiceIncidentItem) PVFactory.getInstance().getPO(vo);
				po.setIi(null);
				po.setIncidentNumber(number);
			} else {
				po = (CustomerServiceIncidentItem) dao.findPoByPk(CustomerServiceIncidentItem.class, agent.getControlNumber());
				// An item that exists under another incident is reported as not found. The
				// incident numbers are compared case-insensitively.
				if (po == null || !number.equalsIgnoreCase(po.getIncidentNumber()))
					throw new BizException("DOCUMENT", BIZReason.DOCUMENT_NOT_FOUND, agent.getControlNumber());
				if (vo != null) {
					PVFactory.getInstance().copyVOToPO(vo, po);
					// Copying the value object can overwrite the key and the incident number, so
					// both are restored afterwards.
					po.setIi(agent.getControlNumber());
					po.setIncidentNumber(number);
				}
				if (hasContent && po.getDocLength() > 0)
					deleteFile(fileName(number, po.getIi(), po.getExtension()));
			}
			// Only agent values that are not null overwrite the item; null means "keep as is".
			if (agent.getDocName() != null)
				po.setDocName(agent.getDocName());
			if (agent.getDocDescription() != null)
				po.setDocDescription(agent.getDocDescription());
			if (agent.getComments() != null)
				po.setComments(agent.getComments());
			// When the agent gives no document date, the current time is used.
			po.setDocumentDate(agent.getDocumentDate() == null ? new Date() : agent.getDocumentDate());
			po.setLastChangeUser(getLegalName());
			if (hasContent) {
				po.setDocType(getDocType());
				po.setExtension(ext);
				po.setDocLength(content.length);
			}
			// An item with no key is added; all others are updated.
			boolean added = po.getIi() == null;
			if (added)
				dao.add(po, null);
			else
				dao.update(po);
			// The name is built after the database write, so it uses the item's key as it stands
			// after add or update.
			String name = fileName(number, po.getIi(), po.getExtension());
			if (hasContent)
				saveFile(name, content);
			// Logged as UPLOAD or UPDATE. The length is 0 when no new bytes were saved.
			log(added ? "UPLOAD" : "UPDATE", number, po.getIi(), name, hasContent ? content.length : 0, po.getExtension(),
					agent.getDocDescription());
			return dao.findIncidentItemsByCsi(number);
		} catch (DBAccessException e) {
			// Database failures are reported as a save error.
			throw new BizException(e, "DOCUMENT", BIZReason.SAVE_TO_DB_ERROR);
		} finally {
			close();
		}
	}
}
