/*
 * Builds an AP check run that pays vendor prepayments. The constructor creates the run with
 * SetUpAPWireTransferExecuter.newRun from the agent's accounts. It then lists the prepayment items
 * due, reloads each prepayment and adds the matching item through addPrepay. execute saves the run
 * as a new one.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPPrepayDao;
import bb.access.po.AccountPayableCheckRun;
import bb.access.po.ApPrepay;
import bb.access.po.ApPrepayItem;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.APPrepayInfoResult;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PrepaymentWireTransferAgent;
import bb.common2.BB2Account;

import java.util.Collection;

/**
 * Sets up the payment of vendor prepayments by wire transfer: a new AP check run (see
 * SetUpAPWireTransferExecuter) out of the agent's credit account (else the company's checking
 * account) into its debit account, with an item ("APP.item") for each open prepayment item of
 * the agent's vendors required between its dates, to be paid its due. Returns the run number.
 */
public class SetUpAPPrepayWireTransferExecuter extends Executer {

	private AccountPayableCheckRun run;

	public SetUpAPPrepayWireTransferExecuter(PrepaymentWireTransferAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("WIRE_TRANSFER", agent));
		// An account is checked only when given; an empty one falls back to the company settings
		// inside newRun.
		if (BB2Util.isNotEmptyString(agent.getCreditAccount())) {
			append(new AccountNumberExistChecker("CREDIT_ACCOUNT", agent.getCreditAccount()));
		}
		if (BB2Util.isNotEmptyString(agent.getDebitAccount())) {
			append(new AccountNumberExistChecker("DEBIT_ACCOUNT", agent.getDebitAccount()));
		}
		run = SetUpAPWireTransferExecuter.newRun(this, agent.getTransactionDate(), agent.getCreditAccount(),
				agent.getCompanyUnitOfCreditAcc(), agent.getDebitAccount());
		// newRun always sets the payable account's unit to "0", so the agent's debit unit, when
		// given, replaces it here.
		if (BB2Util.isNotEmptyString(agent.getCompanyUnitOfDebitAcc())) {
			run.setCompanyUnitOfGaAp(agent.getCompanyUnitOfDebitAcc());
		}
		try {
			AccountAPPrepayDao dao = new AccountAPPrepayDao(account);
			// Every matching row is fetched at once, with offset 0 and Integer.MAX_VALUE as the
			// row limit.
			Collection<APPrepayInfoResult> rows = dao.findAPPrepayToBatchPaymentbyAddressIdSet(agent.getIncludeVendorId(),
					agent.getExcludeVendorId(), null, agent.getFromDate(), agent.getToDate(), 0, Integer.MAX_VALUE);
			for (APPrepayInfoResult row : rows) {
				// Each row names one item, so its prepayment is reloaded to reach the item object;
				// rows whose prepayment is not found are skipped.
				ApPrepay app = dao.getApPrepayPoByPK(row.getPk().getApPrepayNumber());
				if (app == null) {
					continue;
				}
				for (ApPrepayItem item : app.getApPrepayItem()) {
					// Only the item this row names is added; addPrepay also skips items that are
					// not open, owe nothing or are already on the run.
					if (item.getPk().getApPrepayItemNumber().equalsIgnoreCase(row.getPk().getApPrepayItemNumber())) {
						SetUpAPWireTransferExecuter.addPrepay(run, app, item);
					}
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "AP_PREPAY", BIZReason.FIND_DB_ERROR);
		}
		// A run with no items is refused when it is built, so execute never saves an empty run.
		if (run.getCheckRunItems().isEmpty()) {
			throw new BizException("ACCOUNT_CHECK_RUN", BIZReason.EMPTY_ITEM_COLLECTION);
		}
	}

	@Override
	public Object execute() throws BizException {
		SetUpAPWireTransferExecuter.save(this, run, true);
		return run.getCheckRunNumber();
	}
}
