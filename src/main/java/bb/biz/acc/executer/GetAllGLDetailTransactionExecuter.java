/*
 * Narrows the ledger of GetAllGLByAccountNumberExecuter to one customer or vendor by replacing
 * only its line query, keeping the inherited opening balance and totals. When opposing accounts
 * are asked for, the transaction of each line is loaded. The account numbers on its other side,
 * less the account and its sub accounts, are then appended to that line's description.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.po.AccountCredit;
import bb.access.po.AccountDebit;
import bb.access.po.GeneralLedger;
import bb.common.BB2Util;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.JounalEntryListResult;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;
import java.util.Set;
import java.util.TreeSet;

/**
 * The detail ledger of an account, as GetAllGLByAccountNumberExecuter gives, only of the
 * transactions of the customer or vendor given (all when none); when asked, each line's
 * description ends with the accounts on the other side of its transaction ("/ 2100, 4000").
 * Returns a GLInfoByPeriodResult.
 */
public class GetAllGLDetailTransactionExecuter extends GetAllGLByAccountNumberExecuter {

	private boolean showOpposeAccount;

	private String customerId;

	public GetAllGLDetailTransactionExecuter(String accountNumber, String companyUnitId, String fromMonthYear,
			String toMonthYear, boolean includeUnpost, boolean showOpposeAccount, String customerId, boolean showOriginal,
			BB2Account account) throws BizException {
		super(accountNumber, companyUnitId, fromMonthYear, toMonthYear, includeUnpost, showOriginal, account);
		this.showOpposeAccount = showOpposeAccount;
		// A blank id becomes null, meaning all customers and vendors; any other id is trimmed and
		// upper-cased before the query.
		this.customerId = BB2Util.isEmptyString(customerId) ? null : customerId.trim().toUpperCase();
	}

	@Override
	protected Collection<JounalEntryListResult> entries(AccountGLDao dao, Date from, Date to) throws DBAccessException {
		Collection<JounalEntryListResult> entries = dao.findAllcnStyleGLList(accountNumber, companyUnitId, from, to,
				Boolean.valueOf(includeUnpost), getUserName(), customerId, 0, Integer.MAX_VALUE);
		// Without opposing accounts the DAO lines are returned as they are, with no extra
		// transaction lookups.
		if (!showOpposeAccount) {
			return entries;
		}
		Set<String> own = dao.findAccountWithSubAccounts(accountNumber);
		for (JounalEntryListResult entry : entries) {
			// One transaction read per line; a line whose transaction is not found keeps its
			// description.
			GeneralLedger gl = dao.getGeneralLedger(entry.getTransactionNumber());
			if (gl == null) {
				continue;
			}
			// A line with a nonzero debit looks at the transaction's credit lines; any other line,
			// zero-amount ones included, looks at its debit lines.
			boolean debit = zero(entry.getDebitAmount()).signum() != 0;
			// The TreeSet drops repeats and sorts the numbers, giving a stable text such as "Rent
			// / 2100, 4000".
			Set<String> other = new TreeSet<String>();
			if (debit) {
				for (Object line : gl.getAccountCredit()) {
					add(other, own, ((AccountCredit) line).getAccountNumber());
				}
			} else {
				for (Object line : gl.getAccountDebit()) {
					add(other, own, ((AccountDebit) line).getAccountNumber());
				}
			}
			if (!other.isEmpty()) {
				StringBuilder text = new StringBuilder(entry.getDescription() == null ? "" : entry.getDescription());
				text.append(" / ");
				boolean first = true;
				for (String number : other) {
					text.append(first ? "" : ", ").append(number);
					first = false;
				}
				entry.setDescription(text.toString());
			}
		}
		return entries;
	}

	private static void add(Set<String> other, Set<String> own, String number) {
		// Null numbers and the account's own tree, compared upper-cased, are left out.
		if (number != null && !own.contains(number.toUpperCase())) {
			other.add(number);
		}
	}
}
