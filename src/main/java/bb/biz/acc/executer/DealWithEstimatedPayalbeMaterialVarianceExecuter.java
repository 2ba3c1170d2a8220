/*
 * Builds, in the constructor, a ledger transaction for a non-zero month variance between the
 * material valuation storage variance account and the cost of goods sold account, both taken from
 * the company's accounting settings. Construction only reads the settings and builds the ledger.
 * Nothing is written until execute saves it and returns its transaction number.
 */
package bb.biz.acc.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.po.AccountingSettings;
import bb.access.po.GeneralLedger;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Closes the material variance left by estimated payables in a month (the material valuation
 * storage variance) into the cost of goods sold, as DealWithDirectMaterialVarianceExecuter does for
 * the price variance. Returns the transaction number.
 */
public class DealWithEstimatedPayalbeMaterialVarianceExecuter extends Executer {

	private GeneralLedger gl;

	public DealWithEstimatedPayalbeMaterialVarianceExecuter(String glMonthYear, BigDecimal variance, BB2Account account)
			throws BizException {
		super(account);
		append(new NotEmptyStringChecker("MONTH_YEAR", glMonthYear)).append(new NotNullChecker("VARIANCE", variance));
		// A zero variance is refused, since a transaction for it would carry no amount.
		if (variance.signum() == 0) {
			throw new BizException("VARIANCE", BIZReason.EMPTY_GL_OR_ZERO_GL_ITEM);
		}
		try {
			AccountingSettings settings = new CompanySettingsDao(account).getAccountingSettingsPo();
			// Without accounting settings neither account is known, so the transaction cannot be
			// built.
			if (settings == null) {
				throw new BizException("ACCOUNTING_SETTINGS", BIZReason.FIND_ACCOUNTING_SETTINGS_ERROR);
			}
			gl = DealWithDirectMaterialVarianceExecuter.varianceGL(this, glMonthYear, variance,
					settings.getMaterialValuationStorageVarianceAccount(), settings.getGaCogs(),
					"Estimated payable material variance " + glMonthYear);
		} catch (DBAccessException e) {
			throw new BizException(e, "GENERAL_LEDGER", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public String execute() throws BizException {
		ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
		return gl.getTransactionNumber();
	}
}
