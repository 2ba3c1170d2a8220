/*
 * Finds the approver by trimmed employee id through NonproductivePickingDao. It then asks
 * SalesOrderDao for the user name linked to that employee and stores it; nothing else from the vo
 * is copied. A missing approver or a missing user name each fails with its own reason, and a
 * DBAccessException becomes SAVE_TO_DB_ERROR. The returned VO is converted from the updated PO.
 */
package bb.biz.war.executer;

import bb.access.dao.NonproductivePickingDao;
import bb.access.dao.SalesOrderDao;
import bb.access.po.NonproductivePickingApproval;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.NonproductivePickingApprovalVO;
import bb.common2.BB2Account;

/**
 * Refreshes a nonproductive picking approver: the user name is taken again from the employee's
 * login. execute() returns the stored approver.
 */
public class UpdateNonproductivePickingControlExecuter extends Executer {

	private NonproductivePickingApprovalVO vo;

	public UpdateNonproductivePickingControlExecuter(NonproductivePickingApprovalVO vo, BB2Account account)
			throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("NONPRODUCTIVE_PICKING_APPROVAL", vo));
		if (vo != null) {
			append(new NotEmptyStringChecker("EMPLOYEE_ID", vo.getEmployeeId()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			NonproductivePickingDao dao = new NonproductivePickingDao(getAccount());
			NonproductivePickingApproval po = (NonproductivePickingApproval) dao.findPoByPk(
					NonproductivePickingApproval.class, vo.getEmployeeId().trim());
			if (po == null) {
				throw new BizException("NONPRODUCTIVE_PICKING_APPROVAL", BIZReason.NONPRODUCTIVE_PICKING_APPROVAL_NOT_EXIST,
						vo.getEmployeeId());
			}
			// The lookup uses the employee id held on the loaded PO, not the caller's text. The
			// SalesOrderDao is built on the same account.
			String userName = new SalesOrderDao(getAccount()).getUserNameByEmployeeId(po.getEmployeeId());
			// Only null is rejected, so an empty user name would still be stored.
			if (userName == null) {
				throw new BizException("EMPLOYEE_ID", BIZReason.BIZBOX_USER_NOT_EXIST_FOR_THIS_EMPLOYEE, po
						.getEmployeeId());
			}
			po.setUserName(userName);
			dao.update(po);
			return PVFactory.getInstance().getVO(po);
		} catch (DBAccessException e) {
			throw new BizException(e, "NONPRODUCTIVE_PICKING_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
