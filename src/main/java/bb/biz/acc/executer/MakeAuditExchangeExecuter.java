/*
 * Posts a revaluation built by InitAuditExchangeExecuter. The constructor builds the whole
 * transaction from the result's adjustments and checks its accounts and date. execute saves the
 * transaction when it has lines and then stores the rates used as the month's audit rates. Lines
 * in foreign currencies carry no original amount, so only their value in the company's currency
 * changes.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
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
import bb.common.ExchangeAuditResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Posts a previewed revaluation of foreign currency balances: one transaction, dated the month's
 * last day, adjusting each account by its adjustment (a line in its currency with no original
 * amount, so only its value in the company's currency moves) against the exchange gains and losses account; the audit rates
 * are kept as the month's audit rates. Returns the result with the transaction number.
 */
public class MakeAuditExchangeExecuter extends Executer {

	private ExchangeAuditResult result;

	private GeneralLedger gl;

	public MakeAuditExchangeExecuter(ExchangeAuditResult result, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("EXCHANGE_AUDIT", result)).append(new NotEmptyStringChecker("MONTH_YEAR", result.getMonthYear()));
		this.result = result;
		try {
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			String gainLoss = settings == null ? null : settings.getGaExchangeGainsAndLoss();
			// The gains and losses account comes from the accounting settings; with no settings,
			// null is what gets checked.
			append(new AccountNumberExistChecker("Exchange_Gain_And_Loss_Account", gainLoss));
			Date date = new AccountGLDao(account).getMonthEndDate(result.getMonthYear());
			// The transaction date, the month's last day, must pass the date check before the
			// transaction is built.
			ServerAccountingUtil.checkTransactionDate(date, account);
			String local = new CompanySettingsDao(account).getLocalCurrency();
			// The transaction is in the company currency at rate 1, with no customer.
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.A, date, local, BigDecimal.ONE, "", account);
			gl.setDescription("Exchange rate audit " + result.getMonthYear());
			BigDecimal total = BigDecimal.ZERO;
			for (Map.Entry<String, BigDecimal> e : result.getAdjustments().entrySet()) {
				BigDecimal amount = e.getValue();
				// Zero or missing adjustments make no line.
				if (amount == null || amount.signum() == 0) {
					continue;
				}
				// Split at the last bar: the part before is the account and the part after is the
				// currency, as InitAuditExchangeExecuter built the key.
				String accountNumber = e.getKey().substring(0, e.getKey().lastIndexOf('|'));
				String currency = e.getKey().substring(e.getKey().lastIndexOf('|') + 1);
				// A rise debits the account and a fall credits it by its size, in the account's
				// currency at rate 1 under company unit 0.
				if (amount.signum() > 0) {
					gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, currency, "0", accountNumber, amount,
							BigDecimal.ONE, gl.getDescription()));
				} else {
					gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, currency, "0", accountNumber,
							amount.negate(), BigDecimal.ONE, gl.getDescription()));
				}
				total = total.add(amount);
			}
			// The net of all adjustments balances against gains and losses: +50 and -20 give a
			// credit of 30, a negative net is debited, and a zero net adds no line.
			if (total.signum() > 0) {
				gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, "0", gainLoss, total,
						BigDecimal.ONE, gl.getDescription()));
			} else if (total.signum() < 0) {
				gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0", gainLoss, total.negate(),
						BigDecimal.ONE, gl.getDescription()));
			}
			// Foreign currency lines get an original amount of zero, so only their value in the
			// company's currency changes.
			for (Object line : gl.getAccountDebit()) {
				AccountDebit gd = (AccountDebit) line;
				if (!local.equalsIgnoreCase(gd.getCurrency())) {
					gd.setOriginalDebit(BigDecimal.ZERO);
				}
			}
			for (Object line : gl.getAccountCredit()) {
				AccountCredit gc = (AccountCredit) line;
				if (!local.equalsIgnoreCase(gc.getCurrency())) {
					gc.setOriginalCredit(BigDecimal.ZERO);
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "EXCHANGE_AUDIT", BIZReason.FIND_DB_ERROR);
		}
		// No debit line means every adjustment was zero, so there is nothing to prepare.
		if (!gl.getAccountDebit().isEmpty()) {
			ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.EXCHANGERATE);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The same test as in the constructor: the transaction is saved and its number kept in
			// the result only when it has lines.
			if (!gl.getAccountDebit().isEmpty()) {
				ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
				result.setTransactionNumber(gl.getTransactionNumber());
			}
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			// The rates used are stored as the month's audit rates even when no transaction was
			// posted.
			for (Map.Entry<String, BigDecimal> e : result.getRates().entrySet()) {
				dao.updateCurrencyForAudit(result.getMonthYear(), e.getKey(), e.getValue());
			}
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "EXCHANGE_AUDIT", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
