/*
 * The constructor checks the agent and its employee, order, item, hours and cost fields. execute()
 * turns the agent into a time detail flagged as employee labor, with the on and off time set to
 * the same instant and a zero quantity. WorkOrderTimeDetailUtil.fill completes the detail with the
 * account and legal name before WorkOrderDao inserts it. The new detail's number is read from the
 * stored record's getIi.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.common.BigDecimalQuantityChecker;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.EmployeeLaborAgent;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Records the labor of an employee on a work order item (hours at a cost per hour, outside any
 * work center) as a time detail counted as employee labor cost. Returns the new detail's number.
 */
public class AddEmployeeLaborExecuter extends Executer {

	private EmployeeLaborAgent agent;

	public AddEmployeeLaborExecuter(EmployeeLaborAgent agent, BB2Account account) throws BizException {
		super(account);
		this.agent = agent;
		append(new NotNullChecker("EMPLOYEE_LABOR", agent));
		if (agent != null) {
			// Field checks are appended only for a non-null agent, since each reads from it.
			append(new NotEmptyStringChecker("EMPLOYEE_ID", agent.getEmployeeId()))
					.append(new NotEmptyStringChecker("WORK_ORDER_NUMBER", agent.getWorkOrderNumber()))
					.append(new NotEmptyStringChecker("WORK_ORDER_ITEM_NUMBER", agent.getWorkOrderItemNumber()))
					.append(new BigDecimalQuantityChecker("HOURS", agent.getHours()))
					.append(new BigDecimalQuantityChecker("COST", agent.getCost()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WorkOrderItemTimeDetailVO vo = new WorkOrderItemTimeDetailVO();
			// Order and item numbers are stored as given; only the employee id is trimmed and
			// upper-cased.
			vo.setWorkOrderNumber(agent.getWorkOrderNumber());
			vo.setWorkOrderItemNumber(agent.getWorkOrderItemNumber());
			vo.setEmployeeId(agent.getEmployeeId().trim().toUpperCase());
			vo.setHours(agent.getHours());
			vo.setCost(agent.getCost());
			// Null comments are stored as "".
			vo.setComments(agent.getComments() == null ? "" : agent.getComments());
			vo.setEmployeeLaborCost(true);
			Date now = new Date();
			// Both times are the same instant, so the entry's duration comes from its hours rather
			// than an on/off span.
			vo.setTimeOn(now);
			vo.setTimeOff(now);
			// A zero quantity, because labor alone records no quantity.
			vo.setQty(BigDecimal.ZERO);
			// Called after this method's own fields are set, so the detail it receives already
			// carries them.
			WorkOrderTimeDetailUtil.fill(vo, getAccount(), getLegalName());
			return new WorkOrderDao(getAccount()).addWorkOrderItemTimeDetail(vo).getIi();
		} catch (DBAccessException e) {
			// Only DB errors become SAVE_TO_DB_ERROR; BizExceptions from fill pass out unchanged.
			throw new BizException(e, "EMPLOYEE_LABOR", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
