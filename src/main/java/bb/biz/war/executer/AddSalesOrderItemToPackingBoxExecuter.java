/*
 * Null-checks a packing-box sales order item agent, then always throws INVALID_ARGUMENT from
 * execute() without any database access.
 */
package bb.biz.war.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.PackingBoxSalesOrderItemAgent;
import bb.common2.BB2Account;

/**
 * Packs a sales order item into a packing box as the agent describes it. The agent carries no
 * box, item or quantity yet (no client pane fills one in), so there is nothing it can name to
 * pack: execute() refuses it as an invalid argument. Items are packed through
 * AddSOToPackingBoxExecuter.
 */
public class AddSalesOrderItemToPackingBoxExecuter extends Executer {

	private PackingBoxSalesOrderItemAgent agent;

	public AddSalesOrderItemToPackingBoxExecuter(PackingBoxSalesOrderItemAgent agent, BB2Account account)
			throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("PACKING_BOX_SALES_ORDER_ITEM", agent));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Passing the agent as the error argument lets the error show what was sent.
		throw new BizException("PACKING_BOX_SALES_ORDER_ITEM", BIZReason.INVALID_ARGUMENT, agent);
	}
}
