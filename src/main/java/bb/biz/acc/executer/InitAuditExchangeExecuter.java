/*
 * Works out, without saving anything, how much each account's foreign currency balance must move
 * to match an audit rate at month end. It reads the balances per account and currency, resolves
 * one rate per currency and computes each adjustment and their sum. The result carries the items,
 * the rates, the adjustments keyed by account and currency, and the total.
 * MakeAuditExchangeExecuter then posts it.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountGLDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.po.CurrencyExchange;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CurrencyExchangePK;
import bb.common.DBAccessException;
import bb.common.ExchangeAuditItemResult;
import bb.common.ExchangeAuditResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Previews the revaluation of foreign currency balances at the end of a month: each audited
 * account's balance in each foreign currency is valued at the audit rate (the rate given for the
 * currency, else the month's audit rate, else its rate), and the difference to its booked value
 * in the company's currency is the adjustment.
 */
public class InitAuditExchangeExecuter extends Executer {

	private String monthYear;

	private Map conditions;

	public InitAuditExchangeExecuter(String monthYear, Map conditions, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", monthYear));
		this.monthYear = monthYear.trim();
		this.conditions = conditions;
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao dao = new AccountGLDao(getAccount());
			CompanySettingsDao coDao = new CompanySettingsDao(getAccount());
			ExchangeAuditResult result = new ExchangeAuditResult();
			result.setMonthYear(monthYear);
			Date end = dao.getMonthEndDate(monthYear);
			// Balances from the earliest date through the month end, that is the full balance at
			// month end, per account and foreign currency, for the current user in the account's
			// language.
			Collection<ExchangeAuditItemResult> items = dao.getCurrentBalanceByForeign(null, new Date(0), end,
					getUserName(), getAccount().getLanguage());
			if (items == null) {
				// No balances gives an empty result, with no rates and no total.
				return result;
			}
			BigDecimal total = BigDecimal.ZERO;
			for (ExchangeAuditItemResult item : items) {
				String currency = item.getCurrency();
				// Rates are cached per currency in the result, so each currency is resolved once;
				// the same map is later stored as the month's audit rates.
				BigDecimal rate = result.getRates().get(currency);
				if (rate == null) {
					rate = rate(coDao, currency);
					result.getRates().put(currency, rate);
				}
				BigDecimal original = item.getOrgDebit().subtract(item.getOrgCredit());
				BigDecimal booked = item.getDebit().subtract(item.getCredit());
				// The adjustment is the original balance divided by the rate, rounded to cents,
				// less the booked value: 1300 at 1.3 gives 1000.00, and with 980 booked the
				// adjustment is 20; a negative adjustment means the value falls.
				BigDecimal adjustment = original.divide(rate, 2, RoundingMode.HALF_UP).subtract(booked);
				result.getItems().add(item);
				// The key is account|currency; MakeAuditExchangeExecuter splits it at the last
				// bar.
				result.getAdjustments().put(item.getAccountNumber() + "|" + currency, adjustment);
				total = total.add(adjustment);
			}
			result.setTotalAdjustment(total);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "EXCHANGE_AUDIT", BIZReason.FIND_DB_ERROR);
		}
	}

	/**
	 * Rate order: the caller's condition for the currency (a BigDecimal, or text parsed as a
	 * number), then the month's audit rate when positive, else its plain rate. Unparseable, zero
	 * or negative values fall through, and with no positive rate the currency is refused as not
	 * set up.
	 */
	private BigDecimal rate(CompanySettingsDao coDao, String currency) throws DBAccessException, BizException {
		Object given = conditions == null ? null : conditions.get(currency);
		BigDecimal rate = null;
		if (given instanceof BigDecimal) {
			rate = (BigDecimal) given;
		} else if (given != null) {
			try {
				rate = new BigDecimal(given.toString().trim());
			} catch (NumberFormatException e) {
				rate = null;
			}
		}
		if (rate == null || rate.signum() <= 0) {
			CurrencyExchange month = coDao.getCurrencyExchangePoByPk(new CurrencyExchangePK(monthYear, currency));
			if (month != null) {
				rate = month.getAuditExchange() != null && month.getAuditExchange().signum() > 0 ? month.getAuditExchange()
						: month.getExchange();
			}
		}
		if (rate == null || rate.signum() <= 0) {
			throw new BizException("EXCHANGE", BIZReason.EXCHANGE_RATE_NOT_SETUP, currency);
		}
		return rate;
	}
}
