/*
 * Walks the given agents in order and skips any that is null or has no key. It rejects a negative
 * counted quantity and any work sheet whose status reads COMMITTED in any letter case. For each
 * remaining agent it upper-cases the location and passes the agent, with the user's legal name, to
 * PhysicalInventoryDao.updateCycleCount. Keys returned by the DAO are collected, and a null key is
 * not added, so the result can be shorter than the input. A DBAccessException from any DAO call is
 * rethrown as a BizException with SAVE_TO_DB_ERROR.
 */
package bb.biz.war.executer;

import bb.access.dao.PhysicalInventoryDao;
import bb.access.po.CycleCountStatus;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CycleCountAgent;
import bb.common.CycleCountPK;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the counts of cycle count rows: each agent gives a row's counted quantity and
 * location; the user is the counter. A count cannot be negative and a committed work sheet is
 * not counted again. execute() returns the keys of the rows recorded.
 */
public class UpdateCycleCountExecuter extends Executer {

	private ArrayList<CycleCountAgent> updateList;

	public UpdateCycleCountExecuter(ArrayList<CycleCountAgent> updateList, BB2Account account) throws BizException {
		super(account);
		this.updateList = updateList;
		// Only the list itself is checked here; null entries inside it are skipped in execute()
		// rather than rejected.
		append(new NotNullChecker("CYCLE_COUNT", updateList));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		List<CycleCountPK> result = new ArrayList<CycleCountPK>();
		try {
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			for (CycleCountAgent agent : updateList) {
				if (agent == null || agent.getPk() == null) {
					continue;
				}
				// A null count passes. compareTo against ZERO ignores scale, so 0 and 0.00 both
				// pass while -0.5 is refused.
				if (agent.getPhysicalCount() != null && agent.getPhysicalCount().compareTo(BigDecimal.ZERO) < 0) {
					throw new BizException("PHYSICAL_COUNT", BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE, agent
							.getPhysicalCount());
				}
				// The status is read for each agent, so one call may mix rows of several work
				// sheets. A null status counts as not committed.
				CycleCountStatus status = dao.getCycleCountStatus(agent.getPk().getWorkSheetNumber().intValue());
				if (status != null && "COMMITTED".equalsIgnoreCase(status.getStatus())) {
					throw new BizException("CYCLE_COUNT", BIZReason.CAN_ONLY_COMMIT_OPEN_WORKSHEET, agent.getPk()
							.getWorkSheetNumber());
				}
				if (agent.getLocation() != null) {
					// The agent passed in is changed in place: ' a-01 ' becomes 'A-01' before it
					// reaches the DAO, so the caller sees the normalized value too.
					agent.setLocation(agent.getLocation().trim().toUpperCase());
				}
				CycleCountPK pk = dao.updateCycleCount(agent, getLegalName());
				if (pk != null) {
					result.add(pk);
				}
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "CYCLE_COUNT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
