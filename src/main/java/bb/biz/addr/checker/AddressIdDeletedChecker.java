/*
 * Looks the address id up through AddressDao and fails with ADDRESS_ID_IS_DELETED when its record
 * is marked deleted; a lookup failure becomes FIND_ADDRESS_ID_ERROR.
 */
package bb.biz.addr.checker;

import bb.access.dao.AddressDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses an address id whose record is marked deleted. An empty id passes: whether one is
 * required is checked elsewhere.
 */
public class AddressIdDeletedChecker extends BaseChecker {

	public AddressIdDeletedChecker(String target, String addressId) {
		super(target, addressId);
	}

	@Override
	public void execute() throws BizException {
		String id = (String) getValue();
		if (BB2Util.isEmptyString(id)) {
			return;
		}
		try {
			// The id is trimmed and upper-cased before the lookup, so " abc" is checked as "ABC";
			// the error still reports it as given.
			if (new AddressDao(getAccount()).isAddressIdDeleted(id.trim().toUpperCase())) {
				throw new BizException(getTarget(), BIZReason.ADDRESS_ID_IS_DELETED, id);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_ADDRESS_ID_ERROR);
		}
	}
}
