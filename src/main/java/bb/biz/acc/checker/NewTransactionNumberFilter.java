/*
 * Specialises NewNumberFilter for ledger transactions, using the company's GL prefix and digits
 * and the highest stored number from AccountGLDao.
 */
package bb.biz.acc.checker;

import bb.access.dao.AccountGLDao;
import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;

/**
 * Gives a new ledger transaction its number (the company's GL prefix, "GL" by default); see
 * NewNumberFilter.
 */
public class NewTransactionNumberFilter extends NewNumberFilter {

	private static final String KIND = "GL";

	public NewTransactionNumberFilter(Object generalLedger, String target, String method, String transactionNumber) {
		super(generalLedger, target, method, transactionNumber);
	}

	/**
	 * Forgets the transaction numbers given out but not saved (e.g. after the ledger was emptied
	 * or a batch failed).
	 */
	public static void clear() {
		// Unlike NewAPNumberFilter.removeLastNumber, this clears the GL numbers of every company,
		// not just one account's.
		forgetAll(KIND);
	}

	@Override
	protected String getKind() {
		return KIND;
	}

	@Override
	protected String getPrefix(CompanyVO company) {
		return BB2Util.isEmptyString(company.getGlPrefix()) ? Constant.Prefix.GL : company.getGlPrefix();
	}

	@Override
	protected int getDigits(CompanyVO company) {
		// A value no longer than the year code is replaced in NewNumberFilter by year code plus
		// four.
		return company.getGlDigits();
	}

	@Override
	protected String getMaxNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		return new AccountGLDao(getAccount()).getMaxGLNumber(prefix, yearCode, digits);
	}
}
