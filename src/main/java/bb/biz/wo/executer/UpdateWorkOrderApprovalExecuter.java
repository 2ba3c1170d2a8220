/*
 * Checks that a work order approver exists for the submitted employee id, updates it through
 * WorkOrderDao, and returns the record read back by that id.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a work order approver and returns it as stored.
 */
public class UpdateWorkOrderApprovalExecuter extends Executer {

	private WorkOrderApprovalVO vo;

	public UpdateWorkOrderApprovalExecuter(WorkOrderApprovalVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_ORDER_APPROVAL", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			// Existence is checked first, so an unknown employee id gives
			// WORK_ORDER_APPROVAL_NOT_EXIST instead of reaching the update; database failures
			// become SAVE_TO_DB_ERROR.
			if (!dao.isWorkOrderApprovalExistent(vo.getEmployeeId()))
				throw new BizException("WORK_ORDER_APPROVAL", BIZReason.WORK_ORDER_APPROVAL_NOT_EXIST, vo.getEmployeeId());
			dao.updateWorkOrderApproval(vo);
			return dao.getWorkOrderApprovalByEmployeeId(vo.getEmployeeId());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
