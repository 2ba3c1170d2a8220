/*
 * Checks that the work center exists and, for a group, that it lists existing members. It then
 * updates the row, reassigns the group's members and returns the work center as stored. Unlike
 * add, the id is neither trimmed nor upper-cased here, so it must match the stored id exactly as
 * sent.
 */
package bb.biz.man.workCenter.executer;

import bb.access.dao.WorkCenterDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.man.workCenter.checker.WorkCenterExistChecker;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkCenterVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of an existing work center or work center group and returns it as stored.
 */
public class UpdateWorkCenterExecuter extends Executer {

	private WorkCenterVO vo;

	public UpdateWorkCenterExecuter(WorkCenterVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_CENTER", vo));
		if (vo != null) {
			append(new WorkCenterExistChecker("WORK_CENTER", vo.getWorkCenterId(), true));
			// May set the group flag on the VO; execute depends on that flag to decide whether
			// members are saved.
			WorkCenterGroupUtil.appendGroupCheckers(this, vo);
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkCenterDao dao = new WorkCenterDao(getAccount());
		try {
			dao.updateWorkCenter(vo);
			// Runs after the row update; for a work center that is not a group it does nothing.
			WorkCenterGroupUtil.saveGroupItems(dao, vo);
			WorkCenterVO result = dao.getWorkCentersById(vo.getWorkCenterId());
			// For a group, the returned VO carries the members as they were submitted.
			if (WorkCenterGroupUtil.isGroup(vo))
				result.setWorkCenterItems(vo.getWorkCenterItems());
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_CENTER");
		}
	}
}
