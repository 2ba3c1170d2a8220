/*
 * Assigns the shipper number of a new shipper before it is stored. execute() reads the value given
 * at construction, picks or normalises a number, and writes it back to the source through the
 * setter named by the method argument.
 */
package bb.biz.war.checker;

import bb.access.dao.WareHouseShippingDao;
import bb.biz.BaseFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Gives a new shipper its number: the next free shipper number when it has none yet, written
 * through the named setter; a number already given is only upper-cased. The source is the
 * shipper (persistent or value object).
 */
public class NewShipperNumberFilter extends BaseFilter {

	public NewShipperNumberFilter(Object shipper, String target, String method, String shipperNumber) {
		super(shipper, target, method, shipperNumber);
	}

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		try {
			// Only a blank value reaches the shipping DAO for a new number. A given one such as "
			// sh-7 " is stored as "SH-7".
			number = BB2Util.isEmptyString(number) ? new WareHouseShippingDao(getAccount()).getNextShipperNumber()
					: number.trim().toUpperCase();
		} catch (DBAccessException e) {
			// Database failures while drawing the number surface as FIND_DB_ERROR on the target
			// field.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
		// A false result from setValue means the source lacks the named setter, reported as
		// METHOD_NOT_EXIST with that method.
		if (!setValue(number)) {
			throw new BizException(getTarget(), BIZReason.METHOD_NOT_EXIST, getMethod());
		}
	}
}
