/*
 * Deletes a vendor critical level after checking that it is not in use. The constructor queues a
 * non-empty check on the level, and execute runs it. AddressDao is then asked whether any address
 * uses the level, and the call is refused with an already-used error if one does. Only after that
 * is the level deleted through CustomerVendorTypeDao.
 */
package bb.biz.addr.executer;

import bb.access.dao.AddressDao;
import bb.access.dao.CustomerVendorTypeDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Deletes a vendor critical level that no address uses.
 */
public class DeleteVendorCriticalLevelExecuter extends Executer {

	private String criticalLevel;

	public DeleteVendorCriticalLevelExecuter(String criticalLevel, BB2Account account) throws BizException {
		super(account);
		this.criticalLevel = criticalLevel;
		append(new NotEmptyStringChecker("VENDOR_CRITICAL_LEVEL", criticalLevel));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			// The level is compared exactly as given, with no trimming or upper-casing, in both
			// the check and the delete.
			if (new AddressDao(getAccount()).isVendorCriticalLevelUsed(criticalLevel)) {
				throw new BizException("VENDOR_CRITICAL_LEVEL", BIZReason.VENDOR_CRITICAL_LEVEL_ALREADY_USED, criticalLevel);
			}
			new CustomerVendorTypeDao(getAccount()).deleteVendorCriticalLevel(criticalLevel);
		} catch (DBAccessException e) {
			// A database failure in either the check or the delete becomes the same save error.
			throw new BizException(e, "VENDOR_CRITICAL_LEVEL", BIZReason.SAVE_TO_DB_ERROR);
		}
		return null;
	}
}
