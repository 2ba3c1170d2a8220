/*
 * Copies every row of pt and of ToolInventory into bpt through two insert-select statements run by
 * BaseDao.updateBySql. Each copy is stamped with the run time and a label for its source. The
 * counts of inserted rows make up the result text, and any exception becomes a failed result
 * carrying its message.
 */
package bb.scheduler;

import bb.access.dao.BaseDao;

import java.util.Date;
import java.util.HashMap;

/**
 * Keeps a dated copy of the inventory of every part and tool (on hand, costs, list price and the
 * quantities in QA, WIP, shipping and transfer) in the historical inventory.
 */
public class BackupInventoryTask extends BB2BaseSchedulerTask {

	public BackupInventoryTask(TaskTime time, String system, String name, String description) {
		super(time, system, name, description);
	}

	@Override
	public BB2TaskResult doTask() {
		try {
			BaseDao dao = new BaseDao(getAccount());
			HashMap map = new HashMap();
			// One Date is shared by both statements, so parts and tools from one run carry the
			// same timestamp.
			map.put("DATE", new Date());
			map.put("FROM", "INVENTORY");
			int parts = dao.updateBySql("insert into bpt (bdate, pn, pa, pn_from, onhand, avg_cost, std_cost, list_price,"
					+ " qa, wip, sip, sto) select :DATE, pn, pa, :FROM, onhand, avg_cost, std_cost, list_price, qa, wip, sip,"
					+ " sto from pt", map);
			// The same map is reused and only FROM changes, so the second insert labels its rows
			// TOOL ROOM.
			map.put("FROM", "TOOL ROOM");
			int tools = dao.updateBySql("insert into bpt (bdate, pn, pa, pn_from, onhand, avg_cost, std_cost, list_price,"
					+ " qa, wip, sip, sto) select :DATE, pn, pa, :FROM, onhand, averageCost, standardCost, listPrice,"
					+ " inQualityCheckingQty, workInProcessQty, shipInProcessQty, inSTO from ToolInventory", map);
			return new BB2TaskResult(true, parts + " parts and " + tools + " tools backed up");
		} catch (Exception e) {
			return new BB2TaskResult(false, e.getMessage());
		}
	}
}
