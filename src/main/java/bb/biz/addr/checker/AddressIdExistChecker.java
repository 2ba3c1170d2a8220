/*
 * Looks an address id up through AddressDao and fails with ADDRESS_ID_DOES_NOT_EXIST when it is
 * empty or has no record; a lookup failure becomes FIND_ADDRESS_ID_ERROR.
 */
package bb.biz.addr.checker;

import bb.access.dao.AddressDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses an address id (customer, vendor or department) that has no address record; an empty id
 * has none either.
 */
public class AddressIdExistChecker extends BaseChecker {

	public AddressIdExistChecker(String target, String addressId) {
		super(target, addressId);
	}

	@Override
	public void execute() throws BizException {
		String id = (String) getValue();
		if (BB2Util.isEmptyString(id)) {
			throw new BizException(getTarget(), BIZReason.ADDRESS_ID_DOES_NOT_EXIST, id);
		}
		try {
			// The id goes to the lookup as given, without trimming or upper-casing, unlike
			// AddressIdDeletedChecker.
			if (!new AddressDao(getAccount()).isCustomerVendorIdExist(id)) {
				throw new BizException(getTarget(), BIZReason.ADDRESS_ID_DOES_NOT_EXIST, id);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_ADDRESS_ID_ERROR);
		}
	}
}
