/*
 * The constructor loads the sheet through the static sheet() lookup and accepts only a FINISHED
 * sheet. execute lets the DAO's commitRollUpBomStdCostWorkSheet set the parts' standard costs,
 * then saves the sheet as COMMITTED. If the commit call fails, the stored status stays as it was.
 */
package bb.biz.acc.executer;

import bb.access.dao.RollUpBomStdCostDao;
import bb.access.po.RollUpBomStdCostWorkSheet;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

/**
 * Commits a FINISHED bill of material roll-up work sheet: each part it rolled up gets its
 * rolled-up cost as standard cost, and the sheet is COMMITTED (its revaluation is posted by
 * OverCarryingRollUpBomStdCostWorkSheetExecuter).
 */
public class CommitRollUpBomStdCostWorkSheetExecuter extends Executer {

	private RollUpBomStdCostWorkSheet sheet;

	public CommitRollUpBomStdCostWorkSheetExecuter(Long ii, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ROLL_UP_BOM_STD_COST_WORKSHEET", ii));
		sheet = sheet(this, ii);
		// Case is ignored, so "finished" passes; an OPEN or COMMITTED sheet is refused.
		if (!"FINISHED".equalsIgnoreCase(sheet.getStatus())) {
			throw new BizException("ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.CAN_ONLY_COMMIT_FINISHED_WORKSHEET, ii);
		}
	}

	/** The work sheet of the number; refused when there is none. */
	static RollUpBomStdCostWorkSheet sheet(Executer executer, Long ii) throws BizException {
		try {
			// The lookup runs with the account of whichever executer is passed in.
			RollUpBomStdCostWorkSheet sheet = new RollUpBomStdCostDao(executer.getAccount()).getRollUpBomStdCostWorkSheetPO(ii);
			if (sheet == null) {
				throw new BizException("ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.ROLL_UP_BOM_STD_COST_WORKSHEET_NOT_EXIST, ii);
			}
			return sheet;
		} catch (DBAccessException e) {
			throw new BizException(e, "ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			RollUpBomStdCostDao dao = new RollUpBomStdCostDao(getAccount());
			dao.commitRollUpBomStdCostWorkSheet(sheet.getIi());
			// The sheet is marked COMMITTED only after the commit call returns.
			sheet.setStatus("COMMITTED");
			dao.updateRollUpBomStdCostWorkSheet(sheet);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
