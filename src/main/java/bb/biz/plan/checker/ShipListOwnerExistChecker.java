/*
 * Throws SHIP_LIST_OWNER_NOT_EXIST when the owner name is empty or when ShipListDao does not know
 * the trimmed name.
 */
package bb.biz.plan.checker;

import bb.access.dao.ShipListDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a ship list owner name that is not a recorded owner.
 */
public class ShipListOwnerExistChecker extends BaseChecker {

	public ShipListOwnerExistChecker(String target, String ownerName) {
		super(target, ownerName);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		if (BB2Util.isEmptyString(value)) {
			throw new BizException(getTarget(), BIZReason.SHIP_LIST_OWNER_NOT_EXIST, value);
		}
		// Only trimmed, not upper-cased, so the lookup keeps the name's case; the error still
		// reports the untrimmed value.
		String key = value.trim();
		try {
			if (!new ShipListDao(getAccount()).isShipListOwnerExistent(key)) {
				throw new BizException(getTarget(), BIZReason.SHIP_LIST_OWNER_NOT_EXIST, value);
			}
		} catch (DBAccessException e) {
			// A database failure is rethrown with the target only and no reason code.
			throw new BizException(e, getTarget());
		}
	}
}
