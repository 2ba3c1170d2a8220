/*
 * Deletes the material record of part pk and clears its material flag under the user's legal name,
 * returning null. The only check is that the key is not null; neither the part nor the record is
 * checked for existence.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.dao.PartMaterialDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartPK;
import bb.common2.BB2Account;

/**
 * Deletes the material data of a part and takes the part's material mark away.
 */
public class DeletePartMaterialExecuter extends Executer {

	private PartPK pk;

	public DeletePartMaterialExecuter(PartPK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("PART", pk));
	}

	@Override
	public Object execute() throws BizException {
		try {
			new PartMaterialDao(getAccount()).deletePartMaterial(pk);
			// The flag is cleared only after the delete returns, so a DBAccessException from the
			// delete leaves the flag untouched.
			new PartDao(getAccount()).setPartMaterialFlag(pk, false, getLegalName());
			return null;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_MATERIAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
