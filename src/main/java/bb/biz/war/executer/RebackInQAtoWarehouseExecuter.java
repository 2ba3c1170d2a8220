/*
 * The constructor registers only a not-null check on the set. execute() runs the inherited step
 * first, then returns null for an empty set or throws an invalid-argument error naming one agent.
 */
package bb.biz.war.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.RebackInQAAgent;
import bb.common2.BB2Account;

import java.util.HashSet;

/**
 * Returns parts from quality inspection to the warehouse as the agents describe it. The agents carry no part, entry or quantity yet (no client
 * pane fills one in), so there is nothing they can name to move: an empty set does nothing, any
 * agent is refused as an invalid argument.
 */
public class RebackInQAtoWarehouseExecuter extends Executer {

	private HashSet<RebackInQAAgent> agents;

	public RebackInQAtoWarehouseExecuter(HashSet<RebackInQAAgent> agents, BB2Account account) throws BizException {
		super(account);
		this.agents = agents;
		append(new NotNullChecker("PART_IN_QA", agents));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// With several agents, the one named depends on the HashSet's unspecified iteration order.
		if (!agents.isEmpty()) {
			throw new BizException("PART_IN_QA", BIZReason.INVALID_ARGUMENT, agents.iterator().next());
		}
		return null;
	}
}
