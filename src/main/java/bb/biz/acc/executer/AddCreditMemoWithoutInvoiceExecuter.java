/*
 * All the preparation is delegated to AddInvoiceWithoutShipperExecuter, whose prepare builds the
 * memo record and whose invoiceGL builds its ledger transaction; the constructor calls both with
 * the flag true. execute adds the memo, then saves the ledger transaction, and returns the memo
 * number. newNumber is also used by AddCreditMemoExecuter, so both credit memo executers number
 * the same way.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountARDao;
import bb.access.po.AccountsReceivable;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.NewNumberFilter;
import bb.common.AccountsReceivableVO;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds a credit memo made by hand, for no invoice: as AddInvoiceWithoutShipperExecuter adds an
 * invoice, but numbered as credit memos are ("CM", the year and a counter) and with its amounts
 * negative, so that its ledger transaction debits the income, freight and tax accounts and
 * credits the receivable account. Returns the credit memo number.
 */
public class AddCreditMemoWithoutInvoiceExecuter extends Executer {

	private AccountsReceivable cm;

	private GeneralLedger gl;

	public AddCreditMemoWithoutInvoiceExecuter(AccountsReceivableVO vo, BB2Account account) throws BizException {
		super(account);
		cm = AddInvoiceWithoutShipperExecuter.prepare(this, vo, true);
		gl = AddInvoiceWithoutShipperExecuter.invoiceGL(this, cm, true);
	}

	/**
	 * The next credit memo number: the company's CM prefix ("CM" in front when it does not start
	 * with it), the year and a counter.
	 */
	static String newNumber(Executer executer) throws BizException {
		// A one-element array lets the anonymous filter pass its value back out of this method.
		final String[] number = new String[1];
		// The filter is appended to the given executer, and number[0] is read right after. The
		// result is whatever setValue has stored by then, or null if nothing has been stored.
		executer.append(new NewNumberFilter(number, "NEW_CM_NUMBER", "hashCode", null) {
			protected String getKind() {
				return "CM";
			}

			protected String getPrefix(CompanyVO company) {
				// The prefix is trimmed and upper-cased, with null counting as empty, and "CM" is
				// put in front only when missing. "cm-" gives "CM-", "X" gives "CMX" and null
				// gives "CM".
				String prefix = company.getCmPrefix() == null ? "" : company.getCmPrefix().trim().toUpperCase();
				return prefix.startsWith(Constant.Prefix.CM) ? prefix : Constant.Prefix.CM + prefix;
			}

			protected int getDigits(CompanyVO company) {
				return company.getCmDigits();
			}

			protected String getMaxNumber(String prefix, String yearCode, int digits) throws DBAccessException {
				// Pads the year code with one "_" per missing digit up to the digit count, as the
				// pattern for the DAO's highest-number lookup. Code "7" with 4 digits gives
				// "7___"; no padding is added when the code is already that long.
				String like = yearCode;
				for (int i = yearCode.length(); i < digits; i++) {
					like += "_";
				}
				return new AccountARDao(getAccount()).getMaxCMNumber(prefix, like);
			}

			// Always accepts the value by returning true.
			protected boolean setValue(Object value) {
				number[0] = (String) value;
				return true;
			}
		});
		return number[0];
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountARDao(getAccount()).addAR(cm);
			ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			return cm.getInvoiceNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "CREDIT_MEMO", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
