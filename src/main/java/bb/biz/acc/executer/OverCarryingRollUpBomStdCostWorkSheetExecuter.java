/*
 * Computes the same on-hand revaluation as the standard cost change executer, but over roll-up
 * items, and reuses its static revaluation so both sheet kinds post alike. The constructor loads
 * and checks the sheet and builds the transaction. execute saves the transaction and marks the
 * sheet OVER_CARRIED.
 */
package bb.biz.acc.executer;

import bb.access.dao.RollUpBomStdCostDao;
import bb.access.po.GeneralLedger;
import bb.access.po.RollUpBomStdCostWorkSheet;
import bb.access.po.RollUpBomStdCostWorkSheetItem;
import bb.biz.Executer;
import bb.biz.acc.ServerAccountingUtil;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * Posts the revaluation of the stock of a COMMITTED bill of material roll-up work sheet: the
 * on-hand quantity of each part times its rolled-up less its old standard cost, summed, as
 * OverCarryingChangeStdCostWorkSheetExecuter posts it; the sheet is then OVER_CARRIED. Returns the
 * transaction number ("" when there is nothing to post).
 */
public class OverCarryingRollUpBomStdCostWorkSheetExecuter extends Executer {

	/**
	 * The loaded roll-up sheet, which execute rewrites with its new status.
	 */
	private RollUpBomStdCostWorkSheet sheet;

	/**
	 * Null when the roll-up changes no stock value.
	 */
	private GeneralLedger gl;

	public OverCarryingRollUpBomStdCostWorkSheetExecuter(Long ii, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("ROLL_UP_BOM_STD_COST_WORKSHEET", ii));
		sheet = CommitRollUpBomStdCostWorkSheetExecuter.sheet(this, ii);
		if (!"COMMITTED".equalsIgnoreCase(sheet.getStatus())) {
			throw new BizException("ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.CAN_ONLY_OVER_CARRYING_COMMITTED_WORKSHEET, ii);
		}
		BigDecimal total = BigDecimal.ZERO;
		try {
			// The raw map binds the sheet id to the :II parameter of the query below, which
			// selects the items by the ii of their key.
			HashMap map = new HashMap();
			map.put("II", ii);
			for (Object o : new RollUpBomStdCostDao(account).query("from RollUpBomStdCostWorkSheetItem item where item.pk.ii = :II",
					map)) {
				RollUpBomStdCostWorkSheetItem item = (RollUpBomStdCostWorkSheetItem) o;
				// Items without a rolled-up cost are skipped. Example: on hand 4, old cost 10 and
				// rolled-up cost 12.5 add 4 × 2.5 = 10.
				if (item.getRollUpCost() == null) {
					continue;
				}
				total = total.add(AddPayableWithoutReceiverExecuter.zero(item.getOnhand()).multiply(
						item.getRollUpCost().subtract(AddPayableWithoutReceiverExecuter.zero(item.getStandardCost()))));
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.FIND_DB_ERROR);
		}
		// Missing accounting settings throw here, before execute writes anything.
		gl = OverCarryingChangeStdCostWorkSheetExecuter.revaluation(this, total, "Bill of material cost roll-up, work sheet "
				+ ii);
	}

	@Override
	public String execute() throws BizException {
		try {
			if (gl != null) {
				ServerAccountingUtil.saveGeneralLedger(gl, getAccount());
			}
			// The status changes even when gl is null, so a sheet with no change in value is still
			// closed off.
			sheet.setStatus("OVER_CARRIED");
			new RollUpBomStdCostDao(getAccount()).updateRollUpBomStdCostWorkSheet(sheet);
			return gl == null ? "" : gl.getTransactionNumber();
		} catch (DBAccessException e) {
			throw new BizException(e, "ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
