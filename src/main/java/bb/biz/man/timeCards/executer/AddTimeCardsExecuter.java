/*
 * Opens a time card after a fixed order of checks: the employee must exist, the work order line
 * must exist and be OPEN in any letter case, and no open card may exist for the same employee,
 * order, line and sequence. Only then are fields filled from the line and employee records and the
 * card added through TimeCardDao, whose result is returned. The constructor's checkers hold the
 * field values as they were at construction.
 */
package bb.biz.man.timeCards.executer;

import bb.access.dao.HumanResourceDao;
import bb.access.dao.TimeCardDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.EmployeeCard;
import bb.access.po.WorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.biz.common.ToUpcaseTextFilter;
import bb.biz.man.workCenter.checker.WorkCenterExistChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderTimeCardVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Logs an employee on to a sequence of an open work order line at a work center (an open time
 * card). The card takes the line's part and the employee's name; it is logged on now, unless it
 * is created afterwards (isCreated) with a log-on time of its own.
 */
public class AddTimeCardsExecuter extends Executer {

	private WorkOrderTimeCardVO vo;

	private boolean isCreated;

	public AddTimeCardsExecuter(WorkOrderTimeCardVO vo, boolean isCreated, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		this.isCreated = isCreated;
		append(new NotNullChecker("TIME_CARD_VO", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getEmployeeId()))
					.append(new ToUpcaseTextFilter(vo, "EMPLOYEE_ID", "setEmployeeId", vo.getEmployeeId()))
					.append(new NotEmptyStringChecker("WORK_ORDER_NUMBER", vo.getWorkOrderNumber()))
					.append(new NotEmptyStringChecker("WORK_ORDER_ITEM_NUMBER", vo.getWorkOrderItemNumber()))
					.append(new WorkCenterExistChecker("WORK_CENTER", vo.getWorkCenter(), true))
					.append(new NotEmptyStringChecker("STATUS", vo.getStatus()));
			// Only back-entered cards must carry their own log-on time.
			if (isCreated)
				append(new NotNullChecker("TIME_ON", vo.getTimeOn()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			EmployeeCard employee = new HumanResourceDao(getAccount()).getEmployeeCardPoById(vo.getEmployeeId());
			if (employee == null)
				throw new BizException("EMPLOYEE_ID", BIZReason.NOT_IDENTITY_EMPLOYEE_ID, vo.getEmployeeId());
			WorkOrderItemPK itemPk = new WorkOrderItemPK(vo.getWorkOrderNumber(), vo.getWorkOrderItemNumber());
			WorkOrderItem item = new WorkOrderDao(getAccount()).getWorkOrderItemPoById(itemPk);
			if (item == null)
				throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST,
						itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber());
			if (!"OPEN".equalsIgnoreCase(item.getStatus()))
				throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_OPEN,
						itemPk.getWorkOrderNumber() + "." + itemPk.getWorkOrderItemNumber());
			TimeCardDao dao = new TimeCardDao(getAccount());
			// The last argument is null because the new card has no id to exclude yet.
			// UpdateTimeCardsExecuter passes its own ii here instead.
			if (dao.isTimeCardOpen(vo.getEmployeeId(), vo.getWorkOrderNumber(), vo.getWorkOrderItemNumber(),
					vo.getWorkInsctructionSequence(), null))
				throw new BizException("TIME_CARDS", BIZReason.TIME_CARDS_ALREADY_EXIST, vo.getEmployeeId());

			// Drops any id sent by the caller before the card is added.
			vo.setIi(null);
			// The part fields come from the work order line and replace whatever the caller sent.
			vo.setPartNumber(item.getPartNumber());
			vo.setPartType(item.getPartType());
			vo.setPartFrom(item.getPartFrom());
			String name = new HumanResourceDao(getAccount()).getTrueNameByEmployeeId(vo.getEmployeeId());
			// If the name lookup returns nothing, the caller's employee name is kept.
			if (BB2Util.isNotEmptyString(name))
				vo.setEmployeeName(name);
			// A live log-on (isCreated false) always gets the current time, even if a log-on time
			// was sent. A back-entered card keeps its own time and falls back to now only when
			// that time is null.
			if (!isCreated || vo.getTimeOn() == null)
				vo.setTimeOn(new Date());
			// Clearing the log-off time stores the card as still logged on. Missing quantities
			// start at zero.
			vo.setTimeOff(null);
			if (vo.getQuantity() == null)
				vo.setQuantity(BigDecimal.ZERO);
			if (vo.getRejectQty() == null)
				vo.setRejectQty(BigDecimal.ZERO);
			return dao.addTimeCard(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "TIME_CARDS", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
