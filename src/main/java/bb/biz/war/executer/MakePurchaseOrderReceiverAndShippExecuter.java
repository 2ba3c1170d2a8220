/*
 * Checks only that an agent was given. execute() runs the base execution and then always ends in
 * an INVALID_ARGUMENT BizException that carries the agent, so it never returns a value and never
 * writes anything.
 */
package bb.biz.war.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ReceiverShipAgent;
import bb.common2.BB2Account;

/**
 * Receives a purchase order and ships what it brings on at once, as the agent describes it. The
 * agent carries only the serial numbers per order item yet, not the purchase order, the items or
 * the quantities (purchase orders are received through MakePurchaseOrderReceiverExecuter), so
 * execute() refuses it as an invalid argument.
 */
public class MakePurchaseOrderReceiverAndShippExecuter extends Executer {

	private ReceiverShipAgent agent;

	public MakePurchaseOrderReceiverAndShippExecuter(ReceiverShipAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("RECEIVER_AGENT", agent));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		throw new BizException("RECEIVER_AGENT", BIZReason.INVALID_ARGUMENT, agent);
	}
}
