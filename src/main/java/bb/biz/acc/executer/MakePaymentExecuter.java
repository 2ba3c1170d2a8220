/*
 * The constructor checks that the payable exists and is open, builds the payment transaction with
 * the payable debit, adds the credit of the paying account, then adds the exchange variance and
 * prepares the transaction. execute saves the transaction, records the check number, and has
 * refresh work out the payable's paid, due and status again and store it. The static helpers
 * checkPayment, payment, debitPayable and refresh are also used by the multiple-prepayment
 * executer, which builds different credits on the same debit.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsPayable;
import bb.access.po.AccountsPayableItem;
import bb.access.po.GeneralLedger;
import bb.biz.CommonUtil;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.NullFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.Iterator;

/**
 * Pays a vendor's payable from a cash or bank account: a payment transaction debiting the payable
 * account (at the payable's rate) and crediting that account (at the payment's rate, the
 * difference going to exchange gains and losses). Closing the payable with the payment takes off
 * all that is due, the difference (within the company's zero tolerance) going to the vendor
 * payment variance account. The payable's paid amount, amount due and status are then worked out
 * again. Returns the transaction number.
 */
public class MakePaymentExecuter extends Executer {

	/**
	 * The open payable returned by checkPayment; refreshed and saved in execute.
	 */
	private AccountsPayable ap;

	private GeneralLedger gl;

	/**
	 * Kept for execute, which needs its check number and close flag.
	 */
	private PaymentAgent agent;

	public MakePaymentExecuter(PaymentAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		ap = checkPayment(this, agent);
		append(new AccountNumberExistChecker("ACCOUNT_NUMBER", agent.getAccountNumber()));
		// The paying account is credited at this payment rate, while the payable account is
		// debited at the payable's own rate.
		BigDecimal rate = rate(agent, ap.getCurrency(), account);
		gl = payment(this, ap, agent, rate);
		gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ap.getCurrency(), agent.getCompanyUnitId(),
				agent.getAccountNumber(), agent.getTotalPaid(), rate, agent.getGlSummary()));
		ServerAccountingUtil.addExchangeVariance(gl, ap.getCompanyUnitId(), account);
		ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.APDM);
	}

	/** The rate of a payment: the one given, else the currency's rate on the payment date. */
	static BigDecimal rate(PaymentAgent agent, String currency, BB2Account account) throws BizException {
		// A null or zero given rate falls back to the currency's rate on the payment date.
		return agent.getExchangeRate() != null && agent.getExchangeRate().signum() != 0 ? agent.getExchangeRate()
				: CommonUtil.getCurrencyExchangeRate(agent.getDatePaid(), currency, account);
	}

	/**
	 * The checks of a payment of a payable; returns the open payable.
	 */
	static AccountsPayable checkPayment(Executer executer, PaymentAgent agent) throws BizException {
		executer.append(new NotNullChecker("USER_INPUT", agent)).append(new NotNullChecker("TOTAL_PAID", agent.getTotalPaid()))
				.append(new NotEmptyStringChecker("AP_NUMBER", agent.getArApNumber()))
				.append(new NullFilter(agent, "PAY_DATE", "setDatePaid", agent.getDatePaid(), new Date()));
		// A zero payment is accepted only when it closes the payable, leaving the whole due to the
		// variance.
		if (agent.getTotalPaid().signum() == 0 && !agent.isCloseAR()) {
			throw new BizException("TOTAL_PAID", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
		}
		ServerAccountingUtil.checkTransactionDate(agent.getDatePaid(), executer.getAccount());
		AccountsPayable ap;
		try {
			// The payable number is trimmed before the lookup.
			ap = new AccountAPDao(executer.getAccount()).getAPPoByPk(agent.getArApNumber().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.FIND_AP_ERROR);
		}
		if (ap == null) {
			throw new BizException("AP_NUMBER", BIZReason.AP_NOT_EXIST, agent.getArApNumber());
		}
		// Only a payable with status OPEN, in any case, can be paid.
		if (!"OPEN".equalsIgnoreCase(ap.getStatus())) {
			throw new BizException("AP_NUMBER", BIZReason.AP_NOT_OPEN, agent.getArApNumber());
		}
		return ap;
	}

	/**
	 * A payment transaction of the payable with its payable debit (and the variance of a closing
	 * payment); the credits are added by the caller.
	 */
	static GeneralLedger payment(Executer executer, AccountsPayable ap, PaymentAgent agent, BigDecimal rate)
			throws BizException {
		BB2Account account = executer.getAccount();
		GeneralLedger gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.E, agent.getDatePaid(),
				ap.getCurrency(), rate, ap.getVendorId(), account);
		// Null check number, run number and comments are stored as empty strings.
		gl.setCheckNumber(agent.getCheckNumber() == null ? "" : agent.getCheckNumber());
		gl.setCheckRunNumber(agent.getBatchRunNumber() == null ? "" : agent.getBatchRunNumber());
		gl.setPaid(agent.getTotalPaid());
		gl.setComments(agent.getComments() == null ? "" : agent.getComments());
		gl.setAccountsPayableNumber(ap.getApNumber());
		gl.setVendorInvoice(ap.getVendorInvoice());
		gl.setPurchaseOrderNumber(ap.getPoNumber());
		gl.setReceiverNumber(ap.getReceiverNumber());
		// The description is taken from the first item only, as part number and description.
		if (ap.getAccountsPayableItems() != null && !ap.getAccountsPayableItems().isEmpty()) {
			AccountsPayableItem item = ap.getAccountsPayableItems().iterator().next();
			gl.setDescription(item.getPartNumber() + ", " + item.getDescription());
		}
		debitPayable(executer, gl, ap, agent.getTotalPaid(), agent.isCloseAR(), agent.getGlSummary());
		return gl;
	}

	/**
	 * Debits the payable account with an amount paid of the payable (all that is due when
	 * closing, the difference going to the vendor payment variance account).
	 */
	static void debitPayable(Executer executer, GeneralLedger gl, AccountsPayable ap, BigDecimal amount, boolean close,
			String summary) throws BizException {
		BB2Account account = executer.getAccount();
		String apAccount = ServerAccountingUtil.getArApAccount(ap.getCurrency(), false, account);
		executer.append(new AccountNumberExistChecker("GA_AP", apAccount));
		// A missing or zero payable rate counts as 1.
		BigDecimal apRate = ap.getExchange() == null || ap.getExchange().signum() == 0 ? BigDecimal.ONE : ap.getExchange();
		BigDecimal debit = amount;
		// Closing debits the whole due, whatever is paid; the difference goes to the variance
		// account.
		if (close) {
			BigDecimal due = ap.getDue() == null ? BigDecimal.ZERO : ap.getDue();
			debit = due;
			// Example: due 100.00 and paid 99.98 give a variance of 0.02, allowed under a
			// tolerance of 0.05 and credited to the variance account; paid 100.03 gives -0.03,
			// debited instead.
			BigDecimal variance = due.subtract(amount);
			if (variance.signum() != 0) {
				AccountingSettings settings;
				try {
					settings = new CompanySettingsDao(account).getAccountingSettingsPo();
				} catch (DBAccessException e) {
					throw new BizException(e, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
				}
				// With no settings or no tolerance, the tolerance is zero, so any variance not
				// rounding to 0.00 is refused.
				BigDecimal zero = settings == null || settings.getGaZero() == null ? BigDecimal.ZERO : settings.getGaZero();
				// The variance is divided by the payable's rate, to two decimals half up, before
				// it is compared with the tolerance.
				if (variance.divide(apRate, 2, RoundingMode.HALF_UP).abs().compareTo(zero) > 0) {
					throw new BizException("ACCOUNT_PAYABLE", BIZReason.PAYMENT_VARIANCE_OVER_THAN_GA_ZERO_CAN_NOT_CLOSE);
				}
				// The vendor payment variance account, else the financing expenses account; with
				// neither, closing is refused.
				String varianceAccount = settings == null ? null : settings.getVendorPaymentVarianceAccount();
				if (BB2Util.isEmptyString(varianceAccount) && settings != null) {
					varianceAccount = settings.getFinancingExpensesAccount();
				}
				if (BB2Util.isEmptyString(varianceAccount)) {
					throw new BizException("ACCOUNT_CHART", BIZReason.FINANCING_EXPENSE_ACCOUNT_NOT_EXIST);
				}
				if (variance.signum() > 0) {
					gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ap.getCurrency(), ap.getCompanyUnitId(),
							varianceAccount, variance, apRate, summary));
				} else {
					gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, ap.getCurrency(), ap.getCompanyUnitId(),
							varianceAccount, variance.negate(), apRate, summary));
				}
			}
		}
		// The payable debit is added after any variance entry.
		gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, ap.getCurrency(), ap.getCompanyUnitId(),
				apAccount, debit, apRate, summary));
	}

	/**
	 * Works out the payable's paid amount (from its payments), last payment date, amount due and
	 * status again, and saves it with its items.
	 */
	static void refresh(AccountsPayable ap, boolean close, BB2Account account, String user) throws DBAccessException {
		// The tolerance used to decide closing is read here again from the settings.
		AccountAPDao dao = new AccountAPDao(account);
		AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
		BigDecimal zero = settings == null || settings.getGaZero() == null ? BigDecimal.ZERO : settings.getGaZero();
		BigDecimal paid = dao.getTotalPaid(ap.getApNumber());
		ap.setPaid(paid);
		ap.setApPaidRcv(paid);
		ap.setDatePaid(dao.getLastPaidDate(ap.getApNumber()));
		// Due is the total, zero when missing, less everything paid so far.
		BigDecimal due = (ap.getApTotal() == null ? BigDecimal.ZERO : ap.getApTotal()).subtract(paid);
		ap.setDue(due);
		// A cancelled payable keeps its status.
		if (!"CANCELLED".equalsIgnoreCase(ap.getStatus())) {
			BigDecimal apRate = ap.getExchange() == null || ap.getExchange().signum() == 0 ? BigDecimal.ONE : ap.getExchange();
			// Example: total 100.00 and paid 99.98 leave 0.02 due; with close and a tolerance of
			// 0.05 the payable becomes CLOSED, without close it stays OPEN.
			ap.setStatus(due.signum() == 0
					|| (close && due.divide(apRate, 2, RoundingMode.HALF_UP).abs().compareTo(zero) <= 0) ? "CLOSED" : "OPEN");
		}
		// Every item takes the payable's status; the item list must not be null here.
		for (Iterator<AccountsPayableItem> it = ap.getAccountsPayableItems().iterator(); it.hasNext();) {
			it.next().setStatus(ap.getStatus());
		}
		ap.setLastChangeUser(user);
		ap.setLastChangeDate(new Date());
		dao.updateAPByPo(ap);
	}

	@Override
	public Object execute() throws BizException {
		try {
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			// The check number is copied to the payable only when one is given.
			if (BB2Util.isNotEmptyString(agent.getCheckNumber())) {
				ap.setCheckNumber(agent.getCheckNumber());
			}
			// The changing user recorded is getLegalName.
			refresh(ap, agent.isCloseAR(), getAccount(), getLegalName());
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
