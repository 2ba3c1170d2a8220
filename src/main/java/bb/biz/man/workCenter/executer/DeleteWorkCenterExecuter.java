/*
 * The constructor checks that the work center exists. execute() then asks the DAO whether the id
 * is still in use and refuses with WORK_CENTER_IS_BEING_USED if it is. Otherwise it calls
 * clearWorkCenterGroup for the id, deletes the row and returns null.
 */
package bb.biz.man.workCenter.executer;

import bb.access.dao.WorkCenterDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.man.workCenter.checker.WorkCenterExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkCenterVO;
import bb.common2.BB2Account;

/**
 * Deletes a work center that no routing, time card or equipment uses; deleting a group releases
 * its members.
 */
public class DeleteWorkCenterExecuter extends Executer {

	private WorkCenterVO vo;

	public DeleteWorkCenterExecuter(WorkCenterVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_CENTER", vo));
		if (vo != null)
			append(new WorkCenterExistChecker("WORK_CENTER", vo.getWorkCenterId(), true));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkCenterDao dao = new WorkCenterDao(getAccount());
		String id = vo.getWorkCenterId();
		try {
			// This BizException is thrown inside the try but passes through, since only
			// DBAccessException is rewrapped.
			if (dao.isWorkCenterUsed(id))
				throw new BizException("WORK_CENTER", BIZReason.WORK_CENTER_IS_BEING_USED, id);
			// Runs before the delete so no work center is left pointing at a group that no longer
			// exists.
			dao.clearWorkCenterGroup(id);
			dao.deleteWorkCenter(id);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_CENTER");
		}
	}
}
