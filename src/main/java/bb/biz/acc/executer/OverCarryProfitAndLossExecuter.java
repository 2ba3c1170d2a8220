/*
 * Prepares in the constructor, and saves in execute, a journal transaction that closes the month's
 * revenue and expense balances into the current-year profit account. The constructor picks the
 * profit account, falling back to current retained earnings when none is set. It reads the
 * balances still to carry over and adds each nonzero one on the side that empties it, then puts
 * the net on the profit account. It also collects the transactions to mark; execute saves the new
 * one, flags those not yet flagged, and returns the saved transaction's value object.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsChart;
import bb.access.po.GeneralLedger;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Carries the month's profit and loss over: one transaction that empties each revenue and expense
 * account of its posted balance not carried over yet, into the current year's profit account; the
 * transactions carried over are marked. Returns the new transaction.
 */
public class OverCarryProfitAndLossExecuter extends Executer {

	private GeneralLedger gl;

	/**
	 * Transaction numbers gathered in the constructor and flagged as carried over in execute.
	 */
	private List<String> carried = new ArrayList<String>();

	public OverCarryProfitAndLossExecuter(String monthYear, String description, Date glDate, String glCategory,
			BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", monthYear));
		try {
			AccountGLDao dao = new AccountGLDao(account);
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			// With no settings, profit stays null and the checker below receives null.
			String profit = settings == null ? null : settings.getGaProfitForCurrentYear();
			if (BB2Util.isEmptyString(profit) && settings != null) {
				profit = settings.getCurrentRetainedEarning();
			}
			append(new AccountNumberExistChecker("GA_PROFIT_FOR_CURRENT_YEAR", profit));
			Map<String, BigDecimal> balances = dao.findAccountNeedtoOverCarry(monthYear.trim(), null, getUserName());
			// Nothing to carry over stops the build before any transaction is created.
			if (balances == null || balances.isEmpty()) {
				throw new BizException("GENERAL_LEDGER", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
			}
			String local = new CompanySettingsDao(account).getLocalCurrency();
			// Without glDate the transaction is dated the month's last day.
			Date date = glDate == null ? dao.getMonthEndDate(monthYear.trim()) : glDate;
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.J, date, local, BigDecimal.ONE, "", account);
			gl.setDescription(description == null ? "" : description);
			gl.setOverCarryPL(true);
			gl.setGlCategory(glCategory == null ? "" : glCategory);
			BigDecimal net = BigDecimal.ZERO;
			for (Map.Entry<String, BigDecimal> e : balances.entrySet()) {
				BigDecimal amount = e.getValue();
				if (amount == null || amount.signum() == 0) {
					continue;
				}
				AccountsChart chart = (AccountsChart) dao.findPoByPk(AccountsChart.class, e.getKey());
				// An account not found in the chart is treated as not debit-normal.
				boolean debitSide = chart != null && Constant.DebitOrCredit.DEBIT.equalsIgnoreCase(chart.getDebitOrCredit().trim());
				// A line is credited when the balance's sign matches the account's normal side.
				// Example: a debit-normal account at 300 is credited 300; a credit-normal account
				// at 300, or a debit-normal one at -300, is debited 300.
				boolean credit = debitSide == amount.signum() > 0;
				BigDecimal abs = amount.abs();
				if (credit) {
					gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, "0", e.getKey(), abs, BigDecimal.ONE, description));
					net = net.add(abs);
				} else {
					gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0", e.getKey(), abs, BigDecimal.ONE, description));
					net = net.subtract(abs);
				}
			}
			// net is credits minus debits. Example: 500 credited and 300 debited gives net 200,
			// which is debited to the profit account so the sides balance; a net of zero adds no
			// line.
			if (net.signum() > 0) {
				gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0", profit, net, BigDecimal.ONE, description));
			} else if (net.signum() < 0) {
				gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, "0", profit, net.negate(), BigDecimal.ONE, description));
			}
			// The date is checked only after the lines are built.
			ServerAccountingUtil.checkTransactionDate(date, account);
			Collection<String> numbers = dao.findAllNeedtoOverCarryGL(monthYear.trim(), getUserName(), false);
			if (numbers != null) {
				carried.addAll(numbers);
			}
			ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.OVERCARRY);
			// A nonempty category is set again after prepareGeneralLedger, together with the
			// sequence getMaxSeqByCategoryId gives for that category and date.
			if (BB2Util.isNotEmptyString(glCategory)) {
				gl.setGlCategory(glCategory);
				gl.setCategorySequence(dao.getMaxSeqByCategoryId(glCategory, date));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			for (String number : carried) {
				GeneralLedger source = dao.getGeneralLedger(number);
				// Transactions no longer found, or already flagged, are skipped.
				if (source != null && !source.isOverCarryPL()) {
					source.setOverCarryPL(true);
					dao.updateGeneralLedgerPO(source);
				}
			}
			// The saved transaction is returned as a value object, not as its number.
			return PVFactory.getInstance().getVO(gl);
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
