/*
 * Converts the incoming value object to a TransferOrder with PVFactory and gives the order and
 * every item the number drawn from the DAO. It normalizes the two address ids, fills in a default
 * status and date, and inserts the whole order under that number. The result is read back by
 * number rather than built from the object just saved.
 */
package bb.biz.war.executer;

import bb.access.dao.TransferOrderDao;
import bb.access.po.PVFactory;
import bb.access.po.TransferOrder;
import bb.access.po.TransferOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TransferOrderVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a transfer order from one address (warehouse) to another under the next transfer order
 * number; it starts NOT APPROVED, its items with it. execute() returns the stored order.
 */
public class AddTransferOrderExecuter extends Executer {

	private TransferOrderVO vo;

	public AddTransferOrderExecuter(TransferOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("TRANSFER_ORDER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("FROM_ADDRESS_ID", vo.getFromAddressId())).append(
					new NotEmptyStringChecker("TO_ADDRESS_ID", vo.getToAddressId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			TransferOrderDao dao = new TransferOrderDao(getAccount());
			TransferOrder po = (TransferOrder) PVFactory.getInstance().getPO(vo);
			String number = dao.getNextTransferOrderNumber();
			po.setTransferOrderNumber(number);
			// The address ids must have passed the constructor checks, since trim() on null would
			// throw; " wh1 " becomes "WH1".
			po.setFromAddressId(po.getFromAddressId().trim().toUpperCase());
			po.setToAddressId(po.getToAddressId().trim().toUpperCase());
			// A status supplied by the caller is kept; only an empty one defaults.
			if (BB2Util.isEmptyString(po.getStatus())) {
				po.setStatus("NOT APPROVED");
			}
			if (po.getAdate() == null) {
				po.setAdate(new Date());
			}
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			if (po.getTransferOrderItems() != null) {
				for (TransferOrderItem item : po.getTransferOrderItems()) {
					// Each item takes the new order number and the header's status, so a header
					// defaulted to NOT APPROVED makes every item NOT APPROVED.
					item.getPk().setTransferOrderNumber(number);
					item.setStatus(po.getStatus());
				}
			}
			dao.add(po, number);
			return dao.getTransferOrderById(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "TRANSFER_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
