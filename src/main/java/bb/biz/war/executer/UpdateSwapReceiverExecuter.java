/*
 * Loads the swap receiver by its normalized number through SwapReceiverDao.findPoByPk, overwrites
 * only its comments and notes, stamps the change with the user's legal name and the current time,
 * saves it and returns the normalized number.
 */
package bb.biz.war.executer;

import bb.access.dao.SwapReceiverDao;
import bb.access.po.SwapReceiver;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SwapReceiverVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Stores the changes of a swap receiver that do not move stock: its comments and notes.
 * execute() returns the receiver number.
 */
public class UpdateSwapReceiverExecuter extends Executer {

	private SwapReceiverVO vo;

	public UpdateSwapReceiverExecuter(SwapReceiverVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("SWAP_RECEIVER", vo));
		if (vo != null) {
			// This check is guarded so that a null vo is reported by the NotNullChecker instead of
			// failing on getSwapReceiverNumber().
			append(new NotEmptyStringChecker("SWAP_RECEIVER_NUMBER", vo.getSwapReceiverNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			SwapReceiverDao dao = new SwapReceiverDao(getAccount());
			String number = vo.getSwapReceiverNumber().trim().toUpperCase();
			SwapReceiver po = (SwapReceiver) dao.findPoByPk(SwapReceiver.class, number);
			if (po == null) {
				// A missing receiver is reported with the normalized number.
				throw new BizException("SWAP_RECEIVER", BIZReason.SWAP_RECEIVER_NOT_EXIST, number);
			}
			// Both values are copied as given, so a null clears the stored text.
			po.setComments(vo.getComments());
			po.setNotes(vo.getNotes());
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.update(po);
			return number;
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
