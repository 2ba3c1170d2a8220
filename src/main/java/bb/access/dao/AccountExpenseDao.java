/*
 * Reads expense types and expense claims for one account through the query helpers of BaseDao.
 * Types come back as VOs ordered by ledger account type. Claim lists are projected into
 * ExpenseListResult rows, highest number first, and each list has a matching count method so
 * callers can page. getMaxExpenseNumber finds the last number used for a prefix and year code, so
 * the next one can be built from it.
 */
package bb.access.dao;

import bb.access.po.Expense;
import bb.access.po.ExpenseAccount;
import bb.access.po.PVFactory;
import bb.common.DBAccessException;
import bb.common.ExpenseAccountVO;
import bb.common.ExpenseListResult;
import bb.common.ExpenseVO;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Data access for expense claims and the expense types (with their ledger accounts).
 */
public class AccountExpenseDao extends BaseDao {

    /**
     * Every column is aliased to its own name, so the projection can fill the ExpenseListResult
     * property of that name; callers append the where and order by clauses.
     */
    private static final String EXPENSE_LIST = "select exp.expenseNumber as expenseNumber, exp.employeeId as employeeId, "
            + " exp.expenseDate as expenseDate, exp.ledgerAccountType as ledgerAccountType, exp.amount as amount, "
            + " exp.currency as currency, exp.status as status from Expense exp ";

    public AccountExpenseDao(BB2Account account) {
        super(account);
    }

    public ExpenseAccountVO getExpenseAccountByPk(String ledgerAccountType) throws DBAccessException {
        return (ExpenseAccountVO) findByPk(ExpenseAccount.class, ledgerAccountType);
    }

    public Collection<ExpenseAccountVO> findAllExpenseAccount(int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from ExpenseAccount ea order by ea.ledgerAccountType";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }

    public int getAllExpenseAccountCount() throws DBAccessException {
        return getCount("select count(*) from ExpenseAccount", null);
    }

    public ExpenseVO getExpenseByPk(String expenseNumber) throws DBAccessException {
        return (ExpenseVO) findByPk(Expense.class, expenseNumber);
    }

    public Collection<ExpenseListResult> findAllExpenses(int firstIndex, int maxLength) throws DBAccessException {
        return findByHqlTransformer(EXPENSE_LIST + " order by exp.expenseNumber desc", null, ExpenseListResult.class,
                firstIndex, maxLength);
    }

    public int getAllExpensesCount() throws DBAccessException {
        return getCount("select count(*) from Expense", null);
    }

    /**
     * The expense number is a prefix match.
     */
    public Collection<ExpenseListResult> findExpensesByExpenseNumber(String expenseNumber, int firstIndex,
            int maxLength) throws DBAccessException {
        HashMap map = new HashMap();
        // A null or blank number becomes just "%", so every expense matches; " EX1 " becomes
        // "EX1%". The count method below builds the same pattern, so totals agree with the list.
        map.put("EXPENSENUMBER", (expenseNumber == null ? "" : expenseNumber.trim()) + "%");
        return findByHqlTransformer(EXPENSE_LIST + " where exp.expenseNumber like :EXPENSENUMBER "
                + " order by exp.expenseNumber desc", map, ExpenseListResult.class, firstIndex, maxLength);
    }

    public int getExpensesCountByExpenseNumber(String expenseNumber) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("EXPENSENUMBER", (expenseNumber == null ? "" : expenseNumber.trim()) + "%");
        return getCount("select count(*) from Expense exp where exp.expenseNumber like :EXPENSENUMBER", map);
    }

    /**
     * The highest expense number of the prefix and year code with digits (year code included)
     * after the prefix, or null.
     */
    public String getMaxExpenseNumber(String prefix, String yearCode, int digits) throws DBAccessException {
        String like = prefix + yearCode;
        // Pads with one "_" (any single character) per digit beyond the year code: prefix "EX",
        // year code "24" and 6 digits give "EX24____", which matches only numbers exactly four
        // characters longer than "EX24".
        for (int i = yearCode.length(); i < digits; i++) {
            like += "_";
        }
        HashMap map = new HashMap();
        map.put("EXPENSENUMBER", like);
        // Because the pattern fixes the length, descending string order matches numeric order, so
        // the first row is the highest number.
        return (String) queryObject("select exp.expenseNumber from Expense exp where exp.expenseNumber like :EXPENSENUMBER "
                + " order by exp.expenseNumber desc", map);
    }
}
