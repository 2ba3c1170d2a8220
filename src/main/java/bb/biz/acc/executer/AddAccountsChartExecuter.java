/*
 * Validates and prepares the new account entirely in the constructor. The number is trimmed and
 * must not already exist. When a parent is named, the parent record supplies the parent link, the
 * level and any missing account type or debit/credit side. The company unit defaults to "0", and
 * the change user and date are stamped. execute only saves the prepared record under its number. A
 * failed lookup in the constructor is reported as a find error, and a failed save in execute as a
 * save error.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountChartDao;
import bb.access.po.AccountsChart;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.AccountsChartVO;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds an account to the chart of accounts: a new number, under an existing parent account when
 * one is named (one level below it, else level 1). Returns the account number.
 */
public class AddAccountsChartExecuter extends Executer {

	/**
	 * Kept from the constructor so execute saves through the same DAO, built on the constructor's
	 * account.
	 */
	private AccountChartDao dao;

	private AccountsChart po;

	public AddAccountsChartExecuter(AccountsChartVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ACCOUNTS_CHART", vo));
		append(new NotEmptyStringChecker("ACCOUNT_NUMBER", vo.getAccountNumber()));
		dao = new AccountChartDao(account);
		// The trimmed number is written back into the caller's value object, so the duplicate
		// check, the converted record and the returned key all use it.
		vo.setAccountNumber(vo.getAccountNumber().trim());
		try {
			if (dao.isAccountsExist(vo.getAccountNumber())) {
				throw new BizException("ACCOUNT_NUMBER", BIZReason.ACCOUNT_NUMBER_ALREADY_EXIST, vo.getAccountNumber());
			}
			po = (AccountsChart) PVFactory.getInstance().getPO(vo);
			// Level "1" is the default for a top-level account; it is replaced below when a parent
			// exists.
			po.setLevel("1");
			if (BB2Util.isNotEmptyString(vo.getUpLevelAccount())) {
				// The parent key is trimmed for the lookup. The stored link takes the parent's own
				// number from the record found, not the raw input.
				AccountsChart parent = dao.getAccountsChartPoByPk(vo.getUpLevelAccount().trim());
				if (parent == null) {
					throw new BizException("UP_LEVEL_ACCOUNT", BIZReason.ACCOUNT_NUMBER_NOT_EXIST, vo.getUpLevelAccount());
				}
				po.setUpLevelAccount(parent.getAccountNumber());
				// A parent at level "2" gives "3". A parent level that is blank, null or not a
				// number counts as 1, giving "2".
				po.setLevel(String.valueOf(level(parent.getLevel()) + 1));
				// The account type and debit/credit side are inherited only when the caller left
				// them empty; values the caller gave win.
				if (BB2Util.isEmptyString(po.getAccountType())) {
					po.setAccountType(parent.getAccountType());
				}
				if (BB2Util.isEmptyString(po.getDebitOrCredit())) {
					po.setDebitOrCredit(parent.getDebitOrCredit());
				}
			} else {
				// Without a parent, the link is stored as an empty string, not null.
				po.setUpLevelAccount("");
			}
			if (BB2Util.isEmptyString(po.getCompanyUnitId())) {
				po.setCompanyUnitId("0");
			}
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Parses a stored level. Any runtime failure, including a NullPointerException on null or a
	 * NumberFormatException on text like "A", yields 1.
	 */
	private static int level(String level) {
		try {
			return Integer.parseInt(level.trim());
		} catch (RuntimeException e) {
			return 1;
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// The trimmed account number is both the record key and the result.
			dao.add(po, po.getAccountNumber());
			return po.getAccountNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ACCOUNTS_CHART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
