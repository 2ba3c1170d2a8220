/*
 * The constructor builds the whole transaction from the accounting settings through the static
 * varianceGL, which checks, dates and readies it. execute only saves the transaction and returns
 * its number. varianceGL takes the variance account, offset account and summary as parameters, so
 * the same routine serves any pair of accounts.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Closes the direct material price variance of a month into the cost of goods sold: a debit
 * balance (positive) is credited to the variance account and debited to COGS, a credit balance the
 * other way round, dated the month's last day. Returns the transaction number.
 */
public class DealWithDirectMaterialVarianceExecuter extends Executer {

	private GeneralLedger gl;

	public DealWithDirectMaterialVarianceExecuter(String month, BigDecimal balance, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", month)).append(new NotNullChecker("BALANCE", balance));
		// A zero balance would give lines of amount 0, so it is refused.
		if (balance.signum() == 0) {
			throw new BizException("BALANCE", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
		}
		try {
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			if (settings == null) {
				throw new BizException("ACCOUNTING_SETTINGS", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			}
			// The variance account and the COGS account come from the settings, and the summary
			// text includes the month as it was given.
			gl = varianceGL(this, month, balance, settings.getDirectMaterialPriceVarianceAccount(), settings.getGaCogs(),
					"Direct material variance " + month);
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * A transaction moving a variance balance (positive: a debit balance) out of the variance
	 * account into the offset account, dated the month's last day and readied.
	 */
	static GeneralLedger varianceGL(Executer executer, String month, BigDecimal balance, String varianceAccount,
			String offsetAccount, String summary) throws BizException, DBAccessException {
		BB2Account account = executer.getAccount();
		// Both accounts are checked by existence checkers appended to the calling executer.
		executer.append(new AccountNumberExistChecker("VARIANCE_ACCOUNT", varianceAccount))
				.append(new AccountNumberExistChecker("OFFSET_ACCOUNT", offsetAccount));
		// The transaction is dated the last day of the trimmed month, and checkTransactionDate
		// then decides whether that date may be booked.
		Date date = new AccountGLDao(account).getMonthEndDate(month.trim());
		ServerAccountingUtil.checkTransactionDate(date, account);
		String local = new CompanySettingsDao(account).getLocalCurrency();
		// The transaction is booked in the local currency at rate 1, and both lines below use unit
		// "0".
		GeneralLedger gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.A, date, local, BigDecimal.ONE, "", account);
		gl.setDescription(summary);
		// The sign picks the direction and the absolute value gives the amount. A balance of 250
		// debits the offset account and credits the variance account by 250; a balance of -250
		// debits the variance account and credits the offset account by 250.
		BigDecimal amount = balance.abs();
		String debit = balance.signum() > 0 ? offsetAccount : varianceAccount;
		String credit = balance.signum() > 0 ? varianceAccount : offsetAccount;
		gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0", debit, amount, BigDecimal.ONE, summary));
		gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, "0", credit, amount, BigDecimal.ONE, summary));
		// The transaction is readied with the STDCOST approval type before it is returned.
		ServerAccountingUtil.prepareGeneralLedger(executer, gl, Constant.GLApprovedType.STDCOST);
		return gl;
	}

	@Override
	public String execute() throws BizException {
		ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
		// The number is read after the save, so it is whatever number the saved transaction
		// carries.
		return gl.getTransactionNumber();
	}
}
