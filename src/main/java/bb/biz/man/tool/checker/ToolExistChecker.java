/*
 * Checks a tool key against ToolDao when the checker runs; read failures become FIND_DB_ERROR.
 */
package bb.biz.man.tool.checker;

import bb.access.dao.ToolDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;

/**
 * Refuses a tool (part number and type) that has no tool record.
 */
public class ToolExistChecker extends BaseChecker {

	public ToolExistChecker(String target, PartPK toolPk) {
		super(target, toolPk);
	}

	@Override
	public void execute() throws BizException {
		PartPK pk = (PartPK) getValue();
		// A null key is refused before any database access, with no key detail in the message.
		// Otherwise the message carries the number and type joined by a slash.
		if (pk == null)
			throw new BizException(getTarget(), BIZReason.TOOL_NOT_EXIST);
		try {
			if (!new ToolDao(getAccount()).isToolExistent(pk))
				throw new BizException(getTarget(), BIZReason.TOOL_NOT_EXIST, pk.getPartNumber() + "/" + pk.getPartType());
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
