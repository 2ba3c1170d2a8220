/*
 * All the checking happens in the constructor, which keeps only the rates that pass, so execute
 * only writes them. A single unknown currency or bad rate refuses the whole batch before anything
 * is saved. Entries with no key, no currency or no month are skipped without an error.
 */
package bb.biz.acc.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CurrencyAgent;
import bb.common.CurrencyExchangeVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Saves the monthly exchange rates of currencies (e.g. of a fiscal year), adding the months that
 * have none. Each currency must be set up, each rate positive, and the company's own currency
 * stays at 1.
 */
public class BatchUpdateExchangeExecuter extends Executer {

	/**
	 * Filled only by the constructor, in input order; execute saves exactly these entries.
	 */
	private List<CurrencyExchangeVO> rates = new ArrayList<CurrencyExchangeVO>();

	public BatchUpdateExchangeExecuter(CurrencyAgent agent, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CURRENCY", agent));
		// With no exchange list, nothing is collected and execute saves nothing.
		if (agent.getCurrencyExchanges() == null) {
			return;
		}
		try {
			CompanySettingsDao dao = new CompanySettingsDao(account);
			String local = dao.getLocalCurrency();
			for (CurrencyExchangeVO vo : agent.getCurrencyExchanges()) {
				if (vo == null || vo.getPk() == null || BB2Util.isEmptyString(vo.getPk().getCurrency())
						|| BB2Util.isEmptyString(vo.getPk().getMonthYear())) {
					continue;
				}
				// The currency is normalised and written back into the entry, so " usd" is
				// checked, compared and saved as "USD".
				String currency = vo.getPk().getCurrency().trim().toUpperCase();
				vo.getPk().setCurrency(currency);
				if (!dao.isCurrencyExist(currency)) {
					throw new BizException("CURRENCY", BIZReason.CURRENCY_NOT_EXIST, currency);
				}
				// A missing, zero or negative rate is refused, because signum gives -1, 0 or 1.
				if (vo.getExchange() == null || vo.getExchange().signum() <= 0) {
					throw new BizException("EXCHANGE", BIZReason.EXCHANGE_RATE_NOT_SETUP, currency);
				}
				// The comparison uses compareTo rather than equals, so a local rate of 1.00 counts
				// as 1 and passes.
				if (currency.equalsIgnoreCase(local) && vo.getExchange().compareTo(BigDecimal.ONE) != 0) {
					throw new BizException("EXCHANGE", BIZReason.CURRENCY_EXCHANGE_MUST_BE_ONE, currency);
				}
				rates.add(vo);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "CURRENCY", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			// Each rate is written by its own updateExchangeByfiscalYear call, in list order.
			for (CurrencyExchangeVO vo : rates) {
				dao.updateExchangeByfiscalYear(vo);
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "CURRENCY", BIZReason.UPDATE_CURRENCY_ERROR);
		}
	}
}
