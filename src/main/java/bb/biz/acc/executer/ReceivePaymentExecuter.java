/*
 * Splits a receipt into static steps that other executers reuse. checkReceipt validates the agent
 * and loads the open invoice, receipt starts the transaction and adds its credit side, and the
 * caller adds the debit side. finish then balances and readies the transaction, and refresh works
 * out the invoice again after the save. This class runs the steps in that order with one cash
 * debit at the payment rate, while the multiple-prepayment executer puts prepayment debits in its
 * place. All validation and the full transaction exist after the constructor, so execute only
 * saves the transaction and then refreshes the invoice, which must come after the save for the
 * paid total to include the new receipt.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.AccountsReceivable;
import bb.access.po.AccountsReceivableItem;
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
 * Receives a customer's payment of an invoice into a cash or bank account: a receipt transaction
 * debiting that account (at the payment's rate) and crediting the receivable account (at the
 * invoice's rate, the difference going to exchange gains and losses). Closing the invoice with the
 * payment takes off all that is due, the short or over payment (within the company's zero
 * tolerance) going to the financing expense account. The invoice's paid amount, amount due and
 * status are then worked out again. Returns the transaction number.
 */
public class ReceivePaymentExecuter extends Executer {

	/**
	 * The open invoice from checkReceipt, refreshed and saved by execute.
	 */
	private AccountsReceivable ar;

	/**
	 * Complete after the constructor; execute saves it as it is.
	 */
	private GeneralLedger gl;

	/**
	 * Kept for execute, which reads its check number and its close flag.
	 */
	private PaymentAgent agent;

	public ReceivePaymentExecuter(PaymentAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		ar = checkReceipt(this, agent);
		append(new AccountNumberExistChecker("ACCOUNT_NUMBER", agent.getAccountNumber()));
		// A given non-zero rate wins; otherwise the currency's rate on the pay date is used for
		// the cash debit.
		BigDecimal rate = agent.getExchangeRate() != null && agent.getExchangeRate().signum() != 0 ? agent.getExchangeRate()
				: CommonUtil.getCurrencyExchangeRate(agent.getDatePaid(), ar.getCurrency(), account);
		gl = receipt(this, ar, agent, rate);
		// The debit must be added before finish, which balances the lines against it.
		gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, ar.getCurrency(), agent.getCompanyUnitId(),
				agent.getAccountNumber(), agent.getTotalPaid(), rate, agent.getGlSummary()));
		finish(this, gl, ar, agent);
	}

	/**
	 * The checks of a receipt of an invoice; returns the open invoice.
	 */
	static AccountsReceivable checkReceipt(Executer executer, PaymentAgent agent) throws BizException {
		// The agent and its amount are null-checked through appended checks, and the pay date goes
		// through NullFilter with the current date as its fallback.
		executer.append(new NotNullChecker("USER_INPUT", agent)).append(new NotNullChecker("TOTAL_PAID", agent.getTotalPaid()))
				.append(new NotEmptyStringChecker("AR_NUMBER", agent.getArApNumber()))
				.append(new NullFilter(agent, "PAY_DATE", "setDatePaid", agent.getDatePaid(), new Date()));
		// A zero amount is accepted only when closing, for example to write off a small remaining
		// amount due with nothing received.
		if (agent.getTotalPaid().signum() == 0 && !agent.isCloseAR()) {
			throw new BizException("TOTAL_PAID", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
		}
		ServerAccountingUtil.checkTransactionDate(agent.getDatePaid(), executer.getAccount());
		AccountsReceivable ar;
		try {
			ar = new AccountARDao(executer.getAccount()).getARPoByPk(agent.getArApNumber().trim());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.FIND_INVOICE_ERROR);
		}
		if (ar == null) {
			throw new BizException("AR_NUMBER", BIZReason.INVOICE_NOT_EXIST, agent.getArApNumber());
		}
		// Closed or cancelled invoices cannot take a receipt.
		if (!"OPEN".equalsIgnoreCase(ar.getStatus())) {
			throw new BizException("AR_NUMBER", BIZReason.INVOICE_NOT_OPEN, agent.getArApNumber());
		}
		return ar;
	}

	/**
	 * A receipt transaction of the invoice with its receivable credit (and the variance of a
	 * closing payment); the debits are added by the caller.
	 */
	static GeneralLedger receipt(Executer executer, AccountsReceivable ar, PaymentAgent agent, BigDecimal rate)
			throws BizException {
		BB2Account account = executer.getAccount();
		// The transaction is in the invoice's currency at the payment rate, with the invoice's
		// customer id passed in.
		GeneralLedger gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.R, agent.getDatePaid(),
				ar.getCurrency(), rate, ar.getCustomerId(), account);
		// Null texts on the agent become "" on the transaction.
		gl.setCheckNumber(agent.getCheckNumber() == null ? "" : agent.getCheckNumber());
		gl.setCheckRunNumber(agent.getBatchRunNumber() == null ? "" : agent.getBatchRunNumber());
		gl.setReceived(agent.getTotalPaid());
		gl.setComments(agent.getComments() == null ? "" : agent.getComments());
		gl.setInvoiceNumber(ar.getInvoiceNumber());
		gl.setShipperNumber(ar.getShipperNumber());
		gl.setSalesOrderNumber(ar.getSalesOrderNumber());
		gl.setCustomerPo(ar.getCustomerPoNumber());
		// The description comes from the first item only, and an invoice without items leaves it
		// unset.
		if (ar.getAccountsReceivableItems() != null && !ar.getAccountsReceivableItems().isEmpty()) {
			AccountsReceivableItem item = ar.getAccountsReceivableItems().iterator().next();
			gl.setDescription(item.getPartNumber() + ", " + item.getDescription());
		}
		String arAccount = ServerAccountingUtil.getArApAccount(ar.getCurrency(), true, account);
		executer.append(new AccountNumberExistChecker("GA_AR", arAccount));
		// A null or zero invoice rate counts as one; the receivable and variance lines use this
		// rate, not the payment rate.
		BigDecimal invoiceRate = ar.getExchange() == null || ar.getExchange().signum() == 0 ? BigDecimal.ONE : ar.getExchange();
		BigDecimal credit = agent.getTotalPaid();
		// When closing, the receivable is credited the whole amount due and the gap to the payment
		// becomes the variance.
		if (agent.isCloseAR()) {
			BigDecimal due = ar.getAmountDue() == null ? BigDecimal.ZERO : ar.getAmountDue();
			credit = due;
			// Example: due 100.00 and paid 99.98 give a variance of 0.02, which is debited to
			// financing; paid 100.03 gives −0.03, which is credited there as 0.03. Either way
			// debits and credits match before any exchange difference.
			BigDecimal variance = due.subtract(agent.getTotalPaid());
			if (variance.signum() != 0) {
				AccountingSettings settings;
				try {
					settings = new CompanySettingsDao(account).getAccountingSettingsPo();
				} catch (DBAccessException e) {
					throw new BizException(e, "ACCOUNT_SETTING", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
				}
				BigDecimal zero = settings == null || settings.getGaZero() == null ? BigDecimal.ZERO : settings.getGaZero();
				// The tolerance test uses the variance divided by the invoice rate at two places:
				// with rate 2, a variance of 0.08 gives 0.04, which is compared to the zero
				// setting. Missing settings make the tolerance zero, so any variance fails.
				if (variance.divide(invoiceRate, 2, RoundingMode.HALF_UP).abs().compareTo(zero) > 0) {
					throw new BizException("ACCOUNT_RECEIVABLE", BIZReason.PAYMENT_VARIANCE_OVER_THAN_GA_ZERO_CAN_NOT_CLOSE);
				}
				String financing = settings == null ? null : settings.getFinancingExpensesAccount();
				if (BB2Util.isEmptyString(financing)) {
					throw new BizException("ACCOUNT_CHART", BIZReason.FINANCING_EXPENSE_ACCOUNT_NOT_EXIST);
				}
				if (variance.signum() > 0) {
					gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
							financing, variance, invoiceRate, agent.getGlSummary()));
				} else {
					gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
							financing, variance.negate(), invoiceRate, agent.getGlSummary()));
				}
				// Stored on the invoice so that refresh subtracts it from the amount due.
				ar.setPaymentVariance(variance);
			}
		}
		// Credited last, for the payment or, when closing, for the full amount due.
		gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, ar.getCurrency(), ar.getCompanyUnitId(),
				arAccount, credit, invoiceRate, agent.getGlSummary()));
		return gl;
	}

	/**
	 * Balances the receipt (exchange gains and losses), readies it and notes it on the invoice
	 * when it closes the invoice with a variance.
	 */
	static void finish(Executer executer, GeneralLedger gl, AccountsReceivable ar, PaymentAgent agent) throws BizException {
		// Runs after every line is in, since the debit at the payment rate and the credits at the
		// invoice rate can differ.
		ServerAccountingUtil.addExchangeVariance(gl, ar.getCompanyUnitId(), executer.getAccount());
		ServerAccountingUtil.prepareGeneralLedger(executer, gl, Constant.GLApprovedType.ARCM);
		// The transaction number is read after prepareGeneralLedger and linked only when this
		// receipt closes the invoice with a variance.
		if (agent.isCloseAR() && ar.getPaymentVariance() != null && ar.getPaymentVariance().signum() != 0) {
			ar.setPaymentVarianceGL(gl.getTransactionNumber());
		}
	}

	/**
	 * Works out the invoice's paid amount (from its receipts), last payment date, amount due and
	 * status again, and saves it with its items.
	 */
	static void refresh(AccountsReceivable ar, boolean close, BB2Account account, String user) throws DBAccessException {
		AccountARDao dao = new AccountARDao(account);
		AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
		BigDecimal zero = settings == null || settings.getGaZero() == null ? BigDecimal.ZERO : settings.getGaZero();
		// The paid amount comes from the stored receipts, so refresh must run after the new
		// transaction is saved.
		BigDecimal paid = dao.getTotalPaid(ar.getInvoiceNumber());
		BigDecimal variance = ar.getPaymentVariance() == null ? BigDecimal.ZERO : ar.getPaymentVariance();
		ar.setPaid(paid);
		ar.setArPaidInvoice(paid);
		ar.setDatePaid(dao.getLastPaidDate(ar.getInvoiceNumber()));
		// Example: total 100.00, paid 99.98 and variance 0.02 give an amount due of 0.00, and the
		// invoice becomes CLOSED.
		BigDecimal due = (ar.getGrandTotal() == null ? BigDecimal.ZERO : ar.getGrandTotal()).subtract(paid).subtract(variance);
		ar.setAmountDue(due);
		if (!"CANCELLED".equalsIgnoreCase(ar.getStatus())) {
			// Without close, only an exact zero closes the invoice; with close, an amount due
			// within the zero setting also closes it. Cancelled invoices keep their status.
			ar.setStatus(due.signum() == 0 || (close && due.abs().compareTo(zero) <= 0) ? "CLOSED" : "OPEN");
		}
		// Every item takes the invoice's status as it stands after the step above.
		for (Iterator<AccountsReceivableItem> it = ar.getAccountsReceivableItems().iterator(); it.hasNext();) {
			it.next().setStatus(ar.getStatus());
		}
		ar.setLastChangeUser(user);
		ar.setLastChangeDate(new Date());
		dao.updateARPo(ar);
	}

	@Override
	public Object execute() throws BizException {
		try {
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			// An empty check number keeps the invoice's earlier one.
			if (BB2Util.isNotEmptyString(agent.getCheckNumber())) {
				ar.setCheckNo(agent.getCheckNumber());
			}
			refresh(ar, agent.isCloseAR(), getAccount(), getLegalName());
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_RECEIVABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
