/*
 * Opens or creates the payment run in the constructor through openRun, which
 * SetUpReceivablePrepaymentExecuter shares. It adds invoices with
 * SetUpARWireTransferExecuter.addInvoice. In execute it inserts a new run or updates the existing
 * one, chosen by isNew.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.AccountARPaymentRunDao;
import bb.access.po.ARPaymentRun;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.ArPaymentRunItemAgent;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Puts invoices on an AR payment run to receive their payments: the run named (a new one, see
 * SetUpARWireTransferExecuter, when none is named), each open invoice given being paid what it
 * owes. A committed run is refused. Returns the run number.
 */
public class SetUpReceivableExecuter extends Executer {

	private ARPaymentRun run;

	/**
	 * True when no run number was given; execute then inserts, and otherwise updates.
	 */
	private boolean isNew;

	public SetUpReceivableExecuter(ArPaymentRunItemAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("PAYMENT_RUN", agent));
		try {
			run = openRun(this, agent.getPaymentRunNumber(), agent.getTransactionDate(), agent.getGaChecking(),
					agent.getCompanyUnitOfGaChecking());
			isNew = BB2Util.isEmptyString(agent.getPaymentRunNumber());
			AccountARDao dao = new AccountARDao(account);
			// A null list adds nothing. Numbers not found, not open or already on the run are
			// skipped by addInvoice without error.
			if (agent.getInvoiceNumbers() != null) {
				for (String number : agent.getInvoiceNumbers()) {
					SetUpARWireTransferExecuter.addInvoice(run, dao.getARPoByPk(number));
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYMENT_RUN", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * The run named, open, or a new one when no number is given.
	 */
	static ARPaymentRun openRun(Executer executer, String number, java.util.Date date, String gaChecking, String unit)
			throws BizException, DBAccessException {
		// An empty number means a new run, whose date, account and unit follow newRun's fallbacks.
		if (BB2Util.isEmptyString(number)) {
			return SetUpARWireTransferExecuter.newRun(executer, date, gaChecking, unit);
		}
		// The number is trimmed before lookup; a run that is not found is refused with the number
		// as given.
		ARPaymentRun run = new AccountARPaymentRunDao(executer.getAccount()).getARPaymentRunPoByPk(number.trim());
		if (run == null) {
			throw new BizException("PAYMENT_RUN", BIZReason.PAYMENT_RUN_NOT_EXIST, number);
		}
		// Only a COMMITTED run (in any case) is refused; a run in any other status can have items
		// added.
		if ("COMMITTED".equalsIgnoreCase(run.getStatus())) {
			throw new BizException("PAYMENT_RUN", BIZReason.CHECK_RUN_ALREADY_COMMITTED, number);
		}
		return run;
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
