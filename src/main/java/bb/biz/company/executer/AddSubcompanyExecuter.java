/*
 * Normalizes the address id and queues checks that it is given and names an existing address.
 * Execute then refuses an address that is already a subcompany and adds it through
 * CompanySettingsDao.
 */
package bb.biz.company.executer;

import bb.access.dao.CompanySettingsDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SubcompanyVO;
import bb.common2.BB2Account;

/**
 * Adds an address as a subcompany; an address already listed is refused.
 */
public class AddSubcompanyExecuter extends Executer {

	private SubcompanyVO vo;

	public AddSubcompanyExecuter(SubcompanyVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("SUBCOMPANY", vo));
		append(new NotEmptyStringChecker("ADDRESS_ID", vo.getAddressID()));
		// The id is normalized before the address check is built, so that check and the later
		// lookups see the same form; " a12", for example, becomes "A12".
		vo.setAddressID(vo.getAddressID().trim().toUpperCase());
		append(new AddressIdExistChecker("ADDRESS_ID", vo.getAddressID()));
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getAccount());
			if (dao.isSubcompanyExist(vo.getAddressID())) {
				throw new BizException("ADDRESS_ID", BIZReason.SUBCOMPANY_ALREADY_EXIST, vo.getAddressID());
			}
			// The result is whatever addSubcompany returns.
			return dao.addSubcompany(vo);
		} catch (DBAccessException e) {
			// Failures are reported on SUBCOMPANY, while the duplicate refusal is reported on
			// ADDRESS_ID.
			throw new BizException(e, "SUBCOMPANY", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
