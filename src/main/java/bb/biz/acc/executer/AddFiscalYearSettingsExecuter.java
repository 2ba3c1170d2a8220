/*
 * All validation and building happen in the constructor. It moves the start to the beginning of
 * its day and the end to the last moment of its day, and rejects a duplicate id or a start or end
 * that falls inside an existing year. It then builds the month list and rejects any month whose
 * month-year already has a ledger month. execute writes the year and then each month through
 * AccountGLDao, and reads the year back by its id, so the result reflects the stored rows. Any
 * database failure during the checks is reported as a fiscal-year lookup error.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.FiscalYearSettings;
import bb.access.po.GlMonth;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.FiscalYearSettingsVO;
import bb.common.GlMonthVO;
import bb.common.YearMonthManager;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Adds a fiscal year and its ledger months: the accounting periods given with it when it uses
 * them, else one month per calendar month from its start to its end. The year must be new and
 * must not overlap another year. Returns the year with its months.
 */
public class AddFiscalYearSettingsExecuter extends Executer {

	private FiscalYearSettings po;

	/**
	 * Given periods are added in the caller's order and generated months in date order; execute
	 * writes them in this order.
	 */
	private List<GlMonth> months = new ArrayList<GlMonth>();

	public AddFiscalYearSettingsExecuter(FiscalYearSettingsVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("FISCAL_YEAR", vo)).append(new NotEmptyStringChecker("FISCAL_YEAR", vo.getFy()))
				.append(new NotNullChecker("START_DATE", vo.getStartDate()))
				.append(new NotNullChecker("END_DATE", vo.getEndDate()));
		Date start = BB2Util.getDateWithMinTime(vo.getStartDate());
		Date end = BB2Util.getDateWithMaxTime(vo.getEndDate());
		// An end on the same day as the start still passes, since the end has been pushed to that
		// day's last moment; only an end on an earlier day fails.
		if (!start.before(end)) {
			throw new BizException("END_DATE", BIZReason.END_DATE_SHOULD_BE_BEFORE_THE_FOLLOW_FISCAL_YEAR_START_DATE);
		}
		try {
			AccountFiscalYearSettingsDao dao = new AccountFiscalYearSettingsDao(account);
			// The id is compared trimmed, the same form in which it is stored below.
			if (dao.isFiscalYearSettingsExist(vo.getFy().trim())) {
				throw new BizException("FISCAL_YEAR", BIZReason.FISCAL_YEAR_SETTINGS_ALREADY_EXISTS, vo.getFy());
			}
			if (dao.findFiscalYearSettingsPoByDate(start) != null) {
				throw new BizException("START_DATE", BIZReason.START_DATE_SHOULD_BE_AFTER_THE_PRIOR_FISCAL_YEAR_END_DATE);
			}
			if (dao.findFiscalYearSettingsPoByDate(end) != null) {
				throw new BizException("END_DATE", BIZReason.END_DATE_SHOULD_BE_BEFORE_THE_FOLLOW_FISCAL_YEAR_START_DATE);
			}
			po = new FiscalYearSettings();
			po.setFy(vo.getFy().trim());
			po.setStartDate(start);
			po.setEndDate(end);
			po.setStatus(BB2Util.isEmptyString(vo.getStatus()) ? "OPEN" : vo.getStatus());
			po.setUseAccountPeriod(vo.isUseAccountPeriod());
			// Given periods are used only when the flag is set and the list is not empty; with the
			// flag set but no periods, months are generated instead.
			if (vo.isUseAccountPeriod() && vo.getAcctPeriod() != null && !vo.getAcctPeriod().isEmpty()) {
				for (GlMonthVO m : vo.getAcctPeriod()) {
					GlMonth month = (GlMonth) PVFactory.getInstance().getPO(m);
					month.setStartMonth(BB2Util.getDateWithMinTime(month.getStartMonth()));
					month.setFy(po.getFy());
					if (BB2Util.isEmptyString(month.getStatus())) {
						month.setStatus("OPEN");
					}
					months.add(month);
				}
			} else {
				Calendar cal = Calendar.getInstance();
				cal.setTime(start);
				// Each pass makes one period from cal to the month's end, clipped to the year's
				// end, then moves cal to the start of the following day. For a year starting on
				// the 15th, the first period runs from the 15th to that month's last day and later
				// ones start on the 1st.
				while (!cal.getTime().after(end)) {
					Date first = cal.getTime();
					Date last = BB2Util.getMonthLastDateMaxTime(first);
					if (last.after(end)) {
						last = end;
					}
					GlMonth month = new GlMonth();
					month.setMonthYear(YearMonthManager.getYearMonth(first));
					month.setFy(po.getFy());
					month.setStartMonth(first);
					month.setEndMonth(last);
					month.setStatus("OPEN");
					months.add(month);
					cal.setTime(BB2Util.getDateAddDay(BB2Util.getDateWithMinTime(last), 1));
				}
			}
			AccountGLDao glDao = new AccountGLDao(account);
			for (GlMonth month : months) {
				// Every month is checked before anything is saved, so one clash rejects the whole
				// year.
				if (glDao.isGlMonthExist(month.getMonthYear())) {
					throw new BizException("GL_MONTH", BIZReason.ACCOUNTING_PERIOD_ALREADY_EXISTS, month.getMonthYear());
				}
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "FISCAL_YEAR", BIZReason.FIND_FISCALYEAR_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao glDao = new AccountGLDao(getAccount());
			glDao.add(po, po.getFy());
			for (GlMonth month : months) {
				glDao.addGlMonthPo(month);
			}
			return new AccountFiscalYearSettingsDao(getAccount()).findFiscalYearSettingsByPk(po.getFy());
		} catch (DBAccessException e) {
			throw new BizException(e, "FISCAL_YEAR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
