/*
 * Validates that a shipper number names an existing shipper, with a flag that lets blank numbers
 * through. The number is normalised before the shipping DAO lookup.
 */
package bb.biz.war.checker;

import bb.access.dao.WareHouseShippingDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a shipper number that has no shipper. When the number is not required an empty
 * number passes.
 */
public class ShipperExistChecker extends BaseChecker {

	/**
	 * When false, a blank number is accepted with no lookup; when true, it fails as
	 * SHIPPER_NOT_EXIST.
	 */
	private boolean required;

	public ShipperExistChecker(String target, String shipperNumber, boolean required) {
		super(target, shipperNumber);
		this.required = required;
	}

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		if (BB2Util.isEmptyString(number)) {
			if (required) {
				throw new BizException(getTarget(), BIZReason.SHIPPER_NOT_EXIST, number);
			}
			return;
		}
		try {
			// The number is trimmed and upper-cased for the lookup, while the error reports it
			// unchanged.
			if (!new WareHouseShippingDao(getAccount()).isShipperExist(number.trim().toUpperCase())) {
				throw new BizException(getTarget(), BIZReason.SHIPPER_NOT_EXIST, number);
			}
		} catch (DBAccessException e) {
			// Database errors carry FIND_SHIPPER_ERROR, which keeps them apart from a missing
			// shipper.
			throw new BizException(e, getTarget(), BIZReason.FIND_SHIPPER_ERROR);
		}
	}
}
