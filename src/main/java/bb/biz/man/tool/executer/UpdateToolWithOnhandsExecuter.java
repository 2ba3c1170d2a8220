/*
 * The constructor registers a not-null check on the tool and its key and an existence check on the
 * tool. execute then requires every on-hand location's key to name the same part number and type
 * as the tool before handing the whole object to ToolDao.updateToolWithOnhands. Nothing is
 * returned.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.ToolDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.man.tool.checker.ToolExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.ToolOnhandVO;
import bb.common.ToolWithOnhandsVO;
import bb.common2.BB2Account;

import java.util.Iterator;

/**
 * Replaces the locations where a tool is on hand with the given ones, each for this tool.
 */
public class UpdateToolWithOnhandsExecuter extends Executer {

	private ToolWithOnhandsVO vo;

	public UpdateToolWithOnhandsExecuter(ToolWithOnhandsVO vo, BB2Account account) throws BizException {
		super(account);
		this.vo = vo;
		append(new NotNullChecker("TOOL", vo));
		// The nested guards stop vo.getPk() being called on null in the constructor; the appended
		// checkers report the missing values.
		if (vo != null) {
			append(new NotNullChecker("TOOL", vo.getPk()));
			if (vo.getPk() != null)
				append(new ToolExistChecker("TOOL", vo.getPk()));
		}
	}

	@Override
	public Object execute() throws BizException {
		super.execute();
		// A null location list skips this check and reaches the DAO as it is.
		if (vo.getOnHandLocations() != null) {
			for (Iterator it = vo.getOnHandLocations().iterator(); it.hasNext();) {
				ToolOnhandVO onhand = (ToolOnhandVO) it.next();
				// A location without a key, or keyed to another part, fails with
				// TOOL_ONHAND_NOT_EXIST and the tool's part number.
				if (onhand.getPk() == null || !vo.getPk().getPartNumber().equals(onhand.getPk().getPartNumber())
						|| !vo.getPk().getPartType().equals(onhand.getPk().getPartType()))
					throw new BizException("TOOL_ONHAND", BIZReason.TOOL_ONHAND_NOT_EXIST, vo.getPk().getPartNumber());
			}
		}
		try {
			new ToolDao(getAccount()).updateToolWithOnhands(vo);
			// Callers get null and must read the tool again to see the stored locations.
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "TOOL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
