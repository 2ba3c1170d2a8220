/*
 * Refuses a part key whose part the part DAO reports as deleted, after trimming and upper-casing
 * it. A null key, number or type passes without a query, and a database failure is reported as
 * FIND_DB_ERROR.
 */
package bb.biz.eng.checker;

import bb.access.dao.PartDao;
import bb.biz.BaseChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;

/**
 * Refuses a part that is marked as deleted. A missing key is left to the existence checkers.
 */
public class PartDeletedChecker extends BaseChecker {

	public PartDeletedChecker(String target, PartPK pk) {
		super(target, pk);
	}

	@Override
	public void execute() throws BizException {
		PartPK pk = (PartPK) getValue();
		if (pk == null || pk.getPartNumber() == null || pk.getPartType() == null) {
			return;
		}
		// Uses the same normalisation as PartExistChecker, so both checkers query the same stored
		// key.
		PartPK key = PartExistChecker.upperCase(pk);
		try {
			if (new PartDao(getAccount()).isDeletedPart(key)) {
				throw new BizException(getTarget(), BIZReason.PART_IS_DELETED, key.getPartNumber() + "." + key.getPartType());
			}
		} catch (DBAccessException e) {
			throw new BizException(e, getTarget(), BIZReason.FIND_DB_ERROR);
		}
	}
}
