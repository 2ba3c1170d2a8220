/*
 * Assigns the receiver number of a new purchase order receiver before it is stored. execute()
 * reads the value given at construction, picks or normalises a number, and writes it back to the
 * source through the setter named by the method argument.
 */
package bb.biz.war.checker;

import bb.access.dao.WareHouseReceiverDao;
import bb.biz.BaseFilter;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Gives a new purchase order receiver its number: the next free receiver number when it has none yet, written
 * through the named setter; a number already given is only upper-cased. The source is the
 * receiver.
 */
public class NewPoReceiverNumberFilter extends BaseFilter {

	public NewPoReceiverNumberFilter(Object receiver, String target, String method, String receiverNumber) {
		super(receiver, target, method, receiverNumber);
	}

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		try {
			// A blank value draws a fresh number from the receiver DAO. A given value only opens
			// no DAO and is trimmed and upper-cased, so " po-12 " becomes "PO-12".
			number = BB2Util.isEmptyString(number) ? new WareHouseReceiverDao(getAccount()).getNextReceiverNumber()
					: number.trim().toUpperCase();
		} catch (DBAccessException e) {
			// Lookup failures are wrapped as FIND_DB_ERROR on the target field, so callers only
			// ever see BizException.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
		// setValue returning false means the named setter could not be used on the source; it is
		// reported as METHOD_NOT_EXIST with the method name.
		if (!setValue(number)) {
			throw new BizException(getTarget(), BIZReason.METHOD_NOT_EXIST, getMethod());
		}
	}
}
