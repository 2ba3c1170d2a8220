/*
 * Overwrites a stored manufacturer address and its contacts. The constructor queues a not-null
 * check and non-empty checks on id and name. execute runs them, upper-cases the id on the caller's
 * object and refuses an unknown manufacturer. It then points the contact keys at the id, deletes
 * the old contacts, updates the address and reads it back.
 */
package bb.biz.addr.executer;

import bb.access.dao.AddressDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ManufacturerAddressVO;
import bb.common.ManufacturerContactVO;
import bb.common2.BB2Account;

import java.util.Iterator;

/**
 * Saves an existing manufacturer address and replaces its contacts. execute() returns the
 * address as stored.
 */
public class UpdateManufacturerIdExecuter extends Executer {

	private ManufacturerAddressVO vo;

	public UpdateManufacturerIdExecuter(ManufacturerAddressVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("MANUFACTURER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("ID", vo.getId())).append(new NotEmptyStringChecker("NAME", vo.getName()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		vo.setId(vo.getId().trim().toUpperCase());
		try {
			AddressDao dao = new AddressDao(getAccount());
			if (!dao.isManufacturerIdExist(vo.getId())) {
				throw new BizException("ID", BIZReason.MANUFACTURER_ID_NOT_EXIST, vo.getId());
			}
			// A null contact list is allowed and skips the key fix-up; the old contacts are still
			// deleted below.
			if (vo.getContacts() != null) {
				for (Iterator<ManufacturerContactVO> it = vo.getContacts().iterator(); it.hasNext();) {
					ManufacturerContactVO contact = it.next();
					if (contact.getPk() != null) {
						contact.getPk().setId(vo.getId());
					}
				}
			}
			// Deleting first leaves the stored contacts as exactly those in the value object.
			dao.deleteAllManuvacturerContact(vo.getId());
			dao.updateManufacturerAddress(vo);
			return dao.getManufacturerAddress(vo.getId());
		} catch (DBAccessException e) {
			throw new BizException(e, "MANUFACTURER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
