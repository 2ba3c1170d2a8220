/*
 * Validates that a receiver number names an existing receiver, with a flag that lets blank numbers
 * through. The number is normalised before the receiver DAO lookup.
 */
package bb.biz.war.checker;

import bb.access.dao.WareHouseReceiverDao;
import bb.biz.BaseChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;

/**
 * Refuses a receiver number that has no receiver. When the number is not required an empty
 * number passes.
 */
public class ReceiverExistChecker extends BaseChecker {

	/**
	 * When false, a blank number passes without touching the database; when true, it fails as
	 * RECEIVER_NOT_EXIST.
	 */
	private boolean required;

	public ReceiverExistChecker(String target, String receiverNumber, boolean required) {
		super(target, receiverNumber);
		this.required = required;
	}

	@Override
	public void execute() throws BizException {
		String number = (String) getValue();
		if (BB2Util.isEmptyString(number)) {
			if (required) {
				throw new BizException(getTarget(), BIZReason.RECEIVER_NOT_EXIST, number);
			}
			return;
		}
		try {
			// Lookup uses the trimmed, upper-cased number, so " rc9 " matches "RC9".
			if (!new WareHouseReceiverDao(getAccount()).isReceiverExist(number.trim().toUpperCase())) {
				throw new BizException(getTarget(), BIZReason.RECEIVER_NOT_EXIST, number);
			}
		} catch (DBAccessException e) {
			// Database errors carry FIND_RECEIVER_ERROR, which keeps them distinct from a missing
			// receiver.
			throw new BizException(e, getTarget(), BIZReason.FIND_RECEIVER_ERROR);
		}
	}
}
