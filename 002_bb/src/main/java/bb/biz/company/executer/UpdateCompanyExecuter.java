package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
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
			return new CompanySettingsDao(getAccount()).updateCompanySettings(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "COMPANY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
