package bb.biz.war.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.IssueItemAgent;
import bb.common2.BB2Account;

/**
 * Issues parts to a work order item as the agent describes them, under the given issue batch
 * number and line (null for a single issue). The agent carries only the quantity, cost and picker
 * yet, not the work order item, part or locations to issue from (no client pane fills those in),
 * so execute() refuses it as an invalid argument.
 */
public class IssuePartsToWorkOrderItemExecuter extends Executer {

	private IssueItemAgent agent;

	public IssuePartsToWorkOrderItemExecuter(IssueItemAgent agent, Integer orderNumber, Short itemNumber,
			BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("ISSUE_ITEM", agent));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		throw new BizException("ISSUE_ITEM", BIZReason.INVALID_ARGUMENT, agent);
	}
}
