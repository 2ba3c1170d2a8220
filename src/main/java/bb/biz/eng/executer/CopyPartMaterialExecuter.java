/*
 * Writes the given material data onto part pk, choosing update or insert by whether the part
 * already has a record. It then sets the part's material flag and returns the record re-read with
 * getPartMaterialByPk.
 */
package bb.biz.eng.executer;

import bb.access.dao.PartDao;
import bb.access.dao.PartMaterialDao;
import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.biz.eng.checker.PartExistChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.PartMaterialVO;
import bb.common.PartPK;
import bb.common2.BB2Account;

/**
 * Gives a part the material data of another (the given value object): added when the part has
 * none yet, replaced otherwise; the part is marked as having material data. execute() returns
 * the stored material data of the part.
 */
public class CopyPartMaterialExecuter extends Executer {

	private PartPK pk;

	private PartMaterialVO vo;

	public CopyPartMaterialExecuter(PartPK pk, PartMaterialVO vo, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		this.vo = vo;
		append(new NotNullChecker("PART", pk))
			.append(new NotNullChecker("PART_MATERIAL", vo))
			.append(new PartExistChecker("PART", pk));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartMaterialDao dao = new PartMaterialDao(getAccount());
			// The key is overwritten first, so another part's material object can be passed in and
			// is stored under the target part; the caller's object is modified.
			vo.setPk(pk);
			// Existence decides the call: updatePartMaterial when the part already has data,
			// addPartMaterial otherwise. The result of either call is ignored in favour of a fresh
			// read.
			if (dao.isPartMaterialExist(pk)) {
				dao.updatePartMaterial(vo);
			} else {
				dao.addPartMaterial(vo);
			}
			new PartDao(getAccount()).setPartMaterialFlag(pk, true, getLegalName());
			return dao.getPartMaterialByPk(pk);
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_MATERIAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
