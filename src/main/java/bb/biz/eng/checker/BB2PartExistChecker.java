/*
 * Checks that a part exists, in the tool table or in the inventory depending on its source. A
 * missing part, key, number or type fails before any lookup. The key produced by
 * PartExistChecker.upperCase is used both for the lookup and in the error text.
 */
package bb.biz.eng.checker;

import bb.access.dao.PartDao;
import bb.access.dao.ToolDao;
import bb.biz.BaseChecker;
import bb.common.BB2Part;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;

/**
 * Refuses a part that does not exist where its source says: a tool of the tool room for "TOOL
 * ROOM", a part of the inventory otherwise. Number and type are compared upper-cased.
 */
public class BB2PartExistChecker extends BaseChecker {

	public BB2PartExistChecker(String target, BB2Part part) {
		super(target, part);
	}

	@Override
	public void execute() throws BizException {
		BB2Part part = (BB2Part) getValue();
		PartPK pk = part == null ? null : part.getPartPk();
		// The error here carries the part object itself, not a number.
		if (pk == null || pk.getPartNumber() == null || pk.getPartType() == null) {
			throw new BizException(getTarget(), BIZReason.PART_NOT_EXIST, part);
		}
		PartPK key = PartExistChecker.upperCase(pk);
		try {
			// The source is compared ignoring case; any other source, including null, goes to the
			// part lookup.
			if ("TOOL ROOM".equalsIgnoreCase(part.getPartFrom())) {
				if (!new ToolDao(getAccount()).isToolExistent(key)) {
					// The message value has the form number.type; e.g. number "AB12" and type "X"
					// give "AB12.X".
					throw new BizException(getTarget(), BIZReason.TOOL_NOT_EXIST, key.getPartNumber() + "." + key.getPartType());
				}
			} else if (!new PartDao(getAccount()).isPartExistent(key)) {
				throw new BizException(getTarget(), BIZReason.PART_NOT_EXIST, key.getPartNumber() + "." + key.getPartType());
			}
		} catch (DBAccessException e) {
			// A database failure becomes FIND_DB_ERROR, while the not-exist exceptions thrown
			// above pass through unchanged since they are not DBAccessException.
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
