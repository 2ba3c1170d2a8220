/*
 * execute() loads the stored request and checks its version and the status rule. It keeps the
 * part, number and approval fields across the copy of the caller's values, raises the version and
 * saves. Unlike the notice update, no part is changed; only the closed-out date is set when the
 * status changes to CLOSED.
 */
package bb.biz.eng.executer;

import bb.access.dao.ECRequestDao;
import bb.access.po.EngineeringChangeRequest;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EngineeringChangeRequestVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Set;

/**
 * Saves an engineering change request. It must not have been saved by someone else since it was
 * read (same version), and a request that waits for approval can only be edited or cancelled,
 * not moved on (approval does that). Its part, number and approval stay as stored; a request
 * that gets CLOSED is dated closed out today. execute() returns the stored request.
 */
public class UpdateEcrExecuter extends Executer {

	private EngineeringChangeRequestVO vo;

	public UpdateEcrExecuter(EngineeringChangeRequestVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("ECR", vo));
		append(new NotEmptyStringChecker("ECR_NUMBER", vo.getEngineeringChangeRequestNumber()))
			.append(new NotEmptyStringChecker("STATUS", vo.getStatus()));
	}

	@Override
	public Object execute() throws BizException {
		String number = vo.getEngineeringChangeRequestNumber().trim();
		try {
			ECRequestDao dao = new ECRequestDao(getAccount());
			EngineeringChangeRequest ecr = dao.getECRequestPo(number);
			if (ecr == null) {
				throw new BizException("ECR", BIZReason.ECR_NOT_EXIST, number);
			}
			// Skipped when either version is null; a negative version from the caller is still
			// compared.
			if (vo.getVersion() != null && ecr.getVersion() != null && !vo.getVersion().equals(ecr.getVersion())) {
				throw new BizException("ECR", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT);
			}
			String status = vo.getStatus().trim().toUpperCase();
			// Kept before the copy, which overwrites the status, so the status rule and the CLOSED
			// test see the stored value.
			String oldStatus = ecr.getStatus();
			if ("NOT APPROVED".equalsIgnoreCase(oldStatus) && !status.equals("NOT APPROVED")
					&& !status.equals("CANCELLED")) {
				throw new BizException("ECR", BIZReason.NOT_APPROVED_OBJECT_ONLY_ALLOW_UPDATE, number);
			}
			String partNumber = ecr.getPartNumber();
			String partType = ecr.getPartType();
			String partFrom = ecr.getPartFrom();
			String approved = ecr.getApproved();
			Date approvedDate = ecr.getApprovedDate();
			// A stored version of 2 is saved as 3; a missing one is saved as 1.
			int version = ecr.getVersion() == null ? 0 : ecr.getVersion().intValue();
			// The documents are kept by calls of their own.
			Set documents = vo.getEngineeringChangeRequestDocuments();
			// Documents are detached only for the copy and restored after it, so the caller's
			// object keeps them.
			vo.setEngineeringChangeRequestDocuments(null);
			PVFactory.getInstance().copyVOToPO(vo, ecr);
			vo.setEngineeringChangeRequestDocuments(documents);
			ecr.setEngineeringChangeRequestNumber(number);
			ecr.setPartNumber(partNumber);
			ecr.setPartType(partType);
			ecr.setPartFrom(partFrom);
			ecr.setApproved(approved);
			ecr.setApprovedDate(approvedDate);
			ecr.setStatus(status);
			ecr.setVersion(Integer.valueOf(version + 1));
			ecr.setLastUser(getLegalName());
			ecr.setLastChangeDate(new Date());
			// Set only when the status moves to CLOSED; saving an already CLOSED request again
			// does not re-date it here.
			if (status.equals("CLOSED") && !status.equalsIgnoreCase(oldStatus)) {
				ecr.setClosedOutDate(new Date());
			}
			dao.updateECRequestPo(ecr);
			return dao.getECRequest(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "ECR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
