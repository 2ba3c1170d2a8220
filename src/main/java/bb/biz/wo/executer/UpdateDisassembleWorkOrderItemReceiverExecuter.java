/*
 * Loads the stored detail line and its order item through DisassembleWorkOrderReceiverUtil and
 * checks the new quantity against the line. It then copies the submitted values onto the line,
 * restores the fields that must not change, and lets the util apply the quantity change. The line
 * is loaded before the item, so an unknown line fails before the item is even looked up. Last, the
 * order's last user is set and the line is read back with its inventory figures.
 */
package bb.biz.wo.executer;

import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.DisassembleWorkOrderItemReceiver;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common.DisassembleWorkOrderItemReceiverVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;

/**
 * Saves the changes of a part detail line of a disassemble work order item (its quantity, not
 * below what was received, its cost and description; the part and the received quantity stay as
 * stored) and returns it with its part's inventory figures. What is on order follows the
 * quantity.
 */
public class UpdateDisassembleWorkOrderItemReceiverExecuter extends Executer {

	private DisassembleWorkOrderItemReceiverVO vo;

	public UpdateDisassembleWorkOrderItemReceiverExecuter(DisassembleWorkOrderItemReceiverVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER", vo));
		// The key and quantity checks are added only for a non-null vo, because reading them from
		// null would fail inside the constructor.
		if (vo != null) {
			append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER", vo.getPk()));
			append(new NotNullChecker("QUANTITY", vo.getQuantity()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderReceiverUtil util = new DisassembleWorkOrderReceiverUtil(getAccount());
		try {
			DisassembleWorkOrderItemReceiver line = util.getDao().getDisassembleWorkOrderItemReceiverByPk(vo.getPk());
			if (line == null)
				throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER",
						BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER_NOT_EXIST);
			// The item key is made from the order and item numbers in the line key.
			DisassembleWorkOrderItemPK itemPk = new DisassembleWorkOrderItemPK(vo.getPk().getDisassembleWorkOrderNumber(),
					vo.getPk().getDisassembleWorkOrderItemNumber());
			DisassembleWorkOrderItem item = util.getChangeableItem(itemPk);
			util.checkQuantity(line, vo.getQuantity());
			String partNumber = line.getPartNumber();
			String partType = line.getPartType();
			String partFrom = line.getPartFrom();
			// Saves the fields that must not change, because copyVOToPO overwrites every mapped
			// field; they are put back right after the copy.
			BigDecimal received = line.getReceivedQuantity();
			BigDecimal quantity = line.getQuantity();
			PVFactory.getInstance().copyVOToPO(vo, line);
			line.setPartNumber(partNumber);
			line.setPartType(partType);
			line.setPartFrom(partFrom);
			line.setReceivedQuantity(received);
			// The old quantity is restored so that the quantity changes only through
			// util.setQuantity, which receives the line still holding its previous quantity
			// together with the new one.
			line.setQuantity(quantity);
			util.setQuantity(item, line, vo.getQuantity());
			util.getDao().setDisassembleWorkOrderLastUserName(itemPk.getDisassembleWorkOrderNumber(), getLegalName());
			// The result is read back by the line key, not the item key.
			return util.getDao().getDisassembleWorkOrderItemPartDetailItemResult(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
