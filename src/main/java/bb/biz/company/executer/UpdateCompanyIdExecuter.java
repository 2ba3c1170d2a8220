/*
 * Moves the company record to a new id by copying it under the given address id and deleting the
 * record under the old id, then returns the settings read afresh.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Makes an address the company's own (the company record moves to that id) and returns the
 * company settings.
 */
public class UpdateCompanyIdExecuter extends Executer {

	private String addressId;

	public UpdateCompanyIdExecuter(String addressId, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("ADDRESS_ID", addressId));
		// The id is normalized before the existence checker is built, so the checker sees the same
		// trimmed, upper-cased id that execute stores; e.g. " a12 " becomes "A12".
		this.addressId = addressId.trim().toUpperCase();
		append(new AddressIdExistChecker("ADDRESS_ID", this.addressId));
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			CompanyVO company = dao.getCompanySettings();
			if (company == null) {
				throw new BizException("COMPANY", BIZReason.FIND_COMPANY_SETTINGS_ERROR);
			}
			String oldId = company.getId();
			// Nothing is written when the id already belongs to the company; the settings just
			// read are returned as they are.
			if (addressId.equals(oldId)) {
				return company;
			}
			company.setId(addressId);
			// The copy under the new id is added before the old record is deleted.
			dao.addCompanyVO(company);
			dao.deleteCompanyVO(oldId);
			// Re-reads so the result reflects the stored record under the new id.
			return dao.getCompanySettings();
		} catch (DBAccessException e) {
			throw new BizException(e, "COMPANY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
