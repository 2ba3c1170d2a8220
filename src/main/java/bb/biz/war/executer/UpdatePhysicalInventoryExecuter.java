/*
 * For each agent the executer validates the count, checks the worksheet status, normalizes the
 * location and passes the row to PhysicalInventoryDao with the user's legal name, collecting the
 * keys the DAO returns. Checks run per element, so a failure stops the loop after earlier rows
 * have already gone to the DAO. Any DBAccessException becomes a SAVE_TO_DB_ERROR.
 */
package bb.biz.war.executer;

import bb.access.dao.PhysicalInventoryDao;
import bb.access.po.PhysicalInventoryStatus;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PhysicalInventoryPK;
import bb.common.UpdatePhysicalInventoryAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Records the counts of physical inventory rows: each agent gives a row's counted quantity,
 * location and tag; the user is the counter. A count cannot be negative and a committed work
 * sheet is not counted again. execute() returns the keys of the rows recorded.
 */
public class UpdatePhysicalInventoryExecuter extends Executer {

	/**
	 * This is a raw list, and every non-null element is cast to UpdatePhysicalInventoryAgent.
	 */
	private ArrayList updateList;

	public UpdatePhysicalInventoryExecuter(ArrayList updateList, BB2Account account) throws BizException {
		super(account);
		this.updateList = updateList;
		append(new NotNullChecker("PHYSICAL_INVENTORY", updateList));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		List<PhysicalInventoryPK> result = new ArrayList<PhysicalInventoryPK>();
		try {
			PhysicalInventoryDao dao = new PhysicalInventoryDao(getAccount());
			for (Object o : updateList) {
				UpdatePhysicalInventoryAgent agent = (UpdatePhysicalInventoryAgent) o;
				// Null entries and entries without a key are skipped without being reported.
				if (agent == null || agent.getPk() == null) {
					continue;
				}
				// A null count passes; only a value below zero, such as -1, is rejected.
				if (agent.getPhysicalCount() != null && agent.getPhysicalCount().compareTo(BigDecimal.ZERO) < 0) {
					throw new BizException("PHYSICAL_COUNT", BIZReason.QUANTITY_CAN_NOT_BE_NEGATIVE, agent
							.getPhysicalCount());
				}
				// The status is read again for every agent, even when several agents share a
				// worksheet; a missing status row does not block the count.
				PhysicalInventoryStatus status = dao.getPhysicalInventoryStatus(agent.getPk().getWorkSheetNumber());
				if (status != null && "COMMITTED".equalsIgnoreCase(status.getStatus())) {
					throw new BizException("PHYSICAL_INVENTORY", BIZReason.CAN_ONLY_COMMIT_OPEN_WORKSHEET, Integer
							.valueOf(agent.getPk().getWorkSheetNumber()));
				}
				if (agent.getLocation() != null) {
					// The agent itself is changed, so the caller's object also sees the normalized
					// location.
					agent.setLocation(agent.getLocation().trim().toUpperCase());
				}
				PhysicalInventoryPK pk = dao.updatePhysicalInventory(agent, getLegalName());
				// A null key from the DAO is left out of the result.
				if (pk != null) {
					result.add(pk);
				}
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "PHYSICAL_INVENTORY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
