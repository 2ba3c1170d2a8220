/*
 * Sets or clears the deleted flag of a manufacturer address. The constructor only checks that the
 * id is not empty. execute normalizes the id, checks through AddressDao that the manufacturer
 * exists, and then updates the flag together with the user's legal name.
 */
package bb.biz.addr.executer;

import bb.access.dao.AddressDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Marks a manufacturer address deleted, or takes the mark off again. execute() returns its id.
 */
public class UpdateManufacturerAddressDeletedFlagExecuter extends Executer {

	private String id;

	private boolean isDeleted;

	public UpdateManufacturerAddressDeletedFlagExecuter(String id, boolean isDeleted, BB2Account account)
			throws BizException {
		super(account);
		this.id = id;
		this.isDeleted = isDeleted;
		append(new NotEmptyStringChecker("ID", id));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// The field is overwritten with the normalized id, which both the existence check and the
		// update then use.
		id = id.trim().toUpperCase();
		try {
			AddressDao dao = new AddressDao(getAccount());
			// Checked on the normalized id, so " m1 " finds a stored "M1". An unknown id is
			// refused before anything is written.
			if (!dao.isManufacturerIdExist(id)) {
				throw new BizException("ID", BIZReason.MANUFACTURER_ID_NOT_EXIST, id);
			}
			dao.updateManufacturerAddressDeletedFlag(id, isDeleted, getLegalName());
		} catch (DBAccessException e) {
			throw new BizException(e, "MANUFACTURER", BIZReason.SAVE_TO_DB_ERROR);
		}
		// Returns the normalized id; for example " m1 " gives "M1".
		return id;
	}
}
