/*
 * Guards a cycle count addition with a single not-null check on the agent. Whether or not that
 * check passes, execute() never returns a value and always ends in a BizException.
 */
package bb.biz.war.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.AddPhysicalInventoryAgent;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common2.BB2Account;

/**
 * Adds a row to a cycle count work sheet as the agent describes it. The agent carries no
 * work sheet, part, location or count yet (no client pane fills one in), so there is nothing to
 * add: execute() refuses it as an invalid argument. Work sheets are filled by
 * TakeInitCycleCountExecuter.
 */
public class AddCycleCountExecuter extends Executer {

	private AddPhysicalInventoryAgent agent;

	public AddCycleCountExecuter(AddPhysicalInventoryAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		// A null agent is caught by this checker, so it fails on that check before the
		// invalid-argument error.
		append(new NotNullChecker("CYCLE_COUNT", agent));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// Reached on every call with a non-null agent; the agent itself is passed as the error
		// argument.
		throw new BizException("CYCLE_COUNT", BIZReason.INVALID_ARGUMENT, agent);
	}
}
