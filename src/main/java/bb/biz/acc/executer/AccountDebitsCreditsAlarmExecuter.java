/*
 * Sums the debit and credit amounts of a DebitsCreditsResult and logs a warning with the order
 * number when the sums differ. The result is returned unchanged either way, and a null result
 * gives null.
 */
package bb.biz.acc.executer;

import bb.biz.Executer;
import bb.common.AccountsCreditDebitListResult;
import bb.common.BizException;
import bb.common.DebitsCreditsResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Looks over the ledger debits and credits of a document (invoice, payable, prepayment) before
 * they are shown: when they do not balance, a warning is logged. Returns them as they are.
 */
public class AccountDebitsCreditsAlarmExecuter extends Executer {

	private static final Logger logger = Logger.getLogger(AccountDebitsCreditsAlarmExecuter.class);

	private DebitsCreditsResult result;

	public AccountDebitsCreditsAlarmExecuter(DebitsCreditsResult result, BB2Account account) {
		super(account);
		this.result = result;
	}

	@Override
	public Object execute() throws BizException {
		if (result == null) {
			return null;
		}
		// Each side is summed separately by total.
		BigDecimal debit = total(result.getDebits());
		BigDecimal credit = total(result.getCredits());
		// compareTo ignores scale, so 100.00 against 100 counts as balanced and no warning is
		// logged.
		if (debit.compareTo(credit) != 0) {
			logger.warn("The ledger lines of " + result.getOrderNumber() + " do not balance: debits " + debit
					+ ", credits " + credit);
		}
		return result;
	}

	/**
	 * Entries that are not AccountsCreditDebitListResult are skipped, null amounts add zero, and a
	 * null list totals zero.
	 */
	private static BigDecimal total(List lines) {
		BigDecimal total = BigDecimal.ZERO;
		if (lines != null) {
			for (Object line : lines) {
				if (line instanceof AccountsCreditDebitListResult) {
					BigDecimal amount = ((AccountsCreditDebitListResult) line).getCreditDebit();
					total = total.add(amount == null ? BigDecimal.ZERO : amount);
				}
			}
		}
		return total;
	}
}
