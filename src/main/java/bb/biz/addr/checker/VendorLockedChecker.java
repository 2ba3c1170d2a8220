/*
 * Loads the vendor's address record and fails with VENDOR_HAS_BEEN_LOCKED when its quality status
 * equals LOCKED, ignoring case.
 */
package bb.biz.addr.checker;

import bb.access.dao.AddressDao;
import bb.access.po.CustomerVendorAddress;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;

/**
 * Refuses a vendor whose quality status is LOCKED; no orders may be placed with it.
 */
public class VendorLockedChecker extends BaseChecker {

	public VendorLockedChecker(String target, String vendorId) {
		super(target, vendorId);
	}

	@Override
	public void execute() throws BizException {
		String id = (String) getValue();
		// An empty id passes; requiring one is left to other checkers.
		if (BB2Util.isEmptyString(id)) {
			return;
		}
		try {
			// Trimmed and upper-cased for the lookup; the error reports the id as given.
			CustomerVendorAddress vendor = new AddressDao(getAccount()).getCustomerVendorPOById(id.trim().toUpperCase());
			// An id with no record passes too; only a found, locked vendor is refused.
			if (vendor != null && Constant.VendorQualityStatus.LOCKED.equalsIgnoreCase(vendor.getQualityStatus())) {
				throw new BizException(getTarget(), BIZReason.VENDOR_HAS_BEEN_LOCKED, id);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_VENDOR_ID_ERROR);
		}
	}
}
