/*
 * Completes a time detail value object in place from the stored work order item, the employee
 * records and the work center. It throws when the item, a given employee ID or a given work center
 * is not found. Description, unit, employee name, cost and hours the caller already set are kept,
 * while the part fields and the last change fields are always overwritten.
 */
package bb.biz.wo.executer;

import bb.access.dao.HumanResourceDao;
import bb.access.dao.WorkCenterDao;
import bb.access.dao.WorkOrderDao;
import bb.access.po.WorkCenter;
import bb.access.po.WorkOrderItem;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Fills a time detail (hours worked on a work order item) before it is stored: the item's part,
 * the employee's name, the work center's rate per hour as its cost when it has none, the hours
 * from its log-on and log-off times when it has none, and who changed it last.
 */
class WorkOrderTimeDetailUtil {

	/**
	 * Milliseconds in one hour; the divisor that turns the log-on to log-off span into hours.
	 */
	private static final BigDecimal MILLIS_PER_HOUR = new BigDecimal(3600000);

	private WorkOrderTimeDetailUtil() {
	}

	static void fill(WorkOrderItemTimeDetailVO vo, BB2Account account, String legalName) throws BizException,
			DBAccessException {
		// The item is found by the work order and item numbers on the detail; a missing item stops
		// the fill before any field is changed.
		WorkOrderItemPK itemPk = new WorkOrderItemPK(vo.getWorkOrderNumber(), vo.getWorkOrderItemNumber());
		WorkOrderItem item = new WorkOrderDao(account).getWorkOrderItemPoById(itemPk);
		if (item == null)
			throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST, vo.getWorkOrderNumber() + "."
					+ vo.getWorkOrderItemNumber());
		vo.setPartNumber(item.getPartNumber());
		vo.setPartType(item.getPartType());
		vo.setPartFrom(item.getPartFrom());
		if (BB2Util.isEmptyString(vo.getDescription()))
			vo.setDescription(item.getDescription());
		if (BB2Util.isEmptyString(vo.getUnit()))
			vo.setUnit(item.getUnit());
		if (BB2Util.isNotEmptyString(vo.getEmployeeId())) {
			HumanResourceDao hrDao = new HumanResourceDao(account);
			// An employee ID is checked only when one is given; an empty ID skips both the check
			// and the name lookup.
			if (hrDao.getEmployeeCardPoById(vo.getEmployeeId()) == null)
				throw new BizException("EMPLOYEE_ID", BIZReason.NOT_IDENTITY_EMPLOYEE_ID, vo.getEmployeeId());
			String name = hrDao.getTrueNameByEmployeeId(vo.getEmployeeId());
			// When no name is found, the employee name the caller set is kept.
			if (BB2Util.isNotEmptyString(name))
				vo.setEmployee(name);
		}
		if (BB2Util.isNotEmptyString(vo.getWorkCenter())) {
			WorkCenter wc = new WorkCenterDao(account).getWorkCenterPoById(vo.getWorkCenter());
			if (wc == null)
				throw new BizException("WORK_CENTER", BIZReason.WORK_CENTER_NOT_EXIST, vo.getWorkCenter());
			// The rate per hour is used only when the cost is null or zero, so a cost the caller
			// gave takes precedence.
			if (vo.getCost() == null || vo.getCost().signum() == 0)
				vo.setCost(wc.getRatePerHour());
		}
		// Hours are derived only when none were given and both times are set: 08:00 to 10:30 is
		// 9,000,000 ms, divided by 3,600,000 gives 2.5000, kept to four places with half-up
		// rounding.
		if ((vo.getHours() == null || vo.getHours().signum() == 0) && vo.getTimeOn() != null && vo.getTimeOff() != null)
			vo.setHours(new BigDecimal(vo.getTimeOff().getTime() - vo.getTimeOn().getTime()).divide(MILLIS_PER_HOUR, 4,
					BigDecimal.ROUND_HALF_UP));
		// Stamped on every fill with the given legal name and the current time.
		vo.setLastChangeUser(legalName);
		vo.setLastChangeDate(new Date());
	}
}
