/*
 * Sums a ledger transaction's debit lines and credit lines, and logs a warning with both totals
 * when they differ. The transaction is returned unchanged, or null when none was given.
 */
package bb.biz.acc.executer;

import bb.biz.Executer;
import bb.common.AccountCreditVO;
import bb.common.AccountDebitVO;
import bb.common.BizException;
import bb.common.GeneralLedgerVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Looks over a ledger transaction before it is shown: when its debits and credits (in the
 * company's currency) do not balance, a warning is logged. Returns the transaction as it is.
 */
public class GLAlarmExecuter extends Executer {

	private static final Logger logger = Logger.getLogger(GLAlarmExecuter.class);

	private GeneralLedgerVO gl;

	public GLAlarmExecuter(GeneralLedgerVO gl, BB2Account account) {
		super(account);
		this.gl = gl;
	}

	@Override
	public Object execute() throws BizException {
		// A missing transaction is passed through as null without any check.
		if (gl == null) {
			return null;
		}
		BigDecimal debit = BigDecimal.ZERO;
		BigDecimal credit = BigDecimal.ZERO;
		// A transaction without debit lines counts as zero on that side.
		if (gl.getAccountDebit() != null) {
			for (Iterator it = gl.getAccountDebit().iterator(); it.hasNext();) {
				AccountDebitVO gd = (AccountDebitVO) it.next();
				// A null debit counts as zero, so lines of 100 and null total 100.
				debit = debit.add(gd.getDebit() == null ? BigDecimal.ZERO : gd.getDebit());
			}
		}
		if (gl.getAccountCredit() != null) {
			for (Iterator it = gl.getAccountCredit().iterator(); it.hasNext();) {
				AccountCreditVO gc = (AccountCreditVO) it.next();
				credit = credit.add(gc.getCredit() == null ? BigDecimal.ZERO : gc.getCredit());
			}
		}
		// compareTo ignores scale, so 100.0 and 100.00 balance, whereas equals would warn on them.
		if (debit.compareTo(credit) != 0) {
			logger.warn("Ledger transaction " + gl.getTransactionNumber() + " does not balance: debits " + debit
					+ ", credits " + credit);
		}
		return gl;
	}
}
