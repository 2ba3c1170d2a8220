/*
 * The constructor normalizes the new id and appends three checks: the old id exists, and the new
 * one is non-empty and free. execute() loads the old work center and rewrites its id and, when
 * given, its description. It then detaches the work center from any parent group, equipment and
 * members, inserts it as a new row, and returns the copy reloaded by its new id.
 */
package bb.biz.man.workCenter.executer;

import bb.access.dao.WorkCenterDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.man.workCenter.checker.WorkCenterExistChecker;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WC2WCAgent;
import bb.common.WorkCenterVO;
import bb.common2.BB2Account;

import java.util.HashSet;

/**
 * Adds a new work center (agent's id) as a copy of an existing one (agent's old id), with the
 * agent's description when it gives one; a copied group keeps no members.
 */
public class CopyWorkCenterExecuter extends Executer {

	private WC2WCAgent agent;

	/**
	 * The agent's id trimmed and upper-cased at construction; both the checks and execute use this
	 * form.
	 */
	private String newId;

	public CopyWorkCenterExecuter(WC2WCAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("WORK_CENTER", agent));
		if (agent != null) {
			// Null stays null so the NotEmptyStringChecker reports it instead of a
			// NullPointerException here.
			newId = agent.getId() == null ? null : agent.getId().trim().toUpperCase();
			// The old id is checked and loaded as given, without trimming or upper-casing.
			append(new WorkCenterExistChecker("WORK_CENTER", agent.getOldId(), true))
					.append(new NotEmptyStringChecker("WORK_CENTER", newId))
					.append(new WorkCenterExistChecker("WORK_CENTER", newId, false));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkCenterDao dao = new WorkCenterDao(getAccount());
		try {
			WorkCenterVO vo = dao.getWorkCentersById(agent.getOldId());
			vo.setWorkCenterId(newId);
			// An empty or null description in the agent keeps the source's description.
			if (BB2Util.isNotEmptyString(agent.getDescription()))
				vo.setDescription(agent.getDescription());
			// Cleared so the copy joins no group, shares no equipment and claims no members; an
			// empty set rather than null goes to the insert.
			vo.setParentWorkCenter(null);
			vo.setEquipment(null);
			vo.setWorkCenterItems(new HashSet<WorkCenterVO>());
			dao.addWorkCenter(vo);
			return dao.getWorkCentersById(newId);
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_CENTER");
		}
	}
}
