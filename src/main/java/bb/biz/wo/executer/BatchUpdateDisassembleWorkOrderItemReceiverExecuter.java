/*
 * The constructor queues null checks for the item key and the map, which run in super.execute().
 * The item is fetched once through getChangeableItem. Each part's existing line is then looked up
 * and its quantity set through DisassembleWorkOrderReceiverUtil.setQuantity.
 */
package bb.biz.wo.executer;

import bb.access.po.DisassembleWorkOrderItem;
import bb.access.po.DisassembleWorkOrderItemReceiver;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sets the quantities of several part detail lines of a disassemble work order item, each line
 * named by its part; what is on order follows the quantities.
 */
public class BatchUpdateDisassembleWorkOrderItemReceiverExecuter extends Executer {

	private DisassembleWorkOrderItemPK itemPk;

	private LinkedHashMap<BB2Part, BigDecimal> quantities;

	public BatchUpdateDisassembleWorkOrderItemReceiverExecuter(DisassembleWorkOrderItemPK itemPk,
			LinkedHashMap<BB2Part, BigDecimal> quantities, BB2Account account) throws BizException {
		super(account);
		this.itemPk = itemPk;
		this.quantities = quantities;
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_ITEM", itemPk)).append(new NotNullChecker("QUANTITY", quantities));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderReceiverUtil util = new DisassembleWorkOrderReceiverUtil(getAccount());
		try {
			DisassembleWorkOrderItem item = util.getChangeableItem(itemPk);
			for (Map.Entry<BB2Part, BigDecimal> entry : quantities.entrySet()) {
				// Lines are looked up by the part exactly as given, with no trimming or
				// upper-casing.
				DisassembleWorkOrderItemReceiver line = util.getDao().getDisassembleWorkOrderItemReceiverByBb2part(itemPk,
						entry.getKey());
				// A part with no line stops the batch with a not-exist error naming the part
				// number; this code does not undo quantities already set for earlier parts.
				if (line == null)
					throw new BizException("DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER",
							BIZReason.DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER_NOT_EXIST, entry.getKey().getPartNumber());
				util.setQuantity(item, line, entry.getValue());
			}
			// The order's last changer is set once, after all lines, and the method returns null.
			util.getDao().setDisassembleWorkOrderLastUserName(itemPk.getDisassembleWorkOrderNumber(), getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
