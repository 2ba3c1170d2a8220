/*
 * Sets or clears the deleted flag of a stored address. The constructor queues an address-exists
 * check on the id, and execute runs it. It then passes the trimmed, upper-cased id, the flag and
 * the user's legal name to AddressDao, and returns null. A database failure becomes a save error.
 */
package bb.biz.addr.executer;

import bb.access.dao.AddressDao;
import bb.biz.Executer;
import bb.biz.addr.checker.AddressIdExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Marks an address (of any type) deleted, or takes the mark off again.
 */
public class UpdateCustomerVendorDeletedFlagExecuter extends Executer {

	private String id;

	private boolean isDeleted;

	public UpdateCustomerVendorDeletedFlagExecuter(String id, boolean isDeleted, BB2Account account)
			throws BizException {
		super(account);
		this.id = id;
		this.isDeleted = isDeleted;
		append(new AddressIdExistChecker("ID", id));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			// The id is normalized only for this call; the field keeps the caller's form.
			new AddressDao(getAccount()).updateAddressDeletedFlag(id.trim().toUpperCase(), isDeleted, getLegalName());
		} catch (DBAccessException e) {
			throw new BizException(e, "ADDRESS", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
