/*
 * Checks one currency code against the currencies known to CompanySettingsDao; the code and the
 * target come from BaseChecker.
 */
package bb.biz.company.checker;

import bb.access.dao.CompanySettingsDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a currency code that is not among the company's currencies; an empty code has none
 * either.
 */
public class CurrencyExistChecker extends BaseChecker {

	public CurrencyExistChecker(String target, String currency) {
		super(target, currency);
	}

	@Override
	public void execute() throws BizException {
		String currency = (String) getValue();
		// Unlike the company unit check, a blank code is not let through. It fails with the same
		// reason as an unknown code.
		if (BB2Util.isEmptyString(currency)) {
			throw new BizException(getTarget(), BIZReason.CURRENCY_NOT_EXIST, currency);
		}
		try {
			// Only the lookup uses the trimmed code; the error carries the value as given, for
			// example " usd ".
			if (!new CompanySettingsDao(getAccount()).isCurrencyExist(currency.trim())) {
				throw new BizException(getTarget(), BIZReason.CURRENCY_NOT_EXIST, currency);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
