/*
 * Runs two searches with the same due-date range and project and returns them together in a
 * POAndWOStatusResult: purchase order items from PurchaseOrderDao and work order items from
 * WorkOrderDao. Nothing is checked in the constructor, so null dates or a null project reach the
 * DAOs as given.
 */
package bb.biz.wo.executer;

import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.POAndWOStatusResult;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;

/**
 * The state of a project in a date range: the purchase order items and the work order items of the
 * project that are due in the range.
 */
public class FindPOAndWOStatusExecuter extends Executer {

	/**
	 * The date type given to both searches, so the range applies to due dates.
	 */
	private static final String DUE = "DUE DATE";

	private Date fromDate;

	private Date toDate;

	private String project;

	public FindPOAndWOStatusExecuter(Date fromDate, Date toDate, String project, BB2Account account) throws BizException {
		super(account);
		this.fromDate = fromDate;
		this.toDate = toDate;
		this.project = project;
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			POAndWOStatusResult result = new POAndWOStatusResult();
			// Both searches end with 0 and Integer.MAX_VALUE as start and size of the result
			// window, so no matching row is cut off.
			result.setPurchaseOrderItems(new PurchaseOrderDao(getAccount()).findPurchaseOrderItems("", null, null, null,
					null, DUE, fromDate, toDate, project, null, null, null, null, null, null, new HashMap(), 0,
					Integer.MAX_VALUE));
			result.setWorkOrderItems(new WorkOrderDao(getAccount()).findWorkOrderItemListResultsByDate((String) null, DUE,
					fromDate, toDate, null, null, null, null, project, null, true, null, null, 0, Integer.MAX_VALUE));
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "PO_AND_WO_STATUS", BIZReason.FIND_DB_ERROR);
		}
	}
}
