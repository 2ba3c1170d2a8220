/*
 * Specialises NewNumberFilter for invoices, using the company's AR prefix and digits and the
 * highest stored AR number from AccountARDao.
 */
package bb.biz.acc.checker;

import bb.access.dao.AccountARDao;
import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.DBAccessException;

/**
 * Gives a new invoice its number (the company's AR prefix, "I" by default); see NewNumberFilter.
 */
public class NewARNumberFilter extends NewNumberFilter {

	/**
	 * Keys the invoice numbers in NewNumberFilter's shared map, apart from the other kinds.
	 */
	private static final String KIND = "AR";

	public NewARNumberFilter(Object invoice, String target, String method, String invoiceNumber) {
		super(invoice, target, method, invoiceNumber);
	}

	@Override
	protected String getKind() {
		return KIND;
	}

	@Override
	protected String getPrefix(CompanyVO company) {
		return BB2Util.isEmptyString(company.getArPrefix()) ? Constant.Prefix.I : company.getArPrefix();
	}

	@Override
	protected int getDigits(CompanyVO company) {
		// A value no longer than the two-digit year code is replaced with year code plus four in
		// NewNumberFilter.
		return company.getArDigits();
	}

	@Override
	protected String getMaxNumber(String prefix, String yearCode, int digits) throws DBAccessException {
		return new AccountARDao(getAccount()).getMaxARNumber(prefix, yearCode, digits);
	}
}
