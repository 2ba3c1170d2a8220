/*
 * Reads the tool's inactive flag through ToolDao when the checker runs and throws
 * TOOL_IS_INACTIVE, with number/type, when the flag is set.
 */
package bb.biz.man.tool.checker;

import bb.access.dao.ToolDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;

/**
 * Refuses a tool that has been made inactive.
 */
public class ToolInactiveChecker extends BaseChecker {

	public ToolInactiveChecker(String target, PartPK toolPk) {
		super(target, toolPk);
	}

	@Override
	public void execute() throws BizException {
		PartPK pk = (PartPK) getValue();
		// A null key passes silently. Refusing a null key, and checking that the tool exists, is
		// left to other checkers such as ToolExistChecker.
		if (pk == null)
			return;
		try {
			if (new ToolDao(getAccount()).isInactiveTool(pk))
				throw new BizException(getTarget(), BIZReason.TOOL_IS_INACTIVE, pk.getPartNumber() + "/" + pk.getPartType());
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
