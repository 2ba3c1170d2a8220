/*
 * The constructor normalizes the swap order number and registers an existence checker for it.
 * execute() reads the order, rejects any order not in NOT APPROVED, and stamps the approval and
 * last change with the same user and time. It opens the waiting items, writes the order back with
 * dao.update, and then reads it again through getSwapOrderVOBySwapNumber so the caller receives
 * the stored VO.
 */
package bb.biz.pur.executer;

import bb.access.dao.SwapOrderDao;
import bb.access.po.SwapOrder;
import bb.access.po.SwapOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.pur.checker.SwapOrderExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.SwapOrderVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.Iterator;

/**
 * Approves a swap order that is NOT APPROVED: it and its not approved items become OPEN (ready to
 * ship to the vendor) and it records who approved it and when. Returns it as stored.
 */
public class ApproveSwapOrderExecuter extends Executer {

	private String swapOrderNumber;

	public ApproveSwapOrderExecuter(SwapOrderVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("SWAP_ORDER", vo));
		// The number is trimmed and upper-cased before the existence checker sees it, so "sw12 "
		// is checked and loaded as "SW12".
		swapOrderNumber = vo.getSwapOrderNumber() == null ? null : vo.getSwapOrderNumber().trim().toUpperCase();
		append(new SwapOrderExistChecker("SWAP_ORDER", swapOrderNumber));
	}

	@Override
	public Object execute() throws BizException {
		SwapOrderDao dao = new SwapOrderDao(getAccount());
		try {
			SwapOrder po = (SwapOrder) dao.findPoByPk(SwapOrder.class, swapOrderNumber);
			// The comparison ignores case; every status other than NOT APPROVED, including a null
			// one, is rejected as already approved.
			if (!"NOT APPROVED".equalsIgnoreCase(po.getStatus()))
				throw new BizException("SWAP_ORDER", BIZReason.OBJECT_ALREADY_APPROVED, swapOrderNumber);
			Date now = new Date();
			po.setStatus("OPEN");
			po.setApprovedBy(getLegalName());
			po.setApprovedDate(now);
			po.setLastChangeUser(getLegalName());
			po.setLastChangeDate(now);
			for (Iterator<SwapOrderItem> it = po.getSwapOrderItems().iterator(); it.hasNext();) {
				SwapOrderItem item = it.next();
				// A blank or NOT APPROVED item becomes OPEN; a null status or any other status
				// stays as it is.
				if ("NOT APPROVED".equalsIgnoreCase(item.getStatus()) || "".equals(item.getStatus()))
					item.setStatus("OPEN");
			}
			dao.update(po);
			// The return value comes from a fresh read after the update, not from the entity that
			// was just changed.
			return dao.getSwapOrderVOBySwapNumber(swapOrderNumber);
		} catch (DBAccessException e) {
			throw new BizException(e, "SWAP_ORDER", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
