/*
 * Opens a cycle count work sheet for one part class. After the checks, the DAO's
 * takeInitCycleCount does the copying with the agent and the user's legal name, and its int result
 * is returned.
 */
package bb.biz.war.executer;

import bb.access.dao.PhysicalInventoryDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TakeCycleCountAgent;
import bb.common2.BB2Account;

/**
 * Starts a cycle count of a part class: the on-hand quantities of the class's parts are copied
 * into a new cycle count work sheet in pages, to be counted. execute() returns the work sheet
 * number.
 */
public class TakeInitCycleCountExecuter extends Executer {

	private TakeCycleCountAgent agent;

	public TakeInitCycleCountExecuter(TakeCycleCountAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("CYCLE_COUNT", agent));
		if (agent != null) {
			append(new NotEmptyStringChecker("PART_CLASS", agent.getPartClass()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			// A number of zero or less skips this check and goes to the DAO as it stands; a
			// positive number already in use is refused.
			if (agent.getWorkSheetNumber() > 0 && dao.getCycleCountStatus(agent.getWorkSheetNumber()) != null) {
				throw new BizException("CYCLE_COUNT", BIZReason.WORK_WORK_SHEET_HAS_EXIST, Integer.valueOf(agent
						.getWorkSheetNumber()));
			}
			// Without an order given, the sheet is built in location order.
			if (agent.getOrderBy() == null) {
				agent.setOrderBy("LOCATION");
			}
			// This runs after the checker, so the part class is known to be set and not empty.
			agent.setPartClass(agent.getPartClass().trim().toUpperCase());
			return Integer.valueOf(dao.takeInitCycleCount(agent, getLegalName()));
		} catch (DBAccessException e) {
			throw new BizException(e, "CYCLE_COUNT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
