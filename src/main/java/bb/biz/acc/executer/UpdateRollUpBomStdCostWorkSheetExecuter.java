/*
 * Saves changes to a roll-up work sheet that is still WAITING. The constructor loads the sheet and
 * applies the client options, and it also marks the sheet CANCELLED when the value object asks for
 * that. execute() writes the sheet and returns null.
 */
package bb.biz.acc.executer;

import bb.access.dao.RollUpBomStdCostDao;
import bb.access.po.RollUpBomStdCostWorkSheet;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RollUpBomStdCostWorkSheetVO;
import bb.common2.BB2Account;

/**
 * Updates a WAITING bill of material roll-up work sheet: its start date and average cost choice
 * from its client properties (see AddRollUpBomStdCostWorkSheetExecuter), or, with status
 * CANCELLED, cancels it.
 */
public class UpdateRollUpBomStdCostWorkSheetExecuter extends Executer {

	private RollUpBomStdCostWorkSheet sheet;

	public UpdateRollUpBomStdCostWorkSheetExecuter(RollUpBomStdCostWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ROLL_UP_BOM_STD_COST_WORKSHEET", vo)).append(new NotNullChecker(
				"ROLL_UP_BOM_STD_COST_WORKSHEET", vo.getIi()));
		// The sheet is loaded through a static helper on the commit executer, keyed by the value
		// object's ii.
		sheet = CommitRollUpBomStdCostWorkSheetExecuter.sheet(this, vo.getIi());
		// Any status other than WAITING, compared ignoring case, is refused before anything is
		// changed.
		if (!"WAITING".equalsIgnoreCase(sheet.getStatus())) {
			throw new BizException("ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.CAN_ONLY_UPDATE_WAITING_WORKSHEET, vo.getIi());
		}
		// Options are applied before the cancel check, so a cancelling request also stores them.
		AddRollUpBomStdCostWorkSheetExecuter.options(sheet, vo.getClientProperties());
		// Any other requested status leaves the sheet's status as it was.
		if ("CANCELLED".equalsIgnoreCase(vo.getStatus())) {
			sheet.setStatus("CANCELLED");
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			new RollUpBomStdCostDao(getAccount()).updateRollUpBomStdCostWorkSheet(sheet);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
