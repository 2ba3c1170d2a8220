/*
 * Loads a transfer order by its normalized number and checks, in turn, that it exists, that the
 * current user is a transfer order approver and that it is still NOT APPROVED. It then sets the
 * header and the not-yet-approved items to OPEN, stamps the change, updates the order and reads it
 * back.
 */
package bb.biz.war.executer;

import bb.access.dao.TransferOrderDao;
import bb.access.po.TransferOrder;
import bb.access.po.TransferOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TransferOrderVO;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Approves a NOT APPROVED transfer order: the user must be a transfer order approver; the order
 * and its items become OPEN. execute() returns the stored order.
 */
public class ApproveTransferOrderExecuter extends Executer {

	private TransferOrderVO vo;

	public ApproveTransferOrderExecuter(TransferOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("TRANSFER_ORDER", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("TRANSFER_ORDER_NUMBER", vo.getTransferOrderNumber()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			TransferOrderDao dao = new TransferOrderDao(getAccount());
			String number = vo.getTransferOrderNumber().trim().toUpperCase();
			TransferOrder po = dao.getTransferOrderPoById(number);
			if (po == null) {
				throw new BizException("TRANSFER_ORDER", BIZReason.TRANSFER_ORDER_NOT_EXIST, number);
			}
			// Approver rights are looked up by the account's user name, the value
			// AddTransferOrderApprovalExecuter stores alongside the employee id.
			if (!dao.isTransferOrderApprover(getUserName())) {
				throw new BizException("TRANSFER_ORDER_APPROVAL", BIZReason.TRANSFER_ORDER_APPROVAL_NOT_EXIST, getUserName());
			}
			// Any status but NOT APPROVED, e.g. OPEN or CLOSED, is refused as already approved.
			if (!"NOT APPROVED".equalsIgnoreCase(po.getStatus())) {
				throw new BizException("TRANSFER_ORDER", BIZReason.OBJECT_ALREADY_APPROVED, number);
			}
			po.setStatus("OPEN");
			for (TransferOrderItem item : po.getTransferOrderItems()) {
				// Only NOT APPROVED or blank item statuses change; an item with any other status,
				// e.g. CLOSED, keeps it.
				if ("NOT APPROVED".equalsIgnoreCase(item.getStatus()) || item.getStatus() == null
						|| item.getStatus().length() == 0) {
					item.setStatus("OPEN");
				}
			}
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(new Date());
			dao.updateTransferOrder(po);
			// Returns the value object read back by number, not the updated persistent object.
			return dao.getTransferOrderById(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "TRANSFER_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
