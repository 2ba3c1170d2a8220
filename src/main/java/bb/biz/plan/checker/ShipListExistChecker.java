/*
 * Reads the number given at construction and throws SHIP_LIST_NOT_EXIST when it is empty or when
 * ShipListDao finds no ship list under its trimmed, upper-cased form.
 */
package bb.biz.plan.checker;

import bb.access.dao.ShipListDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a ship list number that has no ship list.
 */
public class ShipListExistChecker extends BaseChecker {

	public ShipListExistChecker(String target, String shipListNumber) {
		super(target, shipListNumber);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		if (BB2Util.isEmptyString(value)) {
			throw new BizException(getTarget(), BIZReason.SHIP_LIST_NOT_EXIST, value);
		}
		// The lookup uses the normalized key, but the error reports the value as given.
		String key = value.trim().toUpperCase();
		try {
			if (!new ShipListDao(getAccount()).isShipListExistent(key)) {
				throw new BizException(getTarget(), BIZReason.SHIP_LIST_NOT_EXIST, value);
			}
		} catch (DBAccessException e) {
			// A database failure is rethrown with the target only and no reason code.
			throw new BizException(e, getTarget());
		}
	}
}
