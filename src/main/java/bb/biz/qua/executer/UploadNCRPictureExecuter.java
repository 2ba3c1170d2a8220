/*
 * Checks that the report exists, then either builds a new picture record or loads the named one. A
 * loaded record must belong to the same report, and a picture of another report is refused as
 * DOCUMENT_NOT_FOUND. Only fields that arrive are written: comments when they are not null, and
 * the bytes with their length, name and extension when they are non-empty. Whether the record is
 * added or updated depends on whether it already has a stored id.
 */
package bb.biz.qua.executer;

import bb.access.dao.NonConformanceDao;
import bb.access.po.NCRPicture;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.MiscDocAgent;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores a picture of a non-conformance report (the agent's order number): a new one when the
 * agent names no picture (its control number), else the named one takes the agent's comments and,
 * when bytes come, the new picture. The bytes are kept in the record. execute returns the report's
 * pictures.
 */
public class UploadNCRPictureExecuter extends Executer {

	private MiscDocAgent agent;

	/**
	 * Trimmed and upper-cased so the existence check and the ownership test use one form.
	 */
	private String ncrNumber;

	public UploadNCRPictureExecuter(MiscDocAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("NCR_PICTURE", agent));
		append(new NotEmptyStringChecker("NCR_NUMBER", agent.getOrderNumber()));
		this.agent = agent;
		this.ncrNumber = agent.getOrderNumber().trim().toUpperCase();
	}

	@Override
	public Object execute() throws BizException {
		NonConformanceDao dao = new NonConformanceDao(getAccount());
		try {
			if (!dao.isNCRExist(ncrNumber))
				throw new BizException("NCR", BIZReason.NCR_NOT_EXIST, ncrNumber);
			// A non-empty document wins; otherwise the picture field is used, and it may itself be
			// null or empty.
			byte[] content = agent.getDocument() != null && agent.getDocument().length > 0 ? agent.getDocument()
					: agent.getPicture();
			NCRPicture po;
			// No control number means a new picture for this report.
			if (agent.getControlNumber() == null) {
				append(new NotNullChecker("DOCUMENT_CONTENT", content));
				po = new NCRPicture();
				po.setNcrNumber(ncrNumber);
			} else {
				po = dao.getNCRPicturePoById(agent.getControlNumber());
				// The ownership test ignores letter case.
				if (po == null || !ncrNumber.equalsIgnoreCase(po.getNcrNumber()))
					throw new BizException("NCR_PICTURE", BIZReason.DOCUMENT_NOT_FOUND, agent.getControlNumber());
			}
			if (agent.getComments() != null)
				po.setComments(agent.getComments());
			// For an existing picture, no bytes leaves the stored picture and its name, length and
			// extension as they were, so the comments alone can be edited.
			if (content != null && content.length > 0) {
				po.setPicture(content);
				po.setDocLength(content.length);
				po.setDocName(agent.getDocName() == null ? "" : agent.getDocName());
				// A null extension is stored as empty; " JPG " becomes "jpg".
				po.setExtension(agent.getExtension() == null ? "" : agent.getExtension().trim().toLowerCase());
			}
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			if (po.getIi() == null)
				dao.add(po, null);
			else
				dao.update(po);
			// Returns the report's whole picture list, not just the saved record.
			return dao.findNCRPictures(ncrNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "NCR_PICTURE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
