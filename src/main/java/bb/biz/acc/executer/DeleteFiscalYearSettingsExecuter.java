/*
 * Finds the fiscal year by its trimmed code in the constructor and, unless direct is set, refuses
 * one that is in use. Execute deletes the ledger months between the year's start and end dates,
 * then the year itself.
 */
package bb.biz.acc.executer;

import bb.access.dao.AccountFiscalYearSettingsDao;
import bb.access.dao.AccountGLDao;
import bb.access.po.FiscalYearSettings;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.FiscalYearSettingsVO;
import bb.common2.BB2Account;

/**
 * Deletes a fiscal year and its ledger months. A year with ledger transactions dated in it is
 * deleted only when asked for directly (after the user confirmed it); its transactions stay.
 */
public class DeleteFiscalYearSettingsExecuter extends Executer {

	private FiscalYearSettings po;

	public DeleteFiscalYearSettingsExecuter(FiscalYearSettingsVO vo, boolean direct, BB2Account account)
			throws BizException {
		super(account);
		append(new NotNullChecker("FISCAL_YEAR", vo)).append(new NotEmptyStringChecker("FISCAL_YEAR", vo.getFy()));
		try {
			AccountFiscalYearSettingsDao dao = new AccountFiscalYearSettingsDao(account);
			po = dao.findFiscalYearSettingsPoByPk(vo.getFy().trim());
			if (po == null) {
				throw new BizException("FISCAL_YEAR", BIZReason.FISCAL_YEAR_NOT_EXIST, vo.getFy());
			}
			// With direct set the in-use check is skipped, so a year with transactions can be
			// deleted; those transactions are not touched here.
			if (!direct && dao.isFiscalYearUsed(po.getFy())) {
				throw new BizException("FISCAL_YEAR", BIZReason.CAN_NOT_DELETE_THE_FISCAL_YEAR_SETTINGS, vo.getFy());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "FISCAL_YEAR", BIZReason.FIND_FISCALYEAR_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			AccountGLDao glDao = new AccountGLDao(getAccount());
			// The months are removed by the year's date range before the year, so none of them
			// outlives the year that bounds them.
			glDao.deleteGLMonthByDate(po.getStartDate(), po.getEndDate());
			glDao.delete(po);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "FISCAL_YEAR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
