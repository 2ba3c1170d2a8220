/*
 * Records an approval of a bill of material. The bill key is upper-cased with
 * AddBomExecuter.upperCase. The account's employee id must be a registered bill approver, and the
 * bill must exist. The approval itself is only an APPROVE entry in the bill log; the bill is then
 * re-read and returned.
 */
package bb.biz.eng.executer;

import bb.access.dao.BillDao;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BillPK;
import bb.common.BillVO;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Approves a bill of material: the user must be one of the bill approvers; the approval is
 * written to the bill log under the user's name. execute() returns the stored bill.
 */
public class ApproveBillExecuter extends Executer {

	private BillVO vo;

	public ApproveBillExecuter(BillVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("BILL", vo))
			.append(new NotEmptyStringChecker("EMPLOYEE_ID", account == null ? null : account.getEmployeeId()));
		append(new NotNullChecker("BILL", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		BillPK pk = AddBomExecuter.upperCase(vo.getPk());
		try {
			BillDao dao = new BillDao(getAccount());
			// The approver check runs first, so a non-approver gets BOM_APPROVAL_NOT_EXIST even
			// for a bill that does not exist.
			if (!dao.isBomApprovalExist(getAccount().getEmployeeId())) {
				throw new BizException("BILL", BIZReason.BOM_APPROVAL_NOT_EXIST, getAccount().getEmployeeId());
			}
			if (!dao.isBillExistent(pk)) {
				throw new BizException("BILL", BIZReason.BILL_NOT_EXIST, pk.getBillNumber() + "." + pk.getBillType());
			}
			dao.addBillLog(pk, "APPROVE", getLegalName(), "");
			return dao.getBillByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "BILL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
