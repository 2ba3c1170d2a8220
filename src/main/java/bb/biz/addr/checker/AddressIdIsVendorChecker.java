/*
 * Asks AddressDao whether an address id may serve as a vendor and fails with
 * ADDRESS_ID_IS_NOT_VENDOR otherwise; an empty id fails without a lookup.
 */
package bb.biz.addr.checker;

import bb.access.dao.AddressDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses an address id that cannot be used as a vendor.
 */
public class AddressIdIsVendorChecker extends BaseChecker {

	public AddressIdIsVendorChecker(String target, String addressId) {
		super(target, addressId);
	}

	@Override
	public void execute() throws BizException {
		String id = (String) getValue();
		try {
			if (BB2Util.isEmptyString(id) || !new AddressDao(getAccount()).isVendor(id)) {
				throw new BizException(getTarget(), BIZReason.ADDRESS_ID_IS_NOT_VENDOR, id);
			}
		} catch (DBAccessException e) {
			// A lookup failure is reported as FIND_VENDOR_ID_ERROR.
			throw new BizException(e, getTarget(), BIZReason.FIND_VENDOR_ID_ERROR);
		}
	}
}
