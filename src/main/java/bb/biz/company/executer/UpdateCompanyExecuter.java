/*
 * Writes the company settings and, when the change turns on separate cost per warehouse,
 * initializes warehouse average costs.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.access.dao.WareHouseInventoryDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Saves the changed company settings and returns them as stored.
 */
public class UpdateCompanyExecuter extends Executer {

	private CompanyVO vo;

	public UpdateCompanyExecuter(CompanyVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("COMPANY", vo));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			// The old flag must be read before updateCompanySettings overwrites it; afterwards
			// only the new value could be seen.
			boolean separateCost = dao.getCompanySettingsPO().isSeparateCostBetweenWarehouse();
			CompanyVO company = dao.updateCompanySettings(vo);
			// Locations keeping their own cost from now on start at the part's average cost.
			if (!separateCost && company.isSeparateCostBetweenWarehouse()) {
				// Runs only on the change from off to on: false before and true after triggers it,
				// while true to true, or any change to false, does not.
				new WareHouseInventoryDao(getAccount()).initAvgCost();
			}
			// Returns what updateCompanySettings gave back rather than the input.
			return company;
		} catch (DBAccessException e) {
			throw new BizException(e, "COMPANY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
