/*
 * The constructor chains the checks: a non-null VO, a non-empty id, upper-casing of the id onto
 * the VO through its setter, the id not yet taken, and then the group checks. super.execute() runs
 * them before anything is written. execute() then inserts the work center, assigns any group
 * members to it, and reloads the stored row to return.
 */
package bb.biz.man.workCenter.executer;

import bb.access.dao.WorkCenterDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.man.workCenter.checker.WorkCenterExistChecker;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkCenterVO;
import bb.common2.BB2Account;

/**
 * Adds a work center or a work center group; the members of a group are moved into it.
 */
public class AddWorkCenterExecuter extends Executer {

	private WorkCenterVO vo;

	public AddWorkCenterExecuter(WorkCenterVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_CENTER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("WORK_CENTER", vo.getWorkCenterId()))
					.append(new ToUpcaseTextFilter(vo, "WORK_CENTER", "setWorkCenterId", vo.getWorkCenterId()))
					.append(new WorkCenterExistChecker("WORK_CENTER", vo.getWorkCenterId() == null ? null
							: vo.getWorkCenterId().toUpperCase(), false));
			// Must come after the id checks; it may also set the group flag on the VO, which
			// execute later relies on.
			WorkCenterGroupUtil.appendGroupCheckers(this, vo);
		}
	}

	@Override
	public Object execute() throws BizException {
		// Runs the appended checkers and filter; the steps below rely on an upper-cased, free id.
		super.execute();
		WorkCenterDao dao = new WorkCenterDao(getAccount());
		try {
			dao.addWorkCenter(vo);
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
