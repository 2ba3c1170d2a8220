/*
 * Looks up the stored report by the number in the given VO and picks one of three parallel
 * branches by approvableType. Each branch refuses a second approval by testing that side's
 * approval date, then copies only that side's opinion from the VO. All other fields of the VO are
 * ignored, so a caller cannot change anything else through this path. The returned VO is read back
 * from the DAO after the update.
 */
package bb.biz.qua.executer;

import bb.access.dao.NonConformanceDao;
import bb.access.po.NonConformanceReport;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.NonConformanceReportVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Approves a non-conformance report for quality (QA), engineering or manufacturing
 * (Constant.NcrApprovableType): the opinion the report brings for that side is stored with the
 * user as approver and the time. Each side approves once. execute returns the report as stored.
 */
public class ApproveNCRExecuter extends Executer {

	private NonConformanceReportVO vo;

	/**
	 * Expected to match one of the Constant.NcrApprovableType values. Any other value, null
	 * included, falls to the last branch and makes execute throw NCR_APPROVAL_NOT_EXIST, but only
	 * after the report has been found.
	 */
	private String approvableType;

	public ApproveNCRExecuter(NonConformanceReportVO vo, String approvableType, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("NCR", vo));
		this.vo = vo;
		this.approvableType = approvableType;
	}

	@Override
	public Object execute() throws BizException {
		NonConformanceDao dao = new NonConformanceDao(getAccount());
		try {
			NonConformanceReport po = dao.getNCRPoById(vo.getNcrNumber());
			if (po == null)
				throw new BizException("NCR", BIZReason.NCR_NOT_EXIST, vo.getNcrNumber());
			// One timestamp serves as both the approval date and the last-change date, so the two
			// always match.
			Date now = new Date();
			if (Constant.NcrApprovableType.ApproveQA.equals(approvableType)) {
				// The approval date is what marks a side as done. A report whose QA date is
				// already set is refused with NCR_APPROVAL_QA_ALREADY_EXIST, and the ENG and MFG
				// branches work the same way.
				if (po.getDateApprovedQa() != null)
					throw new BizException("NCR", BIZReason.NCR_APPROVAL_QA_ALREADY_EXIST, po.getNcrNumber());
				po.setApprovedOpinionQa(vo.getApprovedOpinionQa());
				// The approver is the current user's legal name, never a value taken from the VO.
				po.setDispositionApprovedQa(getLegalName());
				po.setDateApprovedQa(now);
			} else if (Constant.NcrApprovableType.ApproveEng.equals(approvableType)) {
				if (po.getDateApprovedEng() != null)
					throw new BizException("NCR", BIZReason.NCR_APPROVAL_ENG_ALREADY_EXIST, po.getNcrNumber());
				po.setApprovedOpinionEng(vo.getApprovedOpinionEng());
				po.setDispositionApprovedEng(getLegalName());
				po.setDateApprovedEng(now);
			} else if (Constant.NcrApprovableType.ApproveMFG.equals(approvableType)) {
				if (po.getDateApprovedMfg() != null)
					throw new BizException("NCR", BIZReason.NCR_APPROVAL_MFG_ALREADY_EXIST, po.getNcrNumber());
				po.setApprovedOpinionMfg(vo.getApprovedOpinionMfg());
				po.setDispositionApprovedMfg(getLegalName());
				po.setDateApprovedMfg(now);
			} else {
				// No update happens on this path; the report stays as stored.
				throw new BizException("NCR", BIZReason.NCR_APPROVAL_NOT_EXIST, approvableType);
			}
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(now);
			dao.update(po);
			// Returns the VO form of the report as read back after the update.
			return dao.getNCRById(po.getNcrNumber());
		} catch (DBAccessException e) {
			throw new BizException(e, "NCR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
