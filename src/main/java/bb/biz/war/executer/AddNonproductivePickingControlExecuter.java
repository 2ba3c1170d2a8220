/*
 * Registers an employee as an approver of nonproductive pickings. It refuses an employee already
 * listed, resolves their login user name, and stores the approval keyed by employee id, returning
 * it converted to a VO.
 */
package bb.biz.war.executer;

import bb.access.dao.NonproductivePickingDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.NonproductivePickingApproval;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Adds an employee to the approvers of nonproductive pickings, under the user name of the
 * employee's login. execute() returns the stored approver.
 */
public class AddNonproductivePickingControlExecuter extends Executer {

	private String employeeId;

	public AddNonproductivePickingControlExecuter(String employeeId, BB2Account account) throws BizException {
		super(account);
		// The id is trimmed for storage, while the empty check sees the argument as passed in.
		this.employeeId = employeeId == null ? null : employeeId.trim();
		append(new NotEmptyStringChecker("EMPLOYEE_ID", employeeId));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getAccount());
			// The approval's key is the employee id, so a second entry for the same employee is
			// refused here before any insert.
			if (dao.getNonproductivePickingApprovalByPk(employeeId) != null) {
				throw new BizException("NONPRODUCTIVE_PICKING_APPROVAL",
						BIZReason.NONPRODUCTIVE_PICKING_APPROVAL_ALREADY_ADDED, employeeId);
			}
			// The stored approval must carry a login user name, so an employee without one is
			// refused.
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(employeeId);
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, employeeId);
			}
			NonproductivePickingApproval po = new NonproductivePickingApproval();
			po.setEmployeeId(employeeId);
			po.setUserName(userName);
			// The employee id is passed as the key of the new row.
			dao.add(po, employeeId);
			// The returned VO is built from the PO just saved, not re-read from the database.
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "NONPRODUCTIVE_PICKING_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
