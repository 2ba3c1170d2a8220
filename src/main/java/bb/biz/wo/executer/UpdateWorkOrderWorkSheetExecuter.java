/*
 * Checks that the worksheet exists, updates it through WorkOrderWorkSheetDao, and returns it read
 * back by its key.
 */
package bb.biz.wo.executer;

import bb.access.dao.WorkOrderWorkSheetDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.WorkOrderWorkSheetVO;
import bb.common2.BB2Account;

/**
 * Saves the changes of a work order worksheet (its description) and returns it as stored; its
 * lines are saved one by one.
 */
public class UpdateWorkOrderWorkSheetExecuter extends Executer {

	private WorkOrderWorkSheetVO vo;

	public UpdateWorkOrderWorkSheetExecuter(WorkOrderWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("WORK_ORDER_WORK_SHEET", vo));
		// The key check is added only when vo is present, so the constructor never reads the key
		// of null.
		if (vo != null)
			append(new NotNullChecker("WORK_ORDER_WORK_SHEET", vo.getPk()));
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		WorkOrderWorkSheetDao dao = new WorkOrderWorkSheetDao(getAccount());
		try {
			// An unknown key gives a not-exist error that carries the worksheet number; database
			// failures become SAVE_TO_DB_ERROR.
			if (!dao.isWorkOrderWorkSheetExistent(vo.getPk()))
				throw new BizException("WORK_ORDER_WORK_SHEET", BIZReason.WORK_WORK_SHEET_NOT_EXIST, vo.getPk()
						.getWorkSheetNumber());
			dao.updateWorkOrderWorkSheet(vo);
			// The result is read back by the same key, so the caller gets the stored record rather
			// than its own input.
			return dao.getWorkOrderWorkSheetByPk(vo.getPk());
		} catch (DBAccessException e) {
			throw new BizException(e, "WORK_ORDER_WORK_SHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
