/*
 * Creates a blank material record for one part, keyed only by the part key, then sets the part's
 * material flag through PartDao under the user's legal name. The constructor appends a not-null
 * checker and a part-exists checker. execute() refuses a second record for the same part and turns
 * any DBAccessException into a SAVE_TO_DB_ERROR BizException.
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
 * Gives a part empty material data and marks the part as having some. execute() returns the
 * stored material data.
 */
public class AddPartMaterialExecuter extends Executer {

	private PartPK pk;

	public AddPartMaterialExecuter(PartPK pk, BB2Account account) throws BizException {
		super(account);
		this.pk = pk;
		append(new NotNullChecker("PART", pk)).append(new PartExistChecker("PART", pk));
	}

	@Override
	public Object execute() throws BizException {
		try {
			PartMaterialDao dao = new PartMaterialDao(getAccount());
			// Duplicate guard: a part that already has material data fails with
			// PART_MATERIAL_ALREADY_EXIST, reported as number.type.
			if (dao.isPartMaterialExist(pk)) {
				throw new BizException("PART_MATERIAL", BIZReason.PART_MATERIAL_ALREADY_EXIST,
						pk.getPartNumber() + "." + pk.getPartType());
			}
			PartMaterialVO vo = new PartMaterialVO();
			vo.setPk(pk);
			PartMaterialVO result = dao.addPartMaterial(vo);
			// The flag is set only after addPartMaterial returns, so a failed add leaves the part
			// unmarked.
			new PartDao(getAccount()).setPartMaterialFlag(pk, true, getLegalName());
			return result;
		} catch (DBAccessException e) {
			throw new BizException(e, "PART_MATERIAL", BIZReason.SAVE_TO_DB_ERROR);
		}
	}
}
