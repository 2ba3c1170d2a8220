/*
 * Validates that a picking number names a stored nonproductive picking, looked up by primary key
 * through the picking DAO. Every failure ends in a BizException on the target field.
 */
package bb.biz.war.checker;

import bb.access.dao.NonproductivePickingDao;
import bb.access.po.NonproductivePicking;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a picking number that has no nonproductive picking.
 */
public class NonproductivePickingExistChecker extends BaseChecker {

	public NonproductivePickingExistChecker(String target, String pickingNumber) {
		super(target, pickingNumber);
	}

	@Override
	public void execute() throws BizException {
		String value = (String) getValue();
		// An empty value fails with the same reason as an unknown one, so this check has no
		// optional mode.
		if (BB2Util.isEmptyString(value)) {
			throw new BizException(getTarget(), BIZReason.NONPRODUCTIVE_PICKING_NOT_EXIST, value);
		}
		// The lookup uses the normalised key, but errors report the value as given: " np1 " is
		// looked up as "NP1".
		String key = value.trim().toUpperCase();
		try {
			if (!new NonproductivePickingDao(getAccount()).isExist(NonproductivePicking.class, key)) {
				throw new BizException(getTarget(), BIZReason.NONPRODUCTIVE_PICKING_NOT_EXIST, value);
			}
		} catch (DBAccessException e) {
			// Database errors are wrapped without a reason code, unlike the not-found cases.
			throw new BizException(e, getTarget());
		}
	}
}
