/*
 * The constructor loads the year, decides whether its dates change and checks the status rules
 * against the other years. Execute then takes one of two paths. When the dates change, it deletes
 * the year's months and the year record, and AddFiscalYearSettingsExecuter builds the year again
 * from a merged VO. Otherwise it saves the status and the period flag, updates each given period,
 * and pushes a status of OPEN or CLOSED to every month of the year. The po, vo and datesChanged
 * fields carry the constructor's findings into execute.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.FiscalYearSettings;
import bb.access.po.GlMonth;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.FiscalYearSettingsVO;
import bb.common.GlMonthVO;
import bb.common2.BB2Account;

import java.util.Iterator;

/**
 * Saves a fiscal year's status and its accounting periods. Its dates may change only while no
 * ledger transaction is dated in it. A year is closed only after the years before it, and opened
 * again only while the years after it are open; its months follow its status.
 */
public class UpdateFiscalYearSettingsExecuter extends Executer {

	private FiscalYearSettings po;

	private FiscalYearSettingsVO vo;

	/**
	 * This is worked out once in the constructor; execute uses it to choose between rebuilding the
	 * year and editing it in place.
	 */
	private boolean datesChanged;

	public UpdateFiscalYearSettingsExecuter(FiscalYearSettingsVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("FISCAL_YEAR", vo)).append(new NotEmptyStringChecker("FISCAL_YEAR", vo.getFy()));
		this.vo = vo;
		try {
			AccountFiscalYearSettingsDao dao = new AccountFiscalYearSettingsDao(account);
			po = dao.findFiscalYearSettingsPoByPk(vo.getFy().trim());
			if (po == null) {
				throw new BizException("FISCAL_YEAR", BIZReason.FISCAL_YEAR_NOT_EXIST, vo.getFy());
			}
			// A date counts as changed only when it is given and falls on a different calendar
			// day; a null start or end date keeps the stored one. For example, a new end date on
			// the stored day but at another time leaves this false.
			datesChanged = (vo.getStartDate() != null && BB2Util.compareDateWithoutTime(vo.getStartDate(), po.getStartDate()) != 0)
					|| (vo.getEndDate() != null && BB2Util.compareDateWithoutTime(vo.getEndDate(), po.getEndDate()) != 0);
			// Moving the dates is refused once the DAO reports the year as used.
			if (datesChanged && dao.isFiscalYearUsed(po.getFy())) {
				throw new BizException("FISCAL_YEAR", BIZReason.CAN_NOT_CHANGE_THE_FISCAL_YEAR_SETTINGS, vo.getFy());
			}
			String status = vo.getStatus();
			// The other years are checked only when the status really changes; the comparison
			// ignores case.
			if (BB2Util.isNotEmptyString(status) && !status.equalsIgnoreCase(po.getStatus())) {
				for (FiscalYearSettings other : (java.util.List<FiscalYearSettings>) dao.query("from FiscalYearSettings")) {
					if (other.getFy().equals(po.getFy())) {
						continue;
					}
					// A year counts as before this one only when it ends before this one starts;
					// an overlapping or later year counts as after.
					boolean before = other.getEndDate().before(po.getStartDate());
					// Closing is refused while any earlier year is still open.
					if ("CLOSED".equalsIgnoreCase(status) && before && "OPEN".equalsIgnoreCase(other.getStatus())) {
						throw new BizException("FISCAL_YEAR", BIZReason.FISCAL_YEAR_SETTINGS_STATUS_BEFORE_NEED_TO_CHANGE, other.getFy());
					}
					// Opening is refused while any later year is not open, so closed years can
					// only be reopened from the latest one backwards.
					if ("OPEN".equalsIgnoreCase(status) && !before && !"OPEN".equalsIgnoreCase(other.getStatus())) {
						throw new BizException("FISCAL_YEAR", BIZReason.FISCAL_YEAR_SETTINGS_STATUS_AFTER_NEED_TO_CHANGE, other.getFy());
					}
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
			if (datesChanged) {
				// The old range of months is removed using the stored dates, before the year
				// record is deleted.
				glDao.deleteGLMonthByDate(po.getStartDate(), po.getEndDate());
				FiscalYearSettingsVO moved = new FiscalYearSettingsVO();
				moved.setFy(po.getFy());
				// Dates that are not given fall back to the stored ones, and an empty status keeps
				// the stored status. For example, a new end date alone keeps the old start date.
				moved.setStartDate(vo.getStartDate() == null ? po.getStartDate() : vo.getStartDate());
				moved.setEndDate(vo.getEndDate() == null ? po.getEndDate() : vo.getEndDate());
				moved.setUseAccountPeriod(vo.isUseAccountPeriod());
				moved.setAcctPeriod(vo.getAcctPeriod());
				moved.setStatus(BB2Util.isEmptyString(vo.getStatus()) ? po.getStatus() : vo.getStatus());
				glDao.delete(po);
				// The add executer's return value is discarded, and this path always returns null.
				new AddFiscalYearSettingsExecuter(moved, getAccount()).execute();
				return null;
			}
			if (BB2Util.isNotEmptyString(vo.getStatus())) {
				po.setStatus(vo.getStatus());
			}
			// The period flag is always overwritten, even when the input leaves it at its default.
			po.setUseAccountPeriod(vo.isUseAccountPeriod());
			glDao.update(po);
			if (vo.getAcctPeriod() != null) {
				for (Iterator<GlMonthVO> it = vo.getAcctPeriod().iterator(); it.hasNext();) {
					GlMonthVO m = it.next();
					// Periods are found by their month-year; a period that is not stored is
					// skipped, not created.
					GlMonth month = glDao.getGlMonthPo(m.getMonthYear());
					if (month == null) {
						continue;
					}
					// Only the given fields of a period change; null dates and an empty status
					// keep the stored values.
					if (m.getStartMonth() != null) {
						month.setStartMonth(m.getStartMonth());
					}
					if (m.getEndMonth() != null) {
						month.setEndMonth(m.getEndMonth());
					}
					if (BB2Util.isNotEmptyString(m.getStatus())) {
						month.setStatus(m.getStatus());
					}
					glDao.updateGLMonthPo(month);
				}
			}
			// Any other status, or none, leaves the months as they were edited above.
			String monthStatus = "CLOSED".equalsIgnoreCase(vo.getStatus()) ? "CLOSED"
					: "OPEN".equalsIgnoreCase(vo.getStatus()) ? "OPEN" : null;
			if (monthStatus != null) {
				// This runs after the per-period edits, so a year status of OPEN or CLOSED
				// overrides any month status set just above.
				for (GlMonthVO m : glDao.findGlMonthsByFyNumber(po.getFy())) {
					GlMonth month = glDao.getGlMonthPo(m.getMonthYear());
					if (month != null) {
						month.setStatus(monthStatus);
						glDao.updateGLMonthPo(month);
					}
				}
			}
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "FISCAL_YEAR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
