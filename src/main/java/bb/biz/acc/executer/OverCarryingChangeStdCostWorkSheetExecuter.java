/*
 * Builds the revaluation posting entirely in the constructor and leaves execute only to save it,
 * so the status check, the item sums and the ledger lines all exist before anything is written.
 * The constructor loads the sheet through CommitChangeStdCostWorkSheetExecuter.sheet and refuses
 * any status but COMMITTED. It then sums the items and hands the total to revaluation, which the
 * roll-up executer shares. execute saves the ledger, if there is one, and then moves the sheet to
 * OVER_CARRIED, in that order.
 */
package bb.biz.acc.executer;

import bb.access.dao.ChangeStdCostDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ChangeStdCostWorkSheetItemVO;
import bb.common.ChangeStdCostWorkSheetVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * Posts the revaluation of the stock of a COMMITTED standard cost work sheet: the on-hand
 * quantity of each part times its new less its old standard cost, summed, is debited to the
 * valuation storage (inventory) account and credited to the material valuation storage variance
 * account (the other way round when it is a decrease), dated today; the sheet is then
 * OVER_CARRIED. Returns the transaction number ("" when there is nothing to post).
 */
public class OverCarryingChangeStdCostWorkSheetExecuter extends Executer {

	/**
	 * The loaded sheet; execute changes its status and writes it back.
	 */
	private ChangeStdCostWorkSheetVO sheet;

	/**
	 * Null when the total rounds to zero, in which case execute saves no transaction.
	 */
	private GeneralLedger gl;

	public OverCarryingChangeStdCostWorkSheetExecuter(Long ii, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CHANGE_STD_COST_WORKSHEET", ii));
		sheet = CommitChangeStdCostWorkSheetExecuter.sheet(this, ii);
		// Because execute leaves the sheet OVER_CARRIED, this check also stops the same sheet from
		// being posted a second time.
		if (!"COMMITTED".equalsIgnoreCase(sheet.getStatus())) {
			throw new BizException("CHANGE_STD_COST_WORKSHEET", BIZReason.CAN_ONLY_OVER_CARRYING_COMMITTED_WORKSHEET, ii);
		}
		BigDecimal total = BigDecimal.ZERO;
		try {
			for (ChangeStdCostWorkSheetItemVO item : new ChangeStdCostDao(account).findChangeStdCostWorkSheetItem(ii, 0,
					Integer.MAX_VALUE)) {
				// An item with no new standard cost adds nothing to the total.
				if (item.getNewStandardCost() == null) {
					continue;
				}
				// On-hand and old cost pass through AddPayableWithoutReceiverExecuter.zero before
				// the arithmetic. Example: on hand 10, old cost 2.50 and new cost 3.00 add 10 ×
				// 0.50 = 5.00, while a cut to 2.00 would add −5.00, so rises and falls net out.
				total = total.add(AddPayableWithoutReceiverExecuter.zero(item.getOnhand()).multiply(
						item.getNewStandardCost().subtract(AddPayableWithoutReceiverExecuter.zero(item.getStandardCost()))));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "CHANGE_STD_COST_WORKSHEET", BIZReason.FIND_DB_ERROR);
		}
		// The summary text becomes both the transaction description and the memo of each of its
		// two lines.
		gl = revaluation(this, total, "Standard cost change, work sheet " + ii);
	}

	/**
	 * The ledger transaction of a stock revaluation by the amount (an increase debits the valuation
	 * storage account, a decrease credits it, the variance account taking the other side), dated
	 * today in the local currency; null when the amount rounds to nothing.
	 */
	static GeneralLedger revaluation(Executer executer, BigDecimal amount, String summary) throws BizException {
		// Rounded to cents before anything else: a total of 0.004 becomes 0.00 and returns null
		// without reading any settings, while 5.005 becomes 5.01.
		BigDecimal value = amount.setScale(2, RoundingMode.HALF_UP);
		if (value.signum() == 0) {
			return null;
		}
		BB2Account account = executer.getAccount();
		try {
			CompanySettingsDao dao = new CompanySettingsDao(account);
			AccountingSettings settings = dao.getAccountingSettingsPo();
			if (settings == null) {
				throw new BizException("ACCOUNTING_SETTINGS", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			}
			String stock = settings.getValuationStorageAccount();
			String variance = settings.getMaterialValuationStorageVarianceAccount();
			// Both accounts come from the accounting settings and are appended as checks to the
			// executer passed in, not to a new one.
			executer.append(new AccountNumberExistChecker("VALUATION_STORAGE_ACCOUNT", stock)).append(
					new AccountNumberExistChecker("MATERIAL_VALUATION_STORAGE_VARIANCE_ACCOUNT", variance));
			Date date = new Date();
			ServerAccountingUtil.checkTransactionDate(date, account);
			String local = dao.getLocalCurrency();
			// The amounts are already in the local currency, so the transaction takes that
			// currency with a rate of one.
			GeneralLedger gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.A, date, local, BigDecimal.ONE,
					"", account);
			gl.setDescription(summary);
			// The sign picks the sides and abs gives the amount: +5.00 debits stock and credits
			// variance 5.00, and −5.00 debits variance and credits stock 5.00, so the single pair
			// always balances.
			String debit = value.signum() > 0 ? stock : variance;
			String credit = value.signum() > 0 ? variance : stock;
			gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0", debit, value.abs(), BigDecimal.ONE,
					summary));
			gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, "0", credit, value.abs(),
					BigDecimal.ONE, summary));
			ServerAccountingUtil.prepareGeneralLedger(executer, gl, Constant.GLApprovedType.STDCOST);
			return gl;
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public String execute() throws BizException {
		try {
			// With nothing to post, the sheet is still over-carried.
			if (gl != null) {
				ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			}
			sheet.setStatus("OVER_CARRIED");
			new ChangeStdCostDao(getAccount()).updateChangeStdCostWorkSheet(sheet);
			// An empty string tells the caller that no transaction was made.
			return gl == null ? "" : gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "CHANGE_STD_COST_WORKSHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
