/*
 * Turns several payment requests into one payment transaction and returns its number after saving.
 * The constructor applies any given date, summary and rate to every payment before
 * MakePaymentExecuter.checkPayment loads and checks its payable, so all payables see the same
 * values. The transaction is started from the first payment by MakePaymentExecuter.payment. Each
 * later payable only adds a debit, and one credit for the summed amount is added at the end. The
 * aps and agents lists stay index-aligned, so execute can pair each payable with its own payment
 * when refreshing it.
 */
package bb.biz.acc.executer;

import bb.access.po.AccountingSettings;
import bb.access.po.AccountsPayable;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Pays several payables of one vendor in one currency with one payment: one transaction debiting
 * the payable account for each payable and crediting the (first payment's) cash or bank account
 * with the total; the payables paid are noted on it as "payable:amount" separated by commas. The
 * summary, date and rate given override those of the payments. Returns the transaction number.
 */
public class MakeMultiplePaymentExecuter extends Executer {

	/**
	 * Payables in the same order as agents, filled by the constructor; index i of both lists
	 * always refers to the same payment.
	 */
	private List<AccountsPayable> aps = new ArrayList<AccountsPayable>();

	private List<PaymentAgent> agents;

	private GeneralLedger gl;

	public MakeMultiplePaymentExecuter(List<PaymentAgent> agents, AccountingSettings settings, String summary,
			Date transactionDate, BigDecimal exchangeRate, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyCollectionChecker("PAYMENT", agents));
		this.agents = agents;
		// The collection checker is only appended, so get(0) relies on the list holding at least
		// one payment.
		PaymentAgent first = agents.get(0);
		for (PaymentAgent agent : agents) {
			if (transactionDate != null) {
				agent.setDatePaid(transactionDate);
			}
			if (summary != null) {
				agent.setGlSummary(summary);
			}
			if (exchangeRate != null) {
				agent.setExchangeRate(exchangeRate);
			}
			// Every payment is checked, including the first, before any transaction lines are
			// built.
			aps.add(MakePaymentExecuter.checkPayment(this, agent));
		}
		append(new AccountNumberExistChecker("ACCOUNT_NUMBER", first.getAccountNumber()));
		AccountsPayable firstAp = aps.get(0);
		// One rate, taken from the first payment and its payable's currency, is used for the whole
		// transaction, including the total credit.
		BigDecimal rate = MakePaymentExecuter.rate(first, firstAp.getCurrency(), account);
		gl = MakePaymentExecuter.payment(this, firstAp, first, rate);
		BigDecimal total = first.getTotalPaid();
		StringBuilder numbers = new StringBuilder(firstAp.getApNumber() + ":" + first.getTotalPaid().toPlainString());
		// Starts at 1 because the first payable is already on the transaction through payment().
		for (int i = 1; i < aps.size(); i++) {
			AccountsPayable ap = aps.get(i);
			PaymentAgent agent = agents.get(i);
			// Every later payable must match the first payable's vendor and currency, compared
			// ignoring case; a different vendor fails with the same reason as a different
			// currency.
			if (!ap.getVendorId().equalsIgnoreCase(firstAp.getVendorId()) || !ap.getCurrency().equalsIgnoreCase(firstAp.getCurrency())) {
				throw new BizException("ACCOUNT_PAYABLE", BIZReason.WRONG_CURRENCY_FOR_CUSTOMER, ap.getApNumber());
			}
			MakePaymentExecuter.debitPayable(this, gl, ap, agent.getTotalPaid(), agent.isCloseAR(), agent.getGlSummary());
			total = total.add(agent.getTotalPaid());
			// For example, AP1 paid 100.00 and AP2 paid 50.5 give "AP1:100.00,AP2:50.5".
			// toPlainString keeps each amount's own scale, and the total is 150.50.
			numbers.append(',').append(ap.getApNumber()).append(':').append(agent.getTotalPaid().toPlainString());
		}
		gl.setAccountsPayableNumber(numbers.toString());
		gl.setPaid(total);
		// The single credit goes to the first payment's cash or bank account and company unit, for
		// the sum of all amounts paid.
		gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, firstAp.getCurrency(), first.getCompanyUnitId(),
				first.getAccountNumber(), total, rate, first.getGlSummary()));
		// Exchange variance is added only after all debits and the credit are in place, so it sees
		// the complete transaction.
		ServerAccountingUtil.addExchangeVariance(gl, firstAp.getCompanyUnitId(), account);
		ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.APDM);
	}

	@Override
	public Object execute() throws BizException {
		try {
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			// The transaction is saved before any payable is refreshed. A save failure therefore
			// leaves every payable untouched.
			for (int i = 0; i < aps.size(); i++) {
				AccountsPayable ap = aps.get(i);
				// A blank check number on a payment keeps the payable's existing check number.
				if (BB2Util.isNotEmptyString(agents.get(i).getCheckNumber())) {
					ap.setCheckNumber(agents.get(i).getCheckNumber());
				}
				MakePaymentExecuter.refresh(ap, agents.get(i).isCloseAR(), getAccount(), getLegalName());
			}
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNT_PAYABLE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
