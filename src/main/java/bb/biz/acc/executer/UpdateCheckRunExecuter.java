/*
 * Loading and saving are left to SetUpAPWireTransferExecuter. openRun gets the run number, date
 * and checking account and returns the run. The constructor then edits the debit account and the
 * items of that run in memory, and execute hands the same run to save. The run field is the only
 * state that passes from the constructor to execute.
 */
package bb.biz.acc.executer;

import bb.access.po.AccountPayableCheckRun;
import bb.access.po.AccountPayableCheckRunItem;
import bb.biz.Executer;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountPayableCheckRunItemVO;
import bb.common.AccountPayableCheckRunVO;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common2.BB2Account;

/**
 * Updates an AP check run not yet committed: its date, checking and debit accounts, and the check
 * (or wire) number and rate of each of its items given that is not yet paid. Returns the run
 * number.
 */
public class UpdateCheckRunExecuter extends Executer {

	private AccountPayableCheckRun run;

	public UpdateCheckRunExecuter(AccountPayableCheckRunVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNT_CHECK_RUN", vo)).append(new NotEmptyStringChecker("CHECK_RUN_NUMBER",
				vo.getCheckRunNumber()));
		// The checking account is checked for existence only when one is given; an empty value
		// goes on to openRun as is.
		if (BB2Util.isNotEmptyString(vo.getGaChecking())) {
			append(new AccountNumberExistChecker("GA_CHECKING", vo.getGaChecking()));
		}
		run = SetUpAPWireTransferExecuter.openRun(this, vo.getCheckRunNumber(), vo.getTransactionDate(), vo.getGaChecking(),
				vo.getCompanyUnitOfGaChecking());
		if (BB2Util.isNotEmptyString(vo.getGaAp())) {
			run.setGaAp(vo.getGaAp().trim());
			// A debit account's missing company unit defaults to "0". The unit is only touched
			// when a debit account is given.
			run.setCompanyUnitOfGaAp(BB2Util.isEmptyString(vo.getCompanyUnitOfGaAp()) ? "0" : vo.getCompanyUnitOfGaAp());
		}
		// With no items in the input, only the header changes are kept.
		if (vo.getCheckRunItems() == null) {
			return;
		}
		for (AccountPayableCheckRunItemVO itemVo : vo.getCheckRunItems()) {
			// Entries without a key are skipped rather than rejected.
			if (itemVo == null || itemVo.getPk() == null) {
				continue;
			}
			AccountPayableCheckRunItem item = SetUpAPWireTransferExecuter.find(run, itemVo.getPk().getApNumber());
			// Items that are not in the run are skipped silently, and so are committed items, so
			// committed lines keep their check number and rate.
			if (item == null || "COMMITTED".equalsIgnoreCase(item.getStatus())) {
				continue;
			}
			// A null check number clears the stored one to an empty string; any other value is
			// trimmed.
			item.setCheckNumber(itemVo.getCheckNumber() == null ? "" : itemVo.getCheckNumber().trim());
			// Only a positive rate replaces the stored one; a null, zero or negative rate leaves
			// it unchanged.
			if (itemVo.getExchange() != null && itemVo.getExchange().signum() > 0) {
				item.setExchange(itemVo.getExchange());
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		// save gets the run as the constructor left it; the number returned is read from that
		// record.
		SetUpAPWireTransferExecuter.save(this, run, false);
		return run.getCheckRunNumber();
	}
}
