/*
 * Checks queued in the constructor run when super.execute() is called: the record must be present,
 * must carry both order and item numbers, and must have quantity and reject values that pass the
 * quantity checker. The record is then completed by WorkOrderTimeDetailUtil.fill with the account
 * and the user's legal name, and the DAO's return value becomes the result.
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
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common2.BB2Account;

/**
 * Adds a time detail (hours worked at a work center on a work order item, see
 * WorkOrderTimeDetailUtil) and returns it as stored.
 */
public class AddWorkOrderItemTimeDetailExecuter extends Executer {

	private WorkOrderItemTimeDetailVO vo;

	public AddWorkOrderItemTimeDetailExecuter(WorkOrderItemTimeDetailVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_ORDER_ITEM_TIME_DETAIL", vo));
		// The field checks are queued only for a non-null record, since reading its getters on
		// null would throw before the null checker could report it.
		if (vo != null) {
			append(new NotEmptyStringChecker("WORK_ORDER_NUMBER", vo.getWorkOrderNumber()))
					.append(new NotEmptyStringChecker("WORK_ORDER_ITEM_NUMBER", vo.getWorkOrderItemNumber()))
					.append(new BigDecimalQuantityChecker("QUANTITY", vo.getQty()))
					.append(new BigDecimalQuantityChecker("REJECT", vo.getReject()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		try {
			WorkOrderTimeDetailUtil.fill(vo, getAccount(), getLegalName());
			// The identifier is cleared before the insert, so the insert never takes whatever
			// value the caller sent.
			vo.setIi(null);
			return new WorkOrderDao(getAccount()).addWorkOrderItemTimeDetail(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM_TIME_DETAIL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
