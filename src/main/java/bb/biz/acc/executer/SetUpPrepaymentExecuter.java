/*
 * Builds the check run in the constructor with SetUpAPWireTransferExecuter.openRun and addPrepays.
 * execute saves it through SetUpAPWireTransferExecuter.save, inserting when no run number was
 * given and updating otherwise.
 */
package bb.biz.acc.executer;

import bb.access.po.AccountPayableCheckRun;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotNullChecker;
import bb.common.ApPrepaymentCheckRunItemAgent;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Puts vendor prepayments on an AP check run to pay them: the run named (a new one when none is
 * named) with the agent's date and checking account, each open item ("APP.item") of the
 * prepayments given ("APP" for all its items, or "APP.item") being paid its due. Refused when
 * nothing is left to put on the run. Returns the run number.
 */
public class SetUpPrepaymentExecuter extends Executer {

	private AccountPayableCheckRun run;

	/**
	 * Set when the agent's run number is empty; it decides between insert and update in save.
	 */
	private boolean isNew;

	public SetUpPrepaymentExecuter(ApPrepaymentCheckRunItemAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CHECK_RUN", agent)).append(new NotEmptyCollectionChecker("PREPAY_NUMBERS",
				agent.getPrepayNumbers()));
		if (BB2Util.isNotEmptyString(agent.getGaChecking())) {
			append(new AccountNumberExistChecker("GA_CHECKING", agent.getGaChecking()));
		}
		isNew = BB2Util.isEmptyString(agent.getCheckRunNumber());
		run = SetUpAPWireTransferExecuter.openRun(this, agent.getCheckRunNumber(), agent.getTransactionDate(),
				agent.getGaChecking(), agent.getCompanyUnitOfGaChecking());
		// Counting the items first shows whether anything new was added, even to an existing run,
		// e.g. a run holding 3 items that still holds 3 afterwards is refused.
		int before = run.getCheckRunItems().size();
		try {
			// Prepayments that are skipped or already on the run add nothing, which the count
			// check below catches.
			SetUpAPWireTransferExecuter.addPrepays(run, agent.getPrepayNumbers(), account);
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		if (run.getCheckRunItems().size() == before) {
			throw new BizException("AP_PREPAY", BIZReason.AP_PREPAY_NOT_EXIST, agent.getPrepayNumbers().toString());
		}
	}

	@Override
	public Object execute() throws BizException {
		SetUpAPWireTransferExecuter.save(this, run, isNew);
		return run.getCheckRunNumber();
	}
}
