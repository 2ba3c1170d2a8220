/*
 * Treats a work center as a group when workCenterGroupFlag is non-empty, and appendGroupCheckers
 * sets that flag whenever members are present. The call order therefore matters:
 * appendGroupCheckers must run in the constructor before isGroup and saveGroupItems are used in
 * execute. saveGroupItems rewrites membership by clearing the group and then assigning each listed
 * member.
 */
package bb.biz.man.workCenter.executer;

import bb.access.dao.WorkCenterDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.man.workCenter.checker.WorkCenterExistChecker;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkCenterVO;

import java.util.Iterator;

/**
 * The checks and the saving of the members of a work center group, shared by the add, update and
 * copy of a work center.
 */
class WorkCenterGroupUtil {

	private WorkCenterGroupUtil() {
	}

	static boolean isGroup(WorkCenterVO vo) {
		// Any non-empty flag counts, not just the one set below.
		return BB2Util.isNotEmptyString(vo.getWorkCenterGroupFlag());
	}

	/**
	 * A group needs members, each an existing work center. The client sends a group (its Wcg box
	 * ticked) as a work center with members and no flag: it is flagged here.
	 */
	static void appendGroupCheckers(Executer executer, WorkCenterVO vo) throws BizException {
		// This writes to the caller's VO; that change is what makes isGroup true later in execute.
		if (vo.getWorkCenterItems() != null && !vo.getWorkCenterItems().isEmpty())
			vo.setWorkCenterGroupFlag("Y");
		if (!isGroup(vo))
			return;
		// A VO already flagged with a null or empty member list is refused by this checker.
		executer.append(new NotEmptyCollectionChecker("WORK_CENTER_GROUP_ITEM", vo.getWorkCenterItems()));
		// A null list leaves nothing to iterate; the checker above reports it.
		if (vo.getWorkCenterItems() == null)
			return;
		for (Iterator<WorkCenterVO> it = vo.getWorkCenterItems().iterator(); it.hasNext();) {
			WorkCenterVO item = it.next();
			// One existence checker per member, each holding the member's id as read now.
			executer.append(new WorkCenterExistChecker("WORK_CENTER_GROUP_ITEM", item.getWorkCenterId(), true));
		}
	}

	/**
	 * Puts the group's members (and only them) into the group.
	 */
	static void saveGroupItems(WorkCenterDao dao, WorkCenterVO vo) throws DBAccessException {
		if (!isGroup(vo))
			return;
		// Clearing first means a work center dropped from the submitted list no longer belongs to
		// the group.
		dao.clearWorkCenterGroup(vo.getWorkCenterId());
		// The list is used without a null test; for a group, the checkers appended earlier refuse
		// a null list before execute gets here.
		for (Iterator<WorkCenterVO> it = vo.getWorkCenterItems().iterator(); it.hasNext();) {
			dao.setWorkCenterGroupId(it.next().getWorkCenterId(), vo.getWorkCenterId());
		}
	}
}
