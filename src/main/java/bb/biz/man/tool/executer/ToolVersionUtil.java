/*
 * Compares the caller's version with the one ToolDao reports before a tool change is made.
 */
package bb.biz.man.tool.executer;

import bb.access.dao.ToolDao;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;

/**
 * The tool's version guards its changes: a change made on an older version than the stored one is
 * refused (someone else changed the tool meanwhile).
 */
class ToolVersionUtil {

	private ToolVersionUtil() {
	}

	static void checkVersion(ToolDao dao, PartPK pk, Integer version) throws BizException, DBAccessException {
		Integer stored = dao.getToolVersion(pk);
		// A negative stored version is treated as a missing tool. A null caller version skips the
		// comparison; otherwise any difference is refused, for example 3 sent against 4 stored.
		if (stored.intValue() < 0)
			throw new BizException("TOOL", BIZReason.TOOL_NOT_EXIST, pk.getPartNumber() + "/" + pk.getPartType());
		if (version != null && stored != null && version.intValue() != stored.intValue())
			throw new BizException("TOOL", BIZReason.SOMEONE_ELSE_HAVE_UPDATED_IT, pk.getPartNumber());
	}
}
