/*
 * execute checks, in order, that the user has an approver record, that the order exists, and that
 * it is NOT APPROVED, all before anything changes. Items are opened and booked through
 * WorkOrderStockUtil one at a time. The header is then saved with a single update, and the stored
 * order is read back as a value by its number.
 */
package bb.biz.wo.executer;

import bb.access.dao.DisassembleWorkOrderDao;
import bb.access.po.DisassembleWorkOrder;
import bb.access.po.DisassembleWorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.DisassembleWorkOrderVO;
import bb.common2.BB2Account;

import java.util.Iterator;

/**
 * Approves a NOT APPROVED disassemble work order; only a disassemble work order approver may. The
 * order and its not approved items become OPEN, and each opened item demands the assemblies it
 * takes apart and puts the parts it gives on order. Returns the order as stored.
 */
public class ApproveDisassembleWorkOrderExecuter extends Executer {

	private DisassembleWorkOrderVO vo;

	public ApproveDisassembleWorkOrderExecuter(DisassembleWorkOrderVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("DISASSEMBLE_WORK_ORDER", vo));
		if (vo != null)
			append(new NotNullChecker("DISASSEMBLE_WORK_ORDER_NUMBER", vo.getDisassembleWorkOrderNumber()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		DisassembleWorkOrderDao dao = new DisassembleWorkOrderDao(getAccount());
		String number = vo.getDisassembleWorkOrderNumber();
		try {
			// The approver lookup uses the user name, while the error it raises reports the
			// account's employee id.
			if (dao.getDisassembleWorkOrderApprovalByBizBoxUserNumber(getUserName()) == null)
				throw new BizException("DISASSEMBLE_WORK_ORDER_APPROVAL",
						BIZReason.DISASSEMBLE_WORK_ORDER_APPROVAL_NOT_EXIST, getAccount().getEmployeeId());
			DisassembleWorkOrder po = dao.getDisassembleWorkOrderByDwo(number);
			if (po == null)
				throw new BizException("DISASSEMBLE_WORK_ORDER", BIZReason.DISASSEMBLE_WORK_ORDER_NOT_EXIST, number);
			// The comparison ignores case, so "not approved" also passes; any other status,
			// including OPEN, is reported as already approved.
			if (!"NOT APPROVED".equalsIgnoreCase(po.getStatus()))
				throw new BizException("DISASSEMBLE_WORK_ORDER", BIZReason.OBJECT_ALREADY_APPROVED, number);
			WorkOrderStockUtil stock = new WorkOrderStockUtil(getAccount());
			for (Iterator it = po.getDisassembleWorkOrderItem().iterator(); it.hasNext();) {
				DisassembleWorkOrderItem item = (DisassembleWorkOrderItem) it.next();
				// An item with a null or empty status counts as not approved; items in any other
				// state keep their status and are not booked.
				if ("NOT APPROVED".equalsIgnoreCase(item.getStatus()) || item.getStatus() == null
						|| "".equals(item.getStatus())) {
					item.setStatus("OPEN");
					// book is called with 1 only for items opened here, and the header status
					// check above rejects a second approval, so an item is not booked twice by
					// this path.
					stock.book(item, 1);
				}
			}
			po.setStatus("OPEN");
			po.setLastChangeUser(getLegalName());
			dao.updateDisassembleWorkOrderPo(po);
			return dao.getDisassembleWorkOrderVOByDwo(number);
		} catch (DBAccessException e) {
			throw new BizException(e, "DISASSEMBLE_WORK_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
