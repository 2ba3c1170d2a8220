/*
 * Assigns the transfer receiver number of a new transfer receiver before it is stored. execute()
 * reads the value given at construction, draws or normalises a number, and writes it back to the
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
 * Gives a new transfer receiver its number: the next free transfer receiver number when it has none yet, written
 * through the named setter; a number already given is only upper-cased. The source is the
 * transfer receiver.
 */
public class NewTransferReceiverNumberFilter extends BaseFilter {

	public NewTransferReceiverNumberFilter(Object receiver, String target, String method, String transferReceiverNumber) {
		super(receiver, target, method, transferReceiverNumber);
	}

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		try {
			// Transfer receivers draw from their own sequence on the receiver DAO, separate from
			// the purchase order receiver one. A given value such as " tr-3 " is kept as "TR-3".
			number = BB2Util.isEmptyString(number) ? new WareHouseReceiverDao(getAccount()).getNextTransferReceiverNumber()
					: number.trim().toUpperCase();
		} catch (DBAccessException e) {
			// Lookup failures become FIND_DB_ERROR on the target field.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
		// false from setValue means the named setter was not usable, reported as METHOD_NOT_EXIST.
		if (!setValue(number)) {
			throw new BizException(getTarget(), BIZReason.METHOD_NOT_EXIST, getMethod());
		}
	}
}
