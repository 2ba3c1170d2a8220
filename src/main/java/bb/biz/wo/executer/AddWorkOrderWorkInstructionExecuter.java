/*
 * After the constructor's null checks pass in super.execute(), execute loads the item and the
 * instruction and refuses a second routing for the same item. It then writes the routing header
 * with no sequences, copies the instruction's sequences across with synchronizeWiSeqToWowiSeq, and
 * stamps the item with the instruction's set. Finally it reads the routing back together with its
 * sequences. Any DBAccessException on the way is reported as a save error.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkInstructionDao;
import bb.access.dao.WorkOrderDao;
import bb.access.dao.WorkOrderWorkInstructionDao;
import bb.access.po.WorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderWorkInstructionPK;
import bb.common.WorkOrderWorkInstructionVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashSet;

/**
 * Gives a work order item its routing: a copy of a work instruction (header and sequences) with
 * the item's quantity and dates; the item follows that instruction's set from then on. An item has
 * one routing. Returns the routing as stored.
 */
public class AddWorkOrderWorkInstructionExecuter extends Executer {

	private WorkOrderItemPK itemPk;

	private WorkInstructionPK wiPk;

	public AddWorkOrderWorkInstructionExecuter(WorkOrderItemPK itemPk, WorkInstructionPK wiPk, BB2Account account)
			throws BizException {
		super(account);
		this.itemPk = itemPk;
		this.wiPk = wiPk;
		append(new NotNullChecker("WORK_ORDER_ITEM", itemPk)).append(new NotNullChecker("WORK_INSTRUCTION", wiPk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao woDao = new WorkOrderDao(getAccount());
		WorkOrderWorkInstructionDao dao = new WorkOrderWorkInstructionDao(getAccount());
		try {
			WorkOrderItem item = woDao.getWorkOrderItemPoById(itemPk);
			if (item == null)
				throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST, itemPk.getWorkOrderNumber()
						+ "." + itemPk.getWorkOrderItemNumber());
			WorkInstructionVO wi = new WorkInstructionDao(getAccount()).getWorkInstructionByPk(wiPk);
			if (wi == null)
				throw new BizException("WORK_INSTRUCTION", BIZReason.WORK_INSTRUCTION_NOT_EXIST, wiPk.getSetId());
			// The routing key is only the item's order and item numbers, so the existence check
			// rejects a second routing for the item whatever instruction it would come from.
			WorkOrderWorkInstructionPK pk = new WorkOrderWorkInstructionPK();
			pk.setWorkOrderNumber(itemPk.getWorkOrderNumber());
			pk.setWorkOrderItemNumber(itemPk.getWorkOrderItemNumber());
			if (dao.isWorkOrderWorkInstructionExist(pk))
				throw new BizException("WORK_ORDER_WORK_INSTRUCTION", BIZReason.WORK_ORDER_WORK_INSTRUCTION_HAS_EXIST, itemPk
						.getWorkOrderNumber()
						+ "." + itemPk.getWorkOrderItemNumber());
			// Header fields come from two sources: part and set come from the key passed in, while
			// revision, status, approvals and text come from the loaded instruction.
			WorkOrderWorkInstructionVO vo = new WorkOrderWorkInstructionVO();
			vo.setPk(pk);
			vo.setPartNumber(wiPk.getPartNumber());
			vo.setPartType(wiPk.getPartType());
			vo.setPartFrom(wiPk.getPartFrom());
			vo.setSetId(wiPk.getSetId());
			vo.setWorkInstructionRev(wi.getWorkInstructionRev());
			vo.setDescription(wi.getDescription());
			vo.setStatus(wi.getStatus());
			vo.setDefaultWi(wi.getDefaultWi());
			vo.setAuthor(wi.getAuthor());
			vo.setProofreader(wi.getProofreader());
			vo.setApprovedBy(wi.getApprovedBy());
			vo.setApproved(wi.getApproved());
			vo.setEffectiveDate(wi.getEffectiveDate());
			vo.setComment(wi.getComment());
			// The version starts at 0, and the quantity, start date and required date are taken
			// from the item as it stands at this moment.
			vo.setAdate(new Date());
			vo.setLastChangeUser(getLegalName());
			vo.setVersion(Integer.valueOf(0));
			vo.setQty(item.getQuantity());
			vo.setWoStartDate(item.getStartDate());
			vo.setWoRequireDate(item.getDateRequired());
			// The header is written with an empty sequence set, and the sequences are added by the
			// sync call after the header has been written.
			vo.setSequences(new HashSet());
			dao.addWorkOrderWorkInstruction(vo);
			dao.synchronizeWiSeqToWowiSeq(wiPk, itemPk);
			// Setting the item's set id ties the item to this instruction's set, and the item is
			// saved only after the routing and its sequences are in place.
			item.setSetId(wiPk.getSetId());
			woDao.updateWorkOrderItemPo(item);
			// The result is read back from the store rather than taken from vo, so it carries the
			// copied sequences, wrapped in a new HashSet.
			WorkOrderWorkInstructionVO result = dao.getWorkOrderWorkInstructionByPk(pk);
			result.setSequences(new HashSet(dao.findWorkOrderWorkInstructionSequences(pk)));
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_WORK_INSTRUCTION", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
