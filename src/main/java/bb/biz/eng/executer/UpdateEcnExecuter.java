/*
 * execute() loads the stored notice, checks its version and the status rule, and keeps the values
 * that must not change. It copies the caller's fields over the stored row, restores those values
 * and saves the row with a raised version. For a CLOSED or OBSOLETE status it then builds an
 * ECNToUpdateRevAgent from the stored part and the revisions and lets the DAO update the part.
 */
package bb.biz.eng.executer;

import bb.access.dao.EngineeringChangeDao;
import bb.access.po.EngineeringChange;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EngineeringChangeVO;
import bb.common.PartPK;
import bb.common2.BB2Account;
import bb.common2.ECNToUpdateRevAgent;

import java.util.Date;
import java.util.Set;

/**
 * Saves an engineering change notice. It must not have been saved by someone else since it was
 * read (same version), and a notice that waits for approval can only be edited or cancelled, not
 * moved on (approval does that). Its part, number and approval stay as stored. When the notice
 * is CLOSED its part (or tool) takes the new revision and hold; an OBSOLETE notice puts the
 * part back to the revision the notice started from. execute() returns the stored notice.
 */
public class UpdateEcnExecuter extends Executer {

	private EngineeringChangeVO vo;

	public UpdateEcnExecuter(EngineeringChangeVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ECN", vo));
		append(new NotEmptyStringChecker("ECN_NUMBER", vo.getEngineeringChangeNumber()))
			.append(new NotEmptyStringChecker("STATUS", vo.getStatus()));
	}

	@Override
	public Object execute() throws BizException {
		String number = vo.getEngineeringChangeNumber().trim();
		try {
			EngineeringChangeDao dao = new EngineeringChangeDao(getAccount());
			EngineeringChange ecn = dao.getEngineeringChangePO(number);
			if (ecn == null) {
				throw new BizException("ECN", BIZReason.ECN_NOT_EXIST, number);
			}
			// Skipped when either version is null or the caller's version is negative; equal
			// versions pass.
			if (vo.getVersion() != null && ecn.getVersion() != null && vo.getVersion().intValue() >= 0
					&& !vo.getVersion().equals(ecn.getVersion())) {
				throw new BizException("ECN", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			}
			// Trimmed and upper-cased, so " closed " counts as CLOSED in the tests below and is
			// stored that way.
			String status = vo.getStatus().trim().toUpperCase();
			// Only a stored NOT APPROVED status is restricted; from it, the new status must be NOT
			// APPROVED or CANCELLED.
			if ("NOT APPROVED".equalsIgnoreCase(ecn.getStatus()) && !status.equals("NOT APPROVED")
					&& !status.equals("CANCELLED")) {
				throw new BizException("ECN", BIZReason.NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE, number);
			}
			// Read before the copy, which overwrites the row. The revisions feed the part update,
			// and the other values are put back after the copy.
			String originalRev = ecn.getOldRev();
			String storedNewRev = ecn.getNewRev();
			String partNumber = ecn.getPartNumber();
			String partType = ecn.getPartType();
			String partFrom = ecn.getPartFrom();
			String approved = ecn.getApproved();
			Date approvedDate = ecn.getApprovedDate();
			// A stored version of 5 is saved as 6; a missing one is saved as 1.
			int version = ecn.getVersion() == null ? 0 : ecn.getVersion().intValue();
			// The documents are kept by calls of their own.
			Set documents = vo.getEngineeringChangeDocuments();
			// Documents are detached only for the copy and restored after it, so the caller's
			// object keeps them.
			vo.setEngineeringChangeDocuments(null);
			PVFactory.getInstance().copyVOToPO(vo, ecn);
			vo.setEngineeringChangeDocuments(documents);
			ecn.setEngineeringChangeNumber(number);
			ecn.setPartNumber(partNumber);
			ecn.setPartType(partType);
			ecn.setPartFrom(partFrom);
			ecn.setApproved(approved);
			ecn.setApprovedDate(approvedDate);
			ecn.setStatus(status);
			ecn.setVersion(Integer.valueOf(version + 1));
			ecn.setLastUser(getLegalName());
			ecn.setLastChangeDate(new Date());
			dao.updateEngineeringChange(ecn);

			if (status.equals("CLOSED") || status.equals("OBSOLETE")) {
				ECNToUpdateRevAgent agent = new ECNToUpdateRevAgent();
				agent.setPart(new BB2Part(new PartPK(partNumber, partType), partFrom));
				agent.setOriginalRev(originalRev == null ? "" : originalRev);
				// oldRev is the new revision stored before this save, and newRev is the one after
				// the copy. Each falls back to the original revision when empty, and the original
				// falls back to an empty string when null.
				agent.setOldRev(BB2Util.isEmptyString(storedNewRev) ? agent.getOriginalRev() : storedNewRev);
				agent.setNewRev(BB2Util.isEmptyString(ecn.getNewRev()) ? agent.getOriginalRev() : ecn.getNewRev());
				agent.setStatus(status);
				// With no effective date, the part update takes the current time.
				agent.setEffectiveDate(ecn.getEffectiveDate() == null ? new Date() : ecn.getEffectiveDate());
				agent.setHold(ecn.isHold());
				agent.setLastUser(getLegalName());
				dao.updatePartInfoByEcn(agent);
			}
			return dao.getEngineeringChange(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "ECN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
