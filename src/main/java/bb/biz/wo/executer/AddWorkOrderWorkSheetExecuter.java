/*
 * Three constructors feed one execute. The empty form and the list form build a new sheet value
 * and delegate to the value form, which keeps the value and queues its null check; the list form
 * also keeps the lines and checks that list. execute completes the key, refuses a clash, and
 * writes the header. It then converts each line through toItem, numbers it and writes it, and
 * finally reads the whole sheet back.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderWorkSheetDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemAgent;
import bb.common.WorkOrderWorkSheetItemPK;
import bb.common.WorkOrderWorkSheetItemVO;
import bb.common.WorkOrderWorkSheetItemWithRelatedInfoResult;
import bb.common.WorkOrderWorkSheetPK;
import bb.common.WorkOrderWorkSheetVO;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Date;

/**
 * Adds a work order worksheet (the parts a user plans to make, from which work orders are then
 * made) of the user: an empty one, one with the given lines (WorkOrderWorkSheetItemVO,
 * WorkOrderWorkSheetItemWithRelatedInfoResult or WorkOrderItemAgent), or the given sheet. A sheet
 * without a number takes the user's next one. Returns the sheet as stored.
 */
public class AddWorkOrderWorkSheetExecuter extends Executer {

	/**
	 * This is the sheet header; its key may be absent or partial and is completed in execute.
	 */
	private WorkOrderWorkSheetVO vo;

	/**
	 * The lines may be of mixed types; the field is null when a constructor without lines was
	 * used, and then no lines are written.
	 */
	private ArrayList items;

	public AddWorkOrderWorkSheetExecuter(BB2Account account) throws BizException {
		this(new WorkOrderWorkSheetVO(), account);
	}

	public AddWorkOrderWorkSheetExecuter(ArrayList items, BB2Account account) throws BizException {
		this(new WorkOrderWorkSheetVO(), account);
		this.items = items;
		append(new NotNullChecker("WORK_ORDER_WORK_SHEET_ITEM", items));
	}

	public AddWorkOrderWorkSheetExecuter(WorkOrderWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_ORDER_WORK_SHEET", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderWorkSheetDao dao = new WorkOrderWorkSheetDao(getAccount());
		try {
			// A missing key is replaced by a new one, and a blank employee id is filled from the
			// user name.
			WorkOrderWorkSheetPK pk = vo.getPk() == null ? new WorkOrderWorkSheetPK() : vo.getPk();
			if (BB2Util.isEmptyString(pk.getEmployeeId()))
				pk.setEmployeeId(getUserName());
			// With no number, the employee's next number comes from the DAO and no clash check is
			// made; a number given by the caller must not already exist for that employee.
			if (pk.getWorkSheetNumber() == null)
				pk.setWorkSheetNumber(dao.getNextWorkOrderWorkSheetNumber(pk.getEmployeeId()));
			else if (dao.isWorkOrderWorkSheetExistent(pk))
				throw new BizException("WORK_ORDER_WORK_SHEET", BIZReason.WORK_WORK_SHEET_HAS_EXIST, pk.getWorkSheetNumber());
			vo.setPk(pk);
			// A created date given by the caller is kept, and only a missing one is set to now.
			if (vo.getCreatedDate() == null)
				vo.setCreatedDate(new Date());
			dao.addWorkOrderWorkSheet(vo);
			if (items != null) {
				// Line numbers start at 1 and count only converted lines: with items [sheet line,
				// String, agent], the sheet line gets 1, the String is skipped, and the agent gets
				// 2.
				int number = 1;
				for (Object o : items) {
					WorkOrderWorkSheetItemVO item = toItem(o);
					if (item == null)
						continue;
					WorkOrderWorkSheetItemPK itemPk = new WorkOrderWorkSheetItemPK();
					itemPk.setEmployeeId(pk.getEmployeeId());
					itemPk.setWorkSheetNumber(pk.getWorkSheetNumber());
					itemPk.setItemNumber(Integer.valueOf(number++));
					item.setPk(itemPk);
					dao.addWorkOrderWorkSheetItem(item);
				}
			}
			return dao.getWorkOrderWorkSheetByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}

	/**
	 * Copies part, description, quantity and required date into a fresh line that has no key. An
	 * agent gives only part number, type, origin and quantity, and any other type returns null so
	 * the caller skips it.
	 */
	private static WorkOrderWorkSheetItemVO toItem(Object o) {
		WorkOrderWorkSheetItemVO item = new WorkOrderWorkSheetItemVO();
		if (o instanceof WorkOrderWorkSheetItemVO) {
			WorkOrderWorkSheetItemVO line = (WorkOrderWorkSheetItemVO) o;
			item.setPartNumber(line.getPartNumber());
			item.setPartType(line.getPartType());
			item.setPartFrom(line.getPartFrom());
			item.setDescription(line.getDescription());
			item.setQuantity(line.getQuantity());
			item.setDateRequired(line.getDateRequired());
		} else if (o instanceof WorkOrderWorkSheetItemWithRelatedInfoResult) {
			WorkOrderWorkSheetItemWithRelatedInfoResult line = (WorkOrderWorkSheetItemWithRelatedInfoResult) o;
			item.setPartNumber(line.getPartNumber());
			item.setPartType(line.getPartType());
			item.setPartFrom(line.getPartFrom());
			item.setDescription(line.getDescription());
			item.setQuantity(line.getQuantity());
			item.setDateRequired(line.getDateRequired());
		} else if (o instanceof WorkOrderItemAgent) {
			WorkOrderItemAgent line = (WorkOrderItemAgent) o;
			item.setPartNumber(line.getPartPk().getPartNumber());
			item.setPartType(line.getPartPk().getPartType());
			item.setPartFrom(line.getPartFrom());
			item.setQuantity(line.getQty());
		} else {
			return null;
		}
		return item;
	}
}
