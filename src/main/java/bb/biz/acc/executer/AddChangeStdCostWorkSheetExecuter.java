/*
 * The constructor resets the caller's work sheet object: ii is cleared, status becomes OPEN, it is
 * stamped as created now by the acting user, and remarks are made non-null. execute passes the
 * object to the DAO and returns the DAO's result.
 */
package bb.biz.acc.executer;

import bb.access.dao.ChangeStdCostDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.ChangeStdCostWorkSheetVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Date;

/**
 * Adds a work sheet for changing standard costs by hand: OPEN, made now by the user; its parts
 * and their new standard costs are added to it afterwards. Returns its number.
 */
public class AddChangeStdCostWorkSheetExecuter extends Executer {

	private ChangeStdCostWorkSheetVO vo;

	public AddChangeStdCostWorkSheetExecuter(ChangeStdCostWorkSheetVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("CHANGE_STD_COST_WORKSHEET", vo));
		this.vo = vo;
		// Clearing ii means a value sent by the caller is never carried into the new sheet.
		vo.setIi(null);
		vo.setStatus("OPEN");
		vo.setCreatedDate(new Date());
		vo.setCreatedUser(getLegalName());
		// Remarks become an empty string only when null; text the caller gave is kept.
		if (vo.getRemarks() == null) {
			vo.setRemarks("");
		}
	}

	@Override
	public Object execute() throws BizException {
		try {
			return new ChangeStdCostDao(getAccount()).addChangeStdCostWorkSheet(vo);
		} catch (DBAccessException e) {
			throw new BizException(e, "CHANGE_STD_COST_WORKSHEET", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
