/*
 * Deletes one DisassembleWorkOrderItemReceiver line through
 * DisassembleWorkOrderReceiverUtil.delete. That call refuses lines with a received quantity and
 * books the line's open quantity off order when its item is OPEN. The executer then records the
 * user's legal name on the disassemble work order. The VO constructor only pulls out the key and
 * hands it to the key constructor.
 */
package bb.biz.wo.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemReceiverPK;
import bb.common.DisassembleWorkOrderItemReceiverVO;
import bb.common2.BB2Account;

/**
 * Deletes a part detail line of a disassemble work order item nothing was received from (given as
 * the line or its key) and takes it off order.
 */
public class DeleteDisassembleWorkOrderItemReceiverExecuter extends Executer {

	private DisassembleWorkOrderItemReceiverPK pk;

	public DeleteDisassembleWorkOrderItemReceiverExecuter(DisassembleWorkOrderItemReceiverVO vo, BB2Account account)
			throws BizException {
		// A null VO becomes a null key, which the not-null check in the key constructor is for.
		this(vo == null ? null : vo.getPk(), account);
	}

	public DeleteDisassembleWorkOrderItemReceiverExecuter(DisassembleWorkOrderItemReceiverPK pk, BB2Account account)
			throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER", pk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderReceiverUtil util = new DisassembleWorkOrderReceiverUtil(getAccount());
		try {
			util.delete(pk);
			// Reached only when the delete did not throw, so a refused delete leaves the last user
			// name as it was.
			util.getDao().setDisassembleWorkOrderLastUserName(pk.getDisassembleWorkOrderNumber(), getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
