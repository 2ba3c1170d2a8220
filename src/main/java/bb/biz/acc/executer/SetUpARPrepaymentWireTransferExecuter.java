/*
 * Builds the whole payment run in the constructor and only saves it in execute. The run header
 * comes from SetUpARWireTransferExecuter.newRun. The item keys come either from the agent or from
 * a prepayment search, and SetUpARWireTransferExecuter.addPrepays turns them into items. A lookup
 * failure becomes a BizException with FIND_DB_ERROR, and an empty run is refused before execute
 * can be called.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARPaymentRunDao;
import bb.access.dao.AccountARPrepayDao;
import bb.access.po.ARPaymentRun;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.ARPrepayInfoResult;
import bb.common.ARPrepaymentWireTransferAgent;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets up the receipt of customer prepayments by wire: a new AR payment run into the agent's
 * account with an item for each prepayment given (else each open prepayment item of the agent's
 * customers and due dates), to be paid what is due. Returns the run number.
 */
public class SetUpARPrepaymentWireTransferExecuter extends Executer {

	/**
	 * Filled completely by the constructor; execute only inserts it, so the run here is always a
	 * new one.
	 */
	private ARPaymentRun run;

	public SetUpARPrepaymentWireTransferExecuter(ARPrepaymentWireTransferAgent agent, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("WIRE_TRANSFER", agent));
		// Unlike the invoice wire transfer, the agent's debit account and its company unit are
		// passed, so when given they take the place of the company's checking account and unit
		// "0".
		run = SetUpARWireTransferExecuter.newRun(this, agent.getTransactionDate(), agent.getDebitAccount(),
				agent.getCompanyUnitOfDebitAcc());
		try {
			String[] numbers = agent.getArpNumbers();
			// A missing or empty list means search: every prepayment item found is keyed
			// "ARP.item", e.g. prepayment P1 item 2 becomes "P1.2", which addPrepays parses back
			// at the dot.
			if (numbers == null || numbers.length == 0) {
				List<String> found = new ArrayList<String>();
				// Offset 0 with Integer.MAX_VALUE takes every matching row in one call, filtered
				// by the agent's include and exclude ids, company unit and date range.
				for (ARPrepayInfoResult row : new AccountARPrepayDao(account).findARPrepayToBatchReceivebyAddressIdSet(
						agent.getIncludeCustomerId(), agent.getExcludeCustomerId(), agent.getCompanyUnitId(),
						agent.getFromDate(), agent.getToDate(), 0, Integer.MAX_VALUE)) {
					found.add(row.getPk().getArPrepayNumber() + "." + row.getPk().getArPrepayItemNumber());
				}
				numbers = found.toArray(new String[0]);
			}
			SetUpARWireTransferExecuter.addPrepays(run, numbers, account);
		} catch (DBAccessException e) {
			throw new BizException(e, "AR_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		// addPrepay skips items that are not open or already keyed, so a non-empty list of numbers
		// can still leave the run empty.
		if (run.getPaymentRunItems().isEmpty()) {
			throw new BizException("PAYMENT_RUN", BIZReason.EMPTY_ITEM_COLLECTION);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountARPaymentRunDao(getAccount()).addARPaymentRunPo(run);
			return run.getPaymentRunNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "PAYMENT_RUN", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
