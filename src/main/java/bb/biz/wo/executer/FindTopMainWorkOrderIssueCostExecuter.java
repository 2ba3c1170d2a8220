/*
 * Lists top main work order items through WorkOrderDao.findAllTopMainWorkOrder. Every filter is
 * passed on as given except the work order number, which becomes a one-element upper-case array or
 * null. With showCost, each row's issue cost is summed from findWorkOrderAllIssueParts. That sum
 * is stored on the row as its extend price and, when the row's quantity is not zero, divided into
 * a cost per unit.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemListResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The top (main) work order items of a date range (by the given date type), project, work order,
 * part and status; sub work orders only with showMainWO. With showCost each row carries what was
 * issued to the item and to all its sub work orders: the cost as its extend price and that cost
 * per piece as its cost per unit.
 */
public class FindTopMainWorkOrderIssueCostExecuter extends Executer {

	private Date fromDate;

	private Date toDate;

	private String projectName;

	private String workOrderNumber;

	private String partNumber;

	private String partType;

	private boolean showCost;

	private boolean showMainWO;

	private String status;

	private String dateType;

	public FindTopMainWorkOrderIssueCostExecuter(Date fromDate, Date toDate, String projectName, String workOrderNumber,
			String partNumber, String partType, boolean showCost, boolean showMainWO, String status, String dateType,
			BB2Account account) throws BizException {
		super(account);
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.projectName = projectName;
		this.workOrderNumber = workOrderNumber;
		this.partNumber = partNumber;
		this.partType = partType;
		this.showCost = showCost;
		this.showMainWO = showMainWO;
		this.status = status;
		this.dateType = dateType;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			// An empty or blank number means no work order filter (null), not a search for an
			// empty number.
			String[] woNumbers = BB2Util.isNotEmptyString(workOrderNumber) ? new String[] { workOrderNumber.trim()
					.toUpperCase() } : null;
			Collection<WorkOrderItemListResult> rows = dao.findAllTopMainWorkOrder(dateType, fromDate, toDate, projectName,
					true, woNumbers, partNumber, partType, showMainWO, status);
			// Copied into a list so the rows keep the DAO's order and can be changed before
			// returning.
			List<WorkOrderItemListResult> result = new ArrayList<WorkOrderItemListResult>(rows);
			if (showCost) {
				for (WorkOrderItemListResult row : result) {
					BigDecimal cost = BigDecimal.ZERO;
					for (Object[] issue : dao.findWorkOrderAllIssueParts(row.getWoItemPk())) {
						// Each issue row holds the issued quantity at index 0 and the unit cost at
						// index 1; a row missing either adds nothing.
						BigDecimal issued = (BigDecimal) issue[0];
						BigDecimal unitCost = (BigDecimal) issue[1];
						if (issued != null && unitCost != null)
							cost = cost.add(issued.multiply(unitCost));
					}
					// Example: issues of 3 at 2.50 and 4 at 1.00 give 11.50, and with a row
					// quantity of 5 the cost per unit is 2.3000.
					row.setExtendPrice(cost);
					// A zero or missing quantity leaves the cost per unit as the DAO gave it; the
					// division keeps four decimals, rounded half up.
					if (row.getQty() != null && row.getQty().signum() != 0)
						row.setCostPerUnit(cost.divide(row.getQty(), 4, BigDecimal.ROUND_HALF_UP));
				}
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER", BIZReason.FIND_DB_ERROR);
		}
	}
}
