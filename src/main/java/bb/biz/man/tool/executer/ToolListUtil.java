/*
 * Gives the tool-list executers one set of constructor checks and one set of execute-time line
 * checks. appendCheckers queues checkers on the given executer and stops at the first null list,
 * key or item set, so no getter is called on a null.
 */
package bb.biz.man.tool.executer;

import bb.biz.Executer;
import bb.biz.common.BigDecimalQuantityChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BIZReason;
import bb.common.BillItemPK;
import bb.common.BillPK;
import bb.common.BizException;
import bb.common.PartPK;
import bb.common.ToolListItemVO;
import bb.common.ToolListVO;

import java.util.HashSet;
import java.util.Iterator;

/**
 * The checks of a tool list shared by its add and update: the list is the list of an existing
 * tool (its bill number and type are the tool's number and type); each line names an existing
 * tool other than the list's own, with a quantity that is not negative, and belongs to this list
 * under its own line number.
 */
class ToolListUtil {

	private ToolListUtil() {
	}

	/**
	 * Each early return skips the checkers that would need the missing part. A null item set
	 * therefore gets only the list and tool checks.
	 */
	static void appendCheckers(Executer executer, ToolListVO vo) throws BizException {
		executer.append(new NotNullChecker("TOOL_LIST", vo));
		if (vo == null)
			return;
		executer.append(new NotNullChecker("TOOL_LIST", vo.getPk()));
		if (vo.getPk() == null)
			return;
		executer.append(new ToolExistChecker("TOOL", toolOf(vo.getPk())));
		if (vo.getItems() == null)
			return;
		for (Iterator<ToolListItemVO> it = vo.getItems().iterator(); it.hasNext();) {
			ToolListItemVO item = it.next();
			executer.append(new NotNullChecker("TOOL_LIST_ITEM", item.getPk()));
			// Each line is checked against the part number and type it holds when the checker is
			// built.
			executer.append(new ToolExistChecker("TOOL", new PartPK(item.getPartNumber(), item.getPartType())));
			executer.append(new BigDecimalQuantityChecker("QUANTITY", item.getPartQuantity()));
		}
	}

	static void checkItems(ToolListVO vo) throws BizException {
		HashSet<String> numbers = new HashSet<String>();
		for (Iterator<ToolListItemVO> it = vo.getItems().iterator(); it.hasNext();) {
			ToolListItemVO item = it.next();
			BillItemPK pk = item.getPk();
			// Overwrites the line's key with the list's number and type, so a line sent under
			// another list is moved onto this one.
			pk.setBillNumber(vo.getPk().getBillNumber());
			pk.setBillType(vo.getPk().getBillType());
			if (!numbers.add(pk.getBillItemNumber()))
				throw new BizException("TOOL_LIST_ITEM", BIZReason.DUPLICATE_KEY_ITEM, pk.getBillItemNumber());
			// Both the number and the type must match the list's for a line to count as the tool
			// itself. The same number under another type is allowed.
			if (vo.getPk().getBillNumber().equals(item.getPartNumber()) && vo.getPk().getBillType().equals(item.getPartType()))
				throw new BizException("TOOL_LIST_ITEM", BIZReason.BILL_CAN_NOT_CONTAINS_ITSELF, item.getPartNumber());
		}
	}

	static PartPK toolOf(BillPK pk) {
		return new PartPK(pk.getBillNumber(), pk.getBillType());
	}
}
