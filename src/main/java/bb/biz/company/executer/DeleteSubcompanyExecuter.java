/*
 * Trims the address id and requires it to be non-empty. execute then checks that a subcompany with
 * that id exists and deletes it through the company settings DAO.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Takes an address off the subcompanies.
 */
public class DeleteSubcompanyExecuter extends Executer {

	private String addressId;

	public DeleteSubcompanyExecuter(String addressId, BB2Account account) throws BizException {
		super(account);
		append(new NotEmptyStringChecker("ADDRESS_ID", addressId));
		this.addressId = addressId.trim();
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (!dao.isSubcompanyExist(addressId)) {
				// The "not exist" error names the trimmed id.
				throw new BizException("ADDRESS_ID", BIZReason.SUBCOMPANY_NOT_EXIST, addressId);
			}
			dao.deleteSubcompanyById(addressId);
			return null;
		} catch (DBAccessException e) {
			// Database failures are reported under "SUBCOMPANY", while a missing id is reported
			// under "ADDRESS_ID".
			throw new BizException(e, "SUBCOMPANY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
