/*
 * Checks that an approver exists for the employee id of the submitted value, updates it through
 * DisassembleWorkOrderDao, and reads it back by the same id, so the caller receives what was
 * stored rather than its own input.
 */
package bb.biz.wo.executer;

import bb.access.dao.DisassembleWorkOrderDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderApprovalVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a disassemble work order approver and returns it as stored.
 */
public class UpdateDisassembleWorkOrderApprovalExecuter extends Executer {

	private DisassembleWorkOrderApprovalVO vo;

	public UpdateDisassembleWorkOrderApprovalExecuter(DisassembleWorkOrderApprovalVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_APPROVAL", vo));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getAccount());
		try {
			// A missing approver is a business error that carries the employee id. Any database
			// failure in this block, including one raised by this check, becomes SAVE_TO_DB_ERROR
			// instead.
			if (!dao.isDisassembleWorkOrderApprovalExistent(vo.getEmployeeId()))
				throw new BizException("DISASSEMBLE_WORK_ORDER_APPROVAL", BIZReason.DISASSEMBLE_WORK_ORDER_APPROVAL_NOT_EXIST, vo.getEmployeeId());
			dao.updateDisassembleWorkOrderApproval(vo);
			return dao.getDisassembleWorkOrderApprovalByEmployeeId(vo.getEmployeeId());
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER_APPROVAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
