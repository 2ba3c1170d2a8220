/*
 * Collects the list rows of one work order's items into a collection the caller supplies; newList
 * gives a fresh empty ArrayList to collect several work orders into.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemListResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The list rows of the items of given work orders.
 */
class WorkOrderListUtil {

	private WorkOrderListUtil() {
	}

	static void addItems(WorkOrderDao dao, String woNumber, Collection<WorkOrderItemListResult> result)
			throws DBAccessException {
		List rows = dao.findWorkOrderItemListResults(woNumber);
		for (Object row : rows) {
			WorkOrderItemListResult item = (WorkOrderItemListResult) row;
			// Only rows with an item key whose work order number equals woNumber exactly are kept;
			// a row with no key or of another work order is skipped.
			if (item.getWoItemPk() != null && woNumber.equals(item.getWoItemPk().getWorkOrderNumber()))
				result.add(item);
		}
	}

	static Collection<WorkOrderItemListResult> newList() {
		return new ArrayList<WorkOrderItemListResult>();
	}
}
