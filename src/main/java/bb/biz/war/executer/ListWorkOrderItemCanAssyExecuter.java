/*
 * Only checks that an agent is given. The agent is not kept, and execute() builds a fresh empty
 * list of WorkOrderItemCanAssyResult on every call.
 */
package bb.biz.war.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.WorkOrderItemCanAssyAgent;
import bb.common.WorkOrderItemCanAssyResult;
import bb.common2.BB2Account;

import java.util.ArrayList;

/**
 * Lists the work order items that can be assembled with the stock on hand, as the agent asks.
 * The agent carries no work order or part yet and the result row no columns (no client pane
 * fills in or reads any), so there is nothing to list: execute() returns an empty list.
 */
public class ListWorkOrderItemCanAssyExecuter extends Executer {

	/**
	 * The agent goes only to the not-null checker, so nothing in it can reach execute().
	 */
	public ListWorkOrderItemCanAssyExecuter(WorkOrderItemCanAssyAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("WORK_ORDER_ITEM_CAN_ASSY", agent));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		return new ArrayList<WorkOrderItemCanAssyResult>();
	}
}
