/*
 * Changes the type of a part while keeping its number. The constructor builds the new key from the
 * old part number and the normalised new type, and registers checks that the old part and the new
 * type exist. execute() refuses when a part already has the new key, then renames the part and its
 * descriptions and raises the version under the new key.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.biz.eng.checker.PartTypeExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

/**
 * Moves a part to another part type: the part, its inventory record and its descriptions take
 * the type of the new key (upper-cased), which must not be taken. execute() returns the new key.
 */
public class UpdatePartTypeExecuter extends Executer {

	private PartPK oldPk;

	private PartPK newPk;

	public UpdatePartTypeExecuter(PartPK oldPk, PartPK newPk, BB2Account account) throws BizException {
		super(account);
		this.oldPk = oldPk;
		append(new NotNullChecker("OLD_PART", oldPk))
			.append(new NotNullChecker("NEW_PART", newPk))
			.append(new PartExistChecker("OLD_PART", oldPk));
		this.newPk = new PartPK(oldPk.getPartNumber(), newPk.getPartType() == null ? null
				: newPk.getPartType().trim().toUpperCase());
		append(new PartTypeExistChecker("PART_TYPE", this.newPk.getPartType()));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartDao dao = new PartDao(getAccount());
			if (dao.isPartExistent(newPk)) {
				throw new BizException("NEW_PART", BIZReason.PART_ALREADY_EXIST,
						newPk.getPartNumber() + "." + newPk.getPartType());
			}
			dao.updatePartTypeByPartPk(oldPk, newPk.getPartType());
			dao.updatePartTypeForPartMultipleDescriptionByPartPk(oldPk, newPk.getPartType());
			// The version is set under the new key because after the renames above the part is
			// found under that key.
			dao.setPartVersion(newPk, getLegalName());
			return newPk;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
