/*
 * The constructor builds one balanced transaction in the local currency at rate 1. It credits each
 * summary row's account and debits each payment's account, then checks that both sides are equal
 * before prepareGeneralLedger. The receipt numbers named in the rows are gathered along the way.
 * execute saves the transaction and then flags each of those receipts as deposited.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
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
import bb.common.DepositSummaryResult;
import bb.common.PaymentAgent;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Deposits received checks: one transaction crediting the account the checks were received into
 * (per summary row) and debiting the bank accounts they are deposited to (per payment); both sides
 * must be equal. The receipts deposited are marked as deposited. Returns the transaction number.
 */
public class MakeDepositGLExecuter extends Executer {

	/**
	 * The deposit transaction, saved in execute; its number is returned.
	 */
	private GeneralLedger gl;

	/**
	 * Transaction numbers of the receipts to flag as deposited after saving.
	 */
	private List<String> receipts = new ArrayList<String>();

	public MakeDepositGLExecuter(List<DepositSummaryResult> list, ArrayList<PaymentAgent> agents, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyCollectionChecker("DEPOSIT", list)).append(new NotEmptyCollectionChecker("PAYMENT", agents));
		try {
			String local = new CompanySettingsDao(account).getLocalCurrency();
			// Only the first payment's date, summary and check number are used; a missing date
			// means now, and the date must pass checkTransactionDate.
			Date date = agents.get(0).getDatePaid() == null ? new Date() : agents.get(0).getDatePaid();
			ServerAccountingUtil.checkTransactionDate(date, account);
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.R, date, local, BigDecimal.ONE, "", account);
			String summary = agents.get(0).getGlSummary() == null ? "Deposit" : agents.get(0).getGlSummary();
			gl.setDescription(summary);
			gl.setCheckNumber(agents.get(0).getCheckNumber() == null ? "" : agents.get(0).getCheckNumber());
			BigDecimal credits = BigDecimal.ZERO;
			for (DepositSummaryResult row : list) {
				// The actual amount is preferred to the amount; a row that is null or zero adds no
				// credit, and its receipts are not flagged.
				BigDecimal amount = row.getActualAmount() == null ? row.getAmount() : row.getActualAmount();
				if (amount == null || amount.signum() == 0) {
					continue;
				}
				gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, row.getCompanyUnitId(),
						row.getAccountNumber(), amount, BigDecimal.ONE, row.getMemo()));
				credits = credits.add(amount);
				if (BB2Util.isNotEmptyString(row.getGlNumber())) {
					// Receipt numbers are comma-separated and trimmed, with blanks skipped: "R1,
					// R2," gives R1 and R2.
					for (String number : row.getGlNumber().split(",")) {
						if (number.trim().length() > 0) {
							receipts.add(number.trim());
						}
					}
				}
			}
			BigDecimal debits = BigDecimal.ZERO;
			for (PaymentAgent agent : agents) {
				// Zero or missing payments add no debit and their account is not checked.
				if (agent.getTotalPaid() == null || agent.getTotalPaid().signum() == 0) {
					continue;
				}
				append(new AccountNumberExistChecker("ACCOUNT_NUMBER", agent.getAccountNumber()));
				gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, agent.getCompanyUnitId(),
						agent.getAccountNumber(), agent.getTotalPaid(), BigDecimal.ONE, summary));
				debits = debits.add(agent.getTotalPaid());
			}
			// compareTo ignores scale, so 100.0 and 100.00 balance; a mismatch reports debits
			// minus credits.
			if (debits.compareTo(credits) != 0) {
				throw new BizException("GENERAL_LEDGER", BIZReason.GENERAL_LEDGER_NOT_BALANCED, debits.subtract(credits));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
		// Runs only after the totals have balanced, with the ARCM approval type.
		ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.ARCM);
	}

	@Override
	public Object execute() throws BizException {
		try {
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			AccountGLDao dao = new AccountGLDao(getAccount());
			// A receipt number that finds no transaction is skipped.
			for (String number : receipts) {
				GeneralLedger receipt = dao.getGeneralLedger(number);
				if (receipt != null) {
					receipt.setDeposit(true);
					dao.updateGeneralLedgerPO(receipt);
				}
			}
			return gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
