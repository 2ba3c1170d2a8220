/*
 * Each key goes to a new DeleteWorkOrderItemIssueExecuter, which runs its own checks before
 * deleting.
 */
package bb.biz.wo.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.WorkOrderItemIssuePK;
import bb.common2.BB2Account;

import java.util.ArrayList;

/**
 * Deletes several part detail lines of work order items, one after the other (see
 * DeleteWorkOrderItemIssueExecuter).
 */
public class BatchDeleteWorkOrderItemIssueExecuter extends Executer {

	private ArrayList<WorkOrderItemIssuePK> pks;

	public BatchDeleteWorkOrderItemIssueExecuter(ArrayList<WorkOrderItemIssuePK> pks, BB2Account account)
			throws BizException {
		super(account);
		this.pks = pks;
		append(new NotNullChecker("WORK_ORDER_ITEM_ISSUE", pks));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Lines are deleted in list order, and the first BizException ends the loop with the later
		// keys untouched.
		for (WorkOrderItemIssuePK pk : pks)
			new DeleteWorkOrderItemIssueExecuter(pk, getAccount()).execute();
		return null;
	}
}
