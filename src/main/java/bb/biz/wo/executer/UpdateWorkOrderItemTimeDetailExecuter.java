/*
 * Checks that the time detail exists, fills in derived values through WorkOrderTimeDetailUtil with
 * the account and the legal user name, updates the record, and returns it read back by its key.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderDao;
import bb.biz.Executer;
import bb.biz.common.BigDecimalQuantityChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a time detail (see WorkOrderTimeDetailUtil) and returns it as stored.
 */
public class UpdateWorkOrderItemTimeDetailExecuter extends Executer {

	private WorkOrderItemTimeDetailVO vo;

	public UpdateWorkOrderItemTimeDetailExecuter(WorkOrderItemTimeDetailVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_ORDER_ITEM_TIME_DETAIL", vo));
		// The key, quantity and reject checks are added only when vo is present; quantity and
		// reject go through BigDecimalQuantityChecker.
		if (vo != null) {
			append(new NotNullChecker("WORK_ORDER_ITEM_TIME_DETAIL", vo.getIi()))
					.append(new BigDecimalQuantityChecker("QUANTITY", vo.getQty()))
					.append(new BigDecimalQuantityChecker("REJECT", vo.getReject()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderDao dao = new WorkOrderDao(getAccount());
		try {
			// An unknown key gives a not-exist error that carries the key; database failures
			// become SAVE_TO_DB_ERROR.
			if (!dao.isWorkOrderItemTimeDetailExist(vo.getIi()))
				throw new BizException("WORK_ORDER_ITEM_TIME_DETAIL", BIZReason.WORK_ORDER_ITEM_TIME_DETAIL_NOT_EXIST, vo
						.getIi());
			// fill runs before the update, so whatever it sets on vo is stored along with the
			// submitted values.
			WorkOrderTimeDetailUtil.fill(vo, getAccount(), getLegalName());
			dao.updateWorkOrderItemTimeDetail(vo);
			return dao.getWorkOrderItemTimeDetailByPk(vo.getIi());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_ITEM_TIME_DETAIL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
