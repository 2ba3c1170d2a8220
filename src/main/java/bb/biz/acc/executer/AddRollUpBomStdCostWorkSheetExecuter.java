/*
 * Checks at construction that no roll-up work sheet is running or waiting. It then builds a new
 * WAITING sheet with zero counts, an empty log and now as both created and start date, and lets
 * the client properties override the start date and the cost choice. execute only stores the
 * sheet.
 */
package bb.biz.acc.executer;

import bb.access.dao.RollUpBomStdCostDao;
import bb.access.po.RollUpBomStdCostWorkSheet;
import bb.biz.Executer;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.RollUpBomStdCostWorkSheetVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

/**
 * Adds a work sheet rolling the standard costs up the bills of material: WAITING, to start at the
 * date the work sheet's client properties give as "startDate" (now when none), rolling up the
 * average costs when "useAvgCostToRollUp" is true there. Refused while another work sheet waits or
 * runs. Returns its number.
 */
public class AddRollUpBomStdCostWorkSheetExecuter extends Executer {

	/**
	 * Created with the executer and filled in the constructor; execute stores exactly this object.
	 */
	private RollUpBomStdCostWorkSheet sheet = new RollUpBomStdCostWorkSheet();

	public AddRollUpBomStdCostWorkSheetExecuter(RollUpBomStdCostWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		try {
			RollUpBomStdCostDao dao = new RollUpBomStdCostDao(account);
			// The running sheet is checked first, so when both a running and a waiting sheet exist
			// the error is THERE_IS_A_RUNNING_WORKSHEET.
			if (dao.getRunningRollUpBomStdCostWorkSheetNumber() != null) {
				throw new BizException("ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.THERE_IS_A_RUNNING_WORKSHEET);
			}
			if (dao.getWaitingRollUpBomStdCostWorkSheetNumber() != null) {
				throw new BizException("ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.THERE_IS_A_WAITING_WORKSHEET);
			}
		} catch (DBAccessException e) {
			throw new BizException(e, "ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.FIND_DB_ERROR);
		}
		sheet.setStatus("WAITING");
		sheet.setCreatedDate(new Date());
		// The start date defaults to now and is replaced only by options.
		sheet.setStartDate(new Date());
		sheet.setLog("");
		sheet.setBomCount(0);
		sheet.setRollUpCount(0);
		sheet.setVarianceCount(0);
		sheet.setVarianceAmount(BigDecimal.ZERO);
		// A null VO or a null properties map leaves the defaults.
		options(sheet, vo == null ? null : vo.getClientProperties());
	}

	/** Takes the start date and the average cost choice from the client properties, when given. */
	static void options(RollUpBomStdCostWorkSheet sheet, Map properties) {
		if (properties == null) {
			return;
		}
		Object start = properties.get("startDate");
		// Only an actual Date is taken; a start date given as text or any other type is ignored.
		if (start instanceof Date) {
			sheet.setStartDate((Date) start);
		}
		Object average = properties.get("useAvgCostToRollUp");
		if (average != null) {
			// Any non-null value is read through its text: "true" in any case gives true, and
			// everything else gives false. A missing key leaves the sheet's own default.
			sheet.setUseAvgCostToRollUp(Boolean.valueOf(average.toString()).booleanValue());
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			// Returns whatever addRollUpBomStdCostWorkSheet returns for the stored sheet; a
			// database failure becomes SAVE_TO_DB_ERROR.
			return new RollUpBomStdCostDao(getAccount()).addRollUpBomStdCostWorkSheet(sheet);
		} catch (DBAccessException e) {
			throw new BizException(e, "ROLL_UP_BOM_STD_COST_WORKSHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
