/*
 * All the constructor's checks run inside one try block, so a database error in the lookup, the
 * owner check or the kind-of-expense check surfaces as FIND_DB_ERROR. The constructor then copies
 * the input over the stored report, keeps the report's owner and sets the change user and time.
 * Execute only writes the record and returns it as a VO.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountExpenseDao;
import bb.access.po.Expense;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ExpenseVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Saves an expense report. Only the employee who owns it may change it, and its kind of expense
 * must be set up. Returns it.
 */
public class UpdateExpenseExecuter extends Executer {

	private AccountExpenseDao dao;

	private Expense po;

	public UpdateExpenseExecuter(ExpenseVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("EXPENSE", vo)).append(new NotEmptyStringChecker("EXPENSE_NUMBER", vo.getExpenseNumber()));
		dao = new AccountExpenseDao(account);
		try {
			po = (Expense) dao.findPoByPk(Expense.class, vo.getExpenseNumber().trim());
			if (po == null) {
				throw new BizException("EXPENSE_NUMBER", BIZReason.EXPENSE_NOT_EXIST, vo.getExpenseNumber());
			}
			// A report with no owner can be changed by anyone. Otherwise the owner must match the
			// caller's employee id, ignoring case.
			if (BB2Util.isNotEmptyString(po.getEmployeeId()) && !po.getEmployeeId().equalsIgnoreCase(account.getEmployeeId())) {
				throw new BizException("EXPENSE", BIZReason.YOU_CAN_NOT_CHANGE_THE_OTHERS_EXPENSE, vo.getExpenseNumber());
			}
			// The kind of expense is only checked when the input names one.
			if (BB2Util.isNotEmptyString(vo.getLedgerAccountType())
					&& dao.getExpenseAccountByPk(vo.getLedgerAccountType().trim()) == null) {
				throw new BizException("LEDGER_ACCOUNT_TYPE", BIZReason.EXPENSE_ACCOUNT_NOT_EXIST, vo.getLedgerAccountType());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "EXPENSE", BIZReason.FIND_DB_ERROR);
		}
		// The owner is read before the copy and put back after it, so the input cannot move a
		// report to another employee.
		String owner = po.getEmployeeId();
		PVFactory.getInstance().copyVOToPO(vo, po);
		po.setEmployeeId(owner);
		po.setLastChangeUser(getLegalName());
		po.setLastChangeDate(new Date());
	}

	@Override
	public Object execute() throws BizException {
		try {
			dao.update(po);
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "EXPENSE", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
