/*
 * Gathers everything in the constructor and leaves saving to execute.
 * SetUpAPWireTransferExecuter.openRun yields the named or a new check run. Each payable number is
 * then looked up and passed to SetUpAPWireTransferExecuter.addPayable.
 * SetUpAPWireTransferExecuter.save later inserts or updates the run according to isNew, and any
 * payable that cannot be added aborts the whole set-up.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.po.AccountPayableCheckRun;
import bb.access.po.AccountsPayable;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotNullChecker;
import bb.common.ApCheckRunItemAgent;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Puts payables on an AP check run to pay them: the run named (a new one, see
 * SetUpAPWireTransferExecuter, when none is named) with the agent's date and checking account,
 * each open payable given being paid what it owes. A committed run, or a payable that is not
 * open or owes nothing, is refused. Returns the run number.
 */
public class SetUpPaymentExecuter extends Executer {

	private AccountPayableCheckRun run;

	/**
	 * True when no run number was given, which tells save to insert rather than update.
	 */
	private boolean isNew;

	public SetUpPaymentExecuter(ApCheckRunItemAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CHECK_RUN", agent)).append(new NotEmptyCollectionChecker("AP_NUMBERS", agent.getApNumbers()));
		if (BB2Util.isNotEmptyString(agent.getGaChecking())) {
			// The checking account is checked only when one is given; an empty one leaves the
			// choice of account to openRun.
			append(new AccountNumberExistChecker("GA_CHECKING", agent.getGaChecking()));
		}
		isNew = BB2Util.isEmptyString(agent.getCheckRunNumber());
		run = SetUpAPWireTransferExecuter.openRun(this, agent.getCheckRunNumber(), agent.getTransactionDate(),
				agent.getGaChecking(), agent.getCompanyUnitOfGaChecking());
		try {
			AccountAPDao dao = new AccountAPDao(account);
			for (String number : agent.getApNumbers()) {
				// A number already keyed on the run, whether repeated in the list or put there
				// earlier, is skipped rather than refused.
				if (SetUpAPWireTransferExecuter.find(run, number) != null) {
					continue;
				}
				// Numbers are looked up trimmed and upper-cased, so " ap123 " finds AP123.
				AccountsPayable ap = dao.getAPPoByPk(number.trim().toUpperCase());
				if (ap == null) {
					throw new BizException("AP_NUMBER", BIZReason.AP_NOT_EXIST, number);
				}
				// A null from addPayable means the payable was not added, and that is reported as
				// not open.
				if (SetUpAPWireTransferExecuter.addPayable(run, ap) == null) {
					throw new BizException("AP_NUMBER", BIZReason.AP_NOT_OPEN, number);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		SetUpAPWireTransferExecuter.save(this, run, isNew);
		return run.getCheckRunNumber();
	}
}
