/*
 * Reuses SetUpReceivableExecuter.openRun for the run and SetUpARWireTransferExecuter.addPrepays
 * for the items. The rules for keys, skipped items and committed runs are therefore those helpers'
 * rules. execute inserts a new run or updates the reopened one.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPaymentRunDao;
import bb.access.po.ARPaymentRun;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.ArPrepaymentRunItemAgent;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Puts customer prepayments on an AR payment run (a prepayment run) to receive them: the run named
 * (a new one when none is named), each open prepayment item given ("ARP.item", or all of an "ARP")
 * being paid what is due. A committed run is refused. Returns the run number.
 */
public class SetUpReceivablePrepaymentExecuter extends Executer {

	private ARPaymentRun run;

	/**
	 * True when no run number was given; selects insert over update in execute.
	 */
	private boolean isNew;

	public SetUpReceivablePrepaymentExecuter(ArPrepaymentRunItemAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PAYMENT_RUN", agent));
		try {
			run = SetUpReceivableExecuter.openRun(this, agent.getPaymentRunNumber(), agent.getTransactionDate(),
					agent.getGaChecking(), agent.getCompanyUnitOfGaChecking());
			isNew = BB2Util.isEmptyString(agent.getPaymentRunNumber());
			if (agent.getPrepayNumbers() != null) {
				// The agent's collection is copied into an array for addPrepays, and a null
				// collection adds nothing. A DAO failure during lookup, including the run lookup,
				// is reported as FIND_DB_ERROR on the payment run.
				SetUpARWireTransferExecuter.addPrepays(run, agent.getPrepayNumbers().toArray(new String[0]), account);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYMENT_RUN", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountARPaymentRunDao dao = new AccountARPaymentRunDao(getAccount());
			if (isNew) {
				dao.addARPaymentRunPo(run);
			} else {
				dao.updateARPaymentRunPo(run);
			}
			return run.getPaymentRunNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYMENT_RUN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
