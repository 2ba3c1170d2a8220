/*
 * Builds one month-end transaction for nonproductive picking and saves it in execute. The
 * constructor turns each issued item into an amount of quantity times cost and skips zero amounts.
 * It finds the account of the department the item went to and sums the amounts per account. It
 * then writes one debit per account and one credit for the grand total, all in local currency at
 * rate one. An existence check is appended for every department account used, and a GL category,
 * when given, sets the category and its next sequence for that date.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.AddressDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.acc.checker.AccountNumberExistChecker;
import bb.biz.common.NotEmptyCollectionChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingItemIssuedListResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Posts the month's nonproductive picking (parts issued to departments for their own use): one
 * transaction, dated the month's last day, debiting each department's account with the cost of
 * the parts issued to it and crediting the given account (the inventory) with the total. Returns
 * the transaction number.
 */
public class MakeNonproductivePickingGlExecuter extends Executer {

	/**
	 * Built and prepared entirely in the constructor; execute only saves it.
	 */
	private GeneralLedger gl;

	public MakeNonproductivePickingGlExecuter(String creditAccountNumber, String monthYear,
			ArrayList<NonproductivePickingItemIssuedListResult> list, String glCategory, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", monthYear)).append(new NotEmptyCollectionChecker("PICKING", list))
				.append(new AccountNumberExistChecker("CREDIT_ACCOUNT", creditAccountNumber));
		try {
			AccountGLDao dao = new AccountGLDao(account);
			AddressDao addressDao = new AddressDao(account);
			String local = new CompanySettingsDao(account).getLocalCurrency();
			// The transaction date is the last day of the given month as returned by the DAO, and
			// it must pass the transaction-date check before anything is built.
			Date date = dao.getMonthEndDate(monthYear.trim());
			ServerAccountingUtil.checkTransactionDate(date, account);
			Map<String, BigDecimal> debits = new HashMap<String, BigDecimal>();
			BigDecimal total = BigDecimal.ZERO;
			for (NonproductivePickingItemIssuedListResult item : list) {
				BigDecimal qty = item.getQtyIssued() == null ? BigDecimal.ZERO : item.getQtyIssued();
				BigDecimal cost = item.getCost() == null ? BigDecimal.ZERO : item.getCost();
				// Null quantity or cost counts as zero. For example, qty 3 and cost 1.255 give
				// 3.765, which rounds half-up to 3.77.
				BigDecimal amount = qty.multiply(cost).setScale(2, RoundingMode.HALF_UP);
				// Zero-amount items are skipped before the department lookup, so they need no
				// department or account.
				if (amount.signum() == 0) {
					continue;
				}
				CustomerVendorAddressVO department = BB2Util.isEmptyString(item.getId()) ? null : addressDao.getCustomerVendorById(item.getId());
				String debit = department == null ? null : department.getDepartmentAccount();
				// A missing id, an unknown department or a department without an account all fail
				// with the item's id.
				if (BB2Util.isEmptyString(debit)) {
					throw new BizException("DEPARTMENT_ACCOUNT", BIZReason.ACCOUNT_NUMBER_IS_EMPTY_FOR_THE_ORDER, item.getId());
				}
				append(new AccountNumberExistChecker("DEPARTMENT_ACCOUNT", debit));
				// Amounts are summed per department account. For example, 3.77 and 2.00 issued to
				// two departments sharing one account give a single 5.77 debit.
				debits.put(debit, amount.add(debits.containsKey(debit) ? debits.get(debit) : BigDecimal.ZERO));
				total = total.add(amount);
			}
			// Fails when every item came to zero, so no transaction without amounts is built.
			if (total.signum() == 0) {
				throw new BizException("GENERAL_LEDGER", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
			}
			// Local currency at rate one with an empty party id; the debits and the credit below
			// use the same currency and rate.
			gl = ServerAccountingUtil.newGeneralLedger(Constant.TransactionType.A, date, local, BigDecimal.ONE, "", account);
			gl.setDescription("Nonproductive picking " + monthYear);
			// Debit order follows the HashMap and is not defined.
			for (Map.Entry<String, BigDecimal> e : debits.entrySet()) {
				gl.getAccountDebit().add(ServerAccountingUtil.getAccountDebit(gl, local, "0", e.getKey(), e.getValue(),
						BigDecimal.ONE, gl.getDescription()));
			}
			gl.getAccountCredit().add(ServerAccountingUtil.getAccountCredit(gl, local, "0", creditAccountNumber, total,
					BigDecimal.ONE, gl.getDescription()));
			ServerAccountingUtil.prepareGeneralLedger(this, gl, Constant.GLApprovedType.ARCM);
			// The category is set after prepareGeneralLedger, and its sequence is the DAO's
			// maximum for that category on the month-end date.
			if (BB2Util.isNotEmptyString(glCategory)) {
				gl.setGlCategory(glCategory);
				gl.setCategorySequence(dao.getMaxSeqByCategoryId(glCategory, date));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
		return gl.getTransactionNumber();
	}
}
