/*
 * The constructor queues a null check for the item key, the map and each quantity, plus one
 * existence check per part: a tool check when the part's filtered origin is the tool room,
 * otherwise a part check. All of these run in super.execute() before anything is written. execute
 * then fetches the item once through DisassembleWorkOrderReceiverUtil.getChangeableItem and adds
 * each part to it.
 */
package bb.biz.wo.executer;

import bb.access.po.DisassembleWorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderItemPK;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds several parts (in the map's order, each with its quantity) to the part detail of a
 * disassemble work order item, as AddDisassembleWorkOrderItemReceiverExecuter does for one.
 */
public class BatchAddDisassembleWorkOrderItemReceiverExecuter extends Executer {

	private DisassembleWorkOrderItemPK itemPk;

	private LinkedHashMap<BB2Part, BigDecimal> quantities;

	public BatchAddDisassembleWorkOrderItemReceiverExecuter(DisassembleWorkOrderItemPK itemPk,
			LinkedHashMap<BB2Part, BigDecimal> quantities, BB2Account account) throws BizException {
		super(account);
		this.itemPk = itemPk;
		this.quantities = quantities;
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_ITEM", itemPk)).append(new NotNullChecker("QUANTITY", quantities));
		if (quantities != null) {
			for (BB2Part part : quantities.keySet()) {
				append(new NotNullChecker("QUANTITY", quantities.get(part)));
				if (Constant.PartFrom.ToolRoom.equals(Constant.PartFrom.filter(part.getPartFrom())))
					append(new ToolExistChecker("TOOL", part.getPartPk()));
				else
					append(new PartExistChecker("PART", part.getPartPk()));
			}
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderReceiverUtil util = new DisassembleWorkOrderReceiverUtil(getAccount());
		try {
			DisassembleWorkOrderItem item = util.getChangeableItem(itemPk);
			for (Map.Entry<BB2Part, BigDecimal> entry : quantities.entrySet()) {
				BB2Part part = entry.getKey();
				// Part number and type are trimmed and upper-cased and the origin is filtered
				// before adding, so " ab-1 " and "AB-1" reach addPart as the same part.
				BB2Part normal = new BB2Part(part.getPartNumber().trim().toUpperCase(), part.getPartType().trim()
						.toUpperCase(), Constant.PartFrom.filter(part.getPartFrom()));
				// No comment is passed for these lines.
				util.addPart(item, normal, entry.getValue(), null);
			}
			// The order's last changer is set once, after all parts are added, and the method
			// returns null rather than the item.
			util.getDao().setDisassembleWorkOrderLastUserName(itemPk.getDisassembleWorkOrderNumber(), getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER_ITEM_RECEIVER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
