/*
 * The constructor loads the sheet through the static sheet() lookup and refuses any status except
 * OPEN. execute first refreshes the standard cost and on-hand quantity recorded on the items, then
 * sets the new costs on the parts, then marks and saves the sheet. The refresh must come first so
 * that the recorded costs are read before the parts change.
 */
package bb.biz.acc.executer;

import bb.access.dao.ChangeStdCostDao;
import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ChangeStdCostWorkSheetItemVO;
import bb.common.ChangeStdCostWorkSheetVO;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

/**
 * Commits an OPEN standard cost work sheet: its parts' current standard costs and on-hand
 * quantities are recorded on it, each part with a new standard cost gets it, and the sheet is
 * COMMITTED (its revaluation is posted by OverCarryingChangeStdCostWorkSheetExecuter).
 */
public class CommitChangeStdCostWorkSheetExecuter extends Executer {

	private ChangeStdCostWorkSheetVO sheet;

	public CommitChangeStdCostWorkSheetExecuter(Long ii, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CHANGE_STD_COST_WORKSHEET", ii));
		sheet = sheet(this, ii);
		if (!"OPEN".equalsIgnoreCase(sheet.getStatus())) {
			throw new BizException("CHANGE_STD_COST_WORKSHEET", BIZReason.CAN_ONLY_COMMIT_OPEN_WORKSHEET, ii);
		}
	}

	/** The work sheet of the number; refused when there is none. */
	static ChangeStdCostWorkSheetVO sheet(Executer executer, Long ii) throws BizException {
		try {
			// The lookup runs with the account of whichever executer is passed in.
			ChangeStdCostWorkSheetVO sheet = new ChangeStdCostDao(executer.getAccount()).getChangeStdCostWorkSheet(ii);
			if (sheet == null) {
				throw new BizException("CHANGE_STD_COST_WORKSHEET", BIZReason.CHANGE_STD_COST_WORKSHEET_NOT_EXIST, ii);
			}
			return sheet;
		} catch (DBAccessException e) {
			throw new BizException(e, "CHANGE_STD_COST_WORKSHEET", BIZReason.FIND_DB_ERROR);
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			ChangeStdCostDao dao = new ChangeStdCostDao(getAccount());
			dao.refreshChangeStdCostWorkSheetItemStdCostAndOnhand(sheet.getIi());
			PartDao partDao = new PartDao(getAccount());
			// All items are fetched in one page, from 0 up to Integer.MAX_VALUE.
			for (ChangeStdCostWorkSheetItemVO item : dao.findChangeStdCostWorkSheetItem(sheet.getIi(), 0, Integer.MAX_VALUE)) {
				// An item without a new cost leaves its part's standard cost unchanged.
				if (item.getNewStandardCost() != null) {
					partDao.setStdCost(new PartPK(item.getPk().getPartNumber(), item.getPk().getPartType()),
							item.getNewStandardCost());
				}
			}
			// The status changes only after every part has been updated, so a database failure
			// before this point leaves the stored sheet OPEN.
			sheet.setStatus("COMMITTED");
			dao.updateChangeStdCostWorkSheet(sheet);
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "CHANGE_STD_COST_WORKSHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
