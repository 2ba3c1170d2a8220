/*
 * Normalizes the currency code and refuses a known one. It then builds a Currency by hand from the
 * code, symbol and exchange value and adds it through CompanySettingsDao.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.po.Currency;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CurrencyVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds a currency (code upper-cased); an existing code is refused. Returns the stored currency.
 */
public class AddCurrencyExecuter extends Executer {

	private CurrencyVO vo;

	public AddCurrencyExecuter(CurrencyVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CURRENCY", vo));
		append(new NotEmptyStringChecker("CURRENCY", vo.getCurrency()));
		// Codes are stored trimmed and upper-cased, so " eur" and "EUR" are one currency.
		vo.setCurrency(vo.getCurrency().trim().toUpperCase());
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (dao.isCurrencyExist(vo.getCurrency())) {
				throw new BizException("CURRENCY", BIZReason.CURRENCY_ALREADY_EXIST, vo.getCurrency());
			}
			Currency po = new Currency();
			po.setCurrency(vo.getCurrency());
			// A missing symbol is stored as an empty string.
			po.setSymbol(vo.getSymbol() == null ? "" : vo.getSymbol());
			// With no exchange value the setter is skipped, and the Currency keeps its own initial
			// value.
			if (vo.getExchange() != null) {
				po.setExchange(vo.getExchange());
			}
			// The stored currency is what addCurrency returns.
			return dao.addCurrency(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "CURRENCY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
