/*
 * Reads totals from six DAOs month by month and fills parallel twelve-entry arrays in a
 * TwelveMonthCashFlowReportResult. The constructor only normalises its inputs. execute anchors on
 * the first day of the chosen month and takes the opening cash from the ledger month before. For
 * each month it adds receipts, subtracts payments and carries a running balance. Receipt windows
 * are shifted back by the grace days; payment windows are not.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountAPDao;
import bb.access.dao.AccountAPPrepayDao;
import bb.access.dao.AccountARDao;
import bb.access.dao.AccountGLDao;
import bb.access.dao.PurchaseOrderDao;
import bb.access.dao.SalesOrderDao;
import bb.biz.Executer;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TwelveMonthCashFlowReportResult;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * The expected cash flow of a company unit over the twelve calendar months from the ledger month
 * given (the current one when none): in each month the open invoices and sales orders (less their
 * prepayments) due in it are received (customers being taken to pay the grace days late) and the
 * open payables, vendor prepayments and purchase orders (less their prepayments) due in it are
 * paid, all in the company currency; the first month also takes everything overdue. The cash
 * starts at the cash closed in the month before. Returns a TwelveMonthCashFlowReportResult.
 */
public class TwelveMonthCashFlowReportExecuter extends Executer {

	private static final int MONTHS = 12;

	/**
	 * Empty means the current month; otherwise the ledger DAO turns it into a date.
	 */
	private String monthYear;

	private String companyUnitId;

	/**
	 * Negative values are raised to 0.
	 */
	private int grace;

	public TwelveMonthCashFlowReportExecuter(String monthYear, String companyUnitId, int grace, BB2Account account)
			throws BizException {
		super(account);
		this.monthYear = monthYear == null ? "" : monthYear.trim();
		// An empty unit means "0".
		this.companyUnitId = BB2Util.isEmptyString(companyUnitId) ? "0" : companyUnitId.trim();
		this.grace = Math.max(grace, 0);
	}

	/**
	 * Calendar arithmetic in the default time zone. Month steps keep the day of the month, which
	 * is why the callers step from the 1st.
	 */
	private static Date add(Date date, int field, int amount) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(field, amount);
		return c.getTime();
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao glDao = new AccountGLDao(getAccount());
			AccountARDao arDao = new AccountARDao(getAccount());
			AccountAPDao apDao = new AccountAPDao(getAccount());
			AccountAPPrepayDao appDao = new AccountAPPrepayDao(getAccount());
			SalesOrderDao soDao = new SalesOrderDao(getAccount());
			PurchaseOrderDao poDao = new PurchaseOrderDao(getAccount());
			Calendar c = Calendar.getInstance();
			// Setting day 1 and the minimum time makes the first month start at its very
			// beginning.
			c.setTime(BB2Util.isEmptyString(monthYear) ? new Date() : glDao.getMonthDate(monthYear, false));
			c.set(Calendar.DAY_OF_MONTH, 1);
			Date first = BB2Util.getDateWithMinTime(c.getTime());
			TwelveMonthCashFlowReportResult result = new TwelveMonthCashFlowReportResult();
			result.setCompanyUnitId(companyUnitId);
			result.setGrace(grace);
			// The day before the first month is the last day of the previous month. Its ledger
			// year-month gives the cash closed there, and a null total becomes 0 through
			// GetAllGLByAccountNumberExecuter.zero.
			result.setOpeningCash(GetAllGLByAccountNumberExecuter.zero(glDao.getCashTotal(
					glDao.getYearMonth(add(first, Calendar.DATE, -1)), companyUnitId)));
			String[] months = new String[MONTHS];
			Date[] starts = new Date[MONTHS];
			BigDecimal[] ar = new BigDecimal[MONTHS];
			BigDecimal[] so = new BigDecimal[MONTHS];
			BigDecimal[] ap = new BigDecimal[MONTHS];
			BigDecimal[] app = new BigDecimal[MONTHS];
			BigDecimal[] po = new BigDecimal[MONTHS];
			BigDecimal[] net = new BigDecimal[MONTHS];
			BigDecimal[] cash = new BigDecimal[MONTHS];
			BigDecimal balance = result.getOpeningCash();
			for (int i = 0; i < MONTHS; i++) {
				// Each month steps from the first day, e.g. 1 March plus 2 months is 1 May. It
				// ends on the last day of its month at maximum time, found as the next month's
				// first day minus one day.
				Date start = add(first, Calendar.MONTH, i);
				Date end = BB2Util.getDateWithMaxTime(add(add(start, Calendar.MONTH, 1), Calendar.DATE, -1));
				// The first month has no lower bound, so it also takes everything that fell due
				// earlier.
				Date from = i == 0 ? null : start;
				// Receipts use a window grace days earlier, e.g. with grace 10 April covers
				// amounts due from 22 March to 20 April, so a customer due on 25 March is taken to
				// pay in April.
				Date lateFrom = from == null ? null : add(from, Calendar.DATE, -grace);
				Date lateEnd = add(end, Calendar.DATE, -grace);
				starts[i] = start;
				months[i] = glDao.getYearMonth(start);
				ar[i] = zero(arDao.findArTotalDueByDate(companyUnitId, lateFrom, lateEnd));
				so[i] = zero(soDao.findTotalSoDueByDate(companyUnitId, lateFrom, lateEnd));
				ap[i] = zero(apDao.findApTotalDueByDate(companyUnitId, from, end));
				app[i] = zero(appDao.getTotalApPrepayDueByDate(companyUnitId, from, end));
				po[i] = zero(poDao.findTotalPoDueByDate(companyUnitId, from, end));
				// Net flow is receivables plus sales orders minus payables, vendor prepayments and
				// purchase orders, e.g. 1000 + 500 − 700 − 100 − 200 = 500.
				net[i] = ar[i].add(so[i]).subtract(ap[i]).subtract(app[i]).subtract(po[i]);
				// The balance is cumulative, so each month's cash is the opening cash plus all net
				// flows up to and including that month.
				balance = balance.add(net[i]);
				cash[i] = balance;
			}
			result.setMonths(months);
			result.setMonthStarts(starts);
			result.setReceivables(ar);
			result.setSalesOrders(so);
			result.setPayables(ap);
			result.setPrepayments(app);
			result.setPurchaseOrders(po);
			result.setNetFlows(net);
			result.setCashBalances(cash);
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "CASH_FLOW", BIZReason.FIND_DB_ERROR);
		}
	}

	private static BigDecimal zero(BigDecimal value) {
		// A null total counts as 0, and any other total is rounded half up to 2 decimals.
		return value == null ? BigDecimal.ZERO : value.setScale(2, java.math.RoundingMode.HALF_UP);
	}
}
