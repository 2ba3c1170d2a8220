/*
 * Takes one new number from WareHouseShippingDao.getNextOrderNumberForPartIssued, then runs
 * IssuePartsToDisassembleWorkOrderExecuter for each agent in list order, passing that same number
 * to each. Each inner executer runs its own execute() in turn. A failure part way through
 * therefore throws out of the loop after the earlier agents' executers have already run.
 */
package bb.biz.war.executer;

import bb.access.dao.WareHouseShippingDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.IssueItemAgent;
import bb.common2.BB2Account;

import java.util.ArrayList;

/**
 * Issues several parts to a disassembly work order item at once, all under one new issue batch number, each through
 * IssuePartsToDisassembleWorkOrderExecuter. execute() returns the batch number.
 */
public class BatchIssuePartsToDisassembleWorkOrderExecuter extends Executer {

	private ArrayList agents;

	public BatchIssuePartsToDisassembleWorkOrderExecuter(ArrayList agents, BB2Account account) throws BizException {
		super(account);
		this.agents = agents;
		append(new NotNullChecker("ISSUE_ITEMS", agents));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			Integer orderNumber = new WareHouseShippingDao(getAccount()).getNextOrderNumberForPartIssued();
			int line = 0;
			for (Object o : agents) {
				// instanceof is false for null, so a null entry also stops the batch with
				// INVALID_ARGUMENT.
				if (!(o instanceof IssueItemAgent)) {
					throw new BizException("ISSUE_ITEM", BIZReason.INVALID_ARGUMENT, o);
				}
				IssueItemAgent agent = (IssueItemAgent) o;
				new IssuePartsToDisassembleWorkOrderExecuter(agent, orderNumber, getAccount()).execute();
			}
			// An empty list still uses up a number, and that number is returned with nothing
			// issued under it.
			return orderNumber;
		} catch (DBAccessException e) {
			throw new BizException(e, "ISSUE_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
