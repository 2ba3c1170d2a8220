/*
 * Marks a work order item's cost as reviewed: the persistent item is loaded by key, its review
 * fields are set and its cost alarm is cleared, and it is written back through WorkOrderDao.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.access.po.WorkOrderItem;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BB2Util;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemPK;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Records that the cost of a work order item (its issued cost over the allowed cost) was reviewed:
 * by whom and when; its cost alarm is cleared. Returns the item's key.
 */
public class ReviewWorkOrderItemCostExecuter extends Executer {

	private WorkOrderItemPK pk;

	private String reviewUser;

	public ReviewWorkOrderItemCostExecuter(WorkOrderItemPK pk, String reviewUser, BB2Account account)
			throws BizException {
		super(account);
		this.pk = pk;
		this.reviewUser = reviewUser;
		append(new NotNullChecker("WORK_ORDER_ITEM", pk));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			WorkOrderItem item = dao.getWorkOrderItemPoById(pk);
			// A key with no stored item fails, showing the key as order.item, e.g. W100.3.
			if (item == null)
				throw new BizException("WORK_ORDER_ITEM", BIZReason.WORK_ORDER_ITEM_NOT_EXIST, pk.getWorkOrderNumber()
						+ "." + pk.getWorkOrderItemNumber());
			// A null or empty reviewer falls back to the account's legal name.
			item.setReviewedBy(BB2Util.isEmptyString(reviewUser) ? getLegalName() : reviewUser);
			item.setReviewedDate(new Date());
			item.setCostAlarm(false);
			// All three changes are saved in one update; a database failure becomes
			// SAVE_TO_DB_ERROR.
			dao.updateWorkOrderItemPo(item);
			return pk;
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
