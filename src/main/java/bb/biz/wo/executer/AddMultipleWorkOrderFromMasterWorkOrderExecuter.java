/*
 * Loops over the vendor map. For each non-empty set of parts, it builds and runs an
 * AddWorkOrderFromMasterWorkOrderExecuter, so each sub order goes through that executer's own
 * checks. WorkOrderListUtil.addItems then appends that order's item rows to one collection started
 * by newList. The map key is passed as the inner executer's first argument.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemAgent;
import bb.common.WorkOrderItemListResult;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Makes the sub work orders of a master work order item: one per vendor (the map's key) with the
 * parts of the master's part detail it makes for it (see AddWorkOrderFromMasterWorkOrderExecuter),
 * due on the given date. Returns the list rows of the new orders' items.
 */
public class AddMultipleWorkOrderFromMasterWorkOrderExecuter extends Executer {

	/**
	 * Passed unchanged to each sub order; it is not checked here, so null reaches the inner
	 * executer.
	 */
	private Date dueDate;

	private WorkOrderItemPK masterPk;

	/**
	 * The vendor key maps to the master's part-detail agents to put on that vendor's order.
	 */
	private HashMap<String, HashSet<WorkOrderItemAgent>> partsByVendor;

	public AddMultipleWorkOrderFromMasterWorkOrderExecuter(Date dueDate, WorkOrderItemPK masterPk,
			HashMap<String, HashSet<WorkOrderItemAgent>> partsByVendor, BB2Account account) throws BizException {
		super(account);
		this.dueDate = dueDate;
		this.masterPk = masterPk;
		this.partsByVendor = partsByVendor;
		// Only the master key and the map are required here.
		append(new NotNullChecker("WORK_ORDER", masterPk)).append(new NotNullChecker("WORKORDER_ITEMS", partsByVendor));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		Collection<WorkOrderItemListResult> result = WorkOrderListUtil.newList();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			for (Map.Entry<String, HashSet<WorkOrderItemAgent>> entry : partsByVendor.entrySet()) {
				// Null or empty sets are skipped, so no sub order is made without parts.
				if (entry.getValue() == null || entry.getValue().isEmpty())
					continue;
				// The inner executer returns the new order's number as an Object, hence the cast.
				String woNumber = (String) new AddWorkOrderFromMasterWorkOrderExecuter(entry.getKey(), dueDate, masterPk,
						entry.getValue(), getAccount()).execute();
				// Reads the new order's items back and appends their rows to the shared result.
				WorkOrderListUtil.addItems(dao, woNumber, result);
			}
			// When every set is empty, the result is an empty collection.
			return result;
		} catch (DBAccessException e) {
			// DB errors from reading rows back become SAVE_TO_DB_ERROR; BizExceptions from the
			// inner executer pass out unchanged.
			throw new BizException(e, "WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
