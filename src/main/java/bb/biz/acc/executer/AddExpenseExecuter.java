/*
 * Builds the whole expense record in the constructor and leaves only the insert to execute, which
 * saves it under its expense number and returns a value object that PVFactory makes from it. The
 * number is left to the appended NewNumberFilter. Its anonymous overrides supply the kind, prefix
 * and digit count, and AccountExpenseDao supplies the highest number used so far.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountExpenseDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.Expense;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.acc.checker.NewNumberFilter;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Opens a new expense report of the user's employee, dated today, in the company's currency, with
 * the next expense number ("E", the year and a counter). Returns it.
 */
public class AddExpenseExecuter extends Executer {

	/**
	 * Filled in the constructor; execute saves it under whatever expense number it then holds.
	 */
	private Expense po;

	public AddExpenseExecuter(BB2Account account) throws BizException {
		super(account);
		po = new Expense();
		append(new NewNumberFilter(po, "EXPENSE_NUMBER", "setExpenseNumber", null) {
			protected String getKind() {
				return "EXPENSE";
			}

			protected String getPrefix(CompanyVO company) {
				return Constant.Prefix.E;
			}

			protected int getDigits(CompanyVO company) {
				return 0;
			}

			protected String getMaxNumber(String prefix, String yearCode, int digits) throws DBAccessException {
				return new AccountExpenseDao(getAccount()).getMaxExpenseNumber(prefix, yearCode, digits);
			}
		});
		try {
			// A failure reading the company's currency is reported as a lookup error on EXPENSE,
			// so no half-built executer is handed back.
			po.setCurrency(new CompanySettingsDao(account).getLocalCurrency());
		} catch (DBAccessException e) {
			throw new BizException(e, "EXPENSE", BIZReason.FIND_DB_ERROR);
		}
		po.setEmployeeId(account.getEmployeeId());
		po.setExpenseDate(new Date());
		po.setAmount(BigDecimal.ZERO);
		po.setStatus("OPEN");
		po.setLastChangeUser(getLegalName());
		po.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			new AccountExpenseDao(getAccount()).add(po, po.getExpenseNumber());
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "EXPENSE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
