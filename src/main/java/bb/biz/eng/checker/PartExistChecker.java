/*
 * Trims and upper-cases a part key and asks the part DAO whether that part exists, refusing it
 * with PART_NOT_EXIST otherwise. The static upperCase helper is also used by PartDeletedChecker
 * and the executers, so every lookup uses one key form.
 */
package bb.biz.eng.checker;

import bb.access.dao.PartDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;

/**
 * Refuses a part key that names no part of the inventory. Number and type are compared
 * upper-cased, as the filters queued before it store them.
 */
public class PartExistChecker extends BaseChecker {

	public PartExistChecker(String target, PartPK pk) {
		super(target, pk);
	}

	/**
	 * The key with number and type trimmed and upper-cased, as parts are stored.
	 */
	public static PartPK upperCase(PartPK pk) {
		// Returns a new key and leaves the argument untouched. A null field stays null, so " ab "
		// with type "p/a" becomes "AB" and "P/A".
		return new PartPK(pk.getPartNumber() == null ? null : pk.getPartNumber().trim().toUpperCase(),
				pk.getPartType() == null ? null : pk.getPartType().trim().toUpperCase());
	}

	@Override
	public void execute() throws BizException {
		PartPK pk = (PartPK) getValue();
		// Unlike PartDeletedChecker, an incomplete key is an error here. The raw key, possibly
		// null, is the message argument.
		if (pk == null || pk.getPartNumber() == null || pk.getPartType() == null) {
			throw new BizException(getTarget(), BIZReason.PART_NOT_EXIST, pk);
		}
		PartPK key = upperCase(pk);
		try {
			if (!new PartDao(getAccount()).isPartExistent(key)) {
				throw new BizException(getTarget(), BIZReason.PART_NOT_EXIST, key.getPartNumber() + "." + key.getPartType());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
