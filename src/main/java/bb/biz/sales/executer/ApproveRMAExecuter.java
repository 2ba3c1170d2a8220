/*
 * Loads the RMA by the number on the given VO and checks its status and, where reviewers exist,
 * who is approving. It then opens the RMA and its unapproved items and saves it. Only the number
 * is read from the VO; everything stored comes from the loaded record.
 */
package bb.biz.sales.executer;

import bb.access.dao.RmaDao;
import bb.access.po.ReturnMaterialAuthorization;
import bb.access.po.ReturnMaterialAuthorizationItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ReturnMaterialAuthorizationVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Approves an RMA: a NOT APPROVED RMA and its NOT APPROVED items become OPEN, stamped with the
 * approver and the time. When the company keeps a list of RMA reviewers, only they may approve,
 * and not RMAs they made themselves. execute() returns the approved RMA.
 */
public class ApproveRMAExecuter extends Executer {

	private ReturnMaterialAuthorizationVO vo;

	public ApproveRMAExecuter(ReturnMaterialAuthorizationVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("RMA", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			RmaDao dao = new RmaDao(getAccount());
			// A VO without a number is reported the same way as an unknown RMA.
			ReturnMaterialAuthorization po = vo.getRmaNumber() == null ? null : dao
					.getReturnMaterialAuthorizationPoById(vo.getRmaNumber());
			if (po == null) {
				throw new BizException("RMA", BIZReason.RMA_NOT_EXIST, vo.getRmaNumber());
			}
			// Any status other than NOT APPROVED, such as OPEN or CANCELLED, is reported as
			// already approved.
			if (!"NOT APPROVED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("RMA", BIZReason.OBJECT_ALREADY_APPROVED, po.getRmaNumber());
			}
			// With no reviewers listed anyone may approve; otherwise the user needs an employee id
			// that is on the list and must not be the RMA's origin, compared ignoring case.
			if (dao.getAllRMAReviewsCount() > 0) {
				String employeeId = getAccount().getEmployeeId();
				if (BB2Util.isEmptyString(employeeId) || dao.getRMAReviewVO(employeeId) == null) {
					throw new BizException("RMA", BIZReason.AUTHORIZATION_REQUIRED, getUserName());
				}
				if (getUserName() != null && getUserName().equalsIgnoreCase(po.getOrigin())) {
					throw new BizException("RMA", BIZReason.YOU_HAVE_NO_PERMISSION_APPROVAL_OWN_RMA, po.getRmaNumber());
				}
			}
			for (Iterator it = po.getRmaItem().iterator(); it.hasNext();) {
				ReturnMaterialAuthorizationItem item = (ReturnMaterialAuthorizationItem) it.next();
				// An empty item status counts as NOT APPROVED; items in any other status keep it.
				if (BB2Util.isEmptyString(item.getStatus()) || "NOT APPROVED".equalsIgnoreCase(item.getStatus())) {
					item.setStatus("OPEN");
				}
			}
			po.setStatus("OPEN");
			po.setApprovedBy(getLegalName());
			po.setApprovedTime(new Date());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			// The RMA is read back after the update, so the caller gets the stored state rather
			// than the VO that was passed in.
			return dao.getReturnMaterialAuthorizationById(po.getRmaNumber(), false);
		} catch (DBAccessException e) {
			throw new BizException(e, "RMA", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
